/*
 * Abstract callbacks for an AdClickHelper's view lifecycle, from attach through render and refresh
 * to detach and destroy; subclasses supply each step and inherit native setState.
 */
package ad.base;

import ads.agent.AdClickHelper;

public abstract class AdRenderHandler extends AdBase {
    public AdRenderHandler() {
    }

    public abstract void onAttach(AdClickHelper helper);

    public abstract void onDetach(AdClickHelper helper);

    public abstract void onDestroy(AdClickHelper helper);

    public abstract void onRender(AdClickHelper helper);

    public abstract void onRefresh(AdClickHelper helper);
}
