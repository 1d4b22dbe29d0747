/*
 * Abstract callbacks for click, close and impression events on an AdClickHelper; only the click
 * also receives an AdConfig.
 */
package ad.base;

import ads.agent.AdClickHelper;
import ad.sdk.core.agent.AdConfig;

public abstract class AdEventHandler extends AdBase {
    public AdEventHandler() {
    }

    public abstract void onClick(AdClickHelper helper, AdConfig config);

    public abstract void onClose(AdClickHelper helper);

    public abstract void onImpression(AdClickHelper helper);
}
