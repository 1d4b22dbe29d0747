package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;

/**
 * Captures slot id, helper and host at construction, so run uses those values even if the caller's
 * references change afterwards.
 */
public class SplashAdManager$SplashLoadTask implements Runnable {
    public final SplashAdManager manager;
    public final String slotId;
    public final AdClickHelper helper;
    public final AdViewHost host;

    static {
        vlydsrW.classes3Init0(179);
    }

    public SplashAdManager$SplashLoadTask(SplashAdManager manager, String slotId, AdClickHelper helper, AdViewHost host) {
        this.manager = manager;
        this.slotId = slotId;
        this.helper = helper;
        this.host = host;
    }

    @Override
    public native void run();
}
