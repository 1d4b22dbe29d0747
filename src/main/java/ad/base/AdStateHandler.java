/*
 * Abstract callbacks for an ad's display and playback states on an AdClickHelper, from show and
 * play through skip, reward and hide to failure; subclasses implement each, and setState comes
 * natively from AdBase.
 */
package ad.base;

import ads.agent.AdClickHelper;

public abstract class AdStateHandler extends AdBase {
    public AdStateHandler() {
    }

    public abstract void onFail(AdClickHelper helper);

    public abstract void onHide(AdClickHelper helper);

    public abstract void onPlay(AdClickHelper helper);

    public abstract void onReward(AdClickHelper helper);

    public abstract void onShow(AdClickHelper helper);

    public abstract void onSkip(AdClickHelper helper);
}
