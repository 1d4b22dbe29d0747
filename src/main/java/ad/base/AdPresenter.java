/*
 * Abstract open, pause and resume callbacks for an AdClickHelper, with native setState inherited
 * from AdBase.
 */
package ad.base;

import ads.agent.AdClickHelper;

public abstract class AdPresenter extends AdBase {
    public AdPresenter() {
    }

    public abstract void onOpen(AdClickHelper helper);

    public abstract void onPause(AdClickHelper helper);

    public abstract void onResume(AdClickHelper helper);
}
