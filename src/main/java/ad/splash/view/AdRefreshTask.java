/*
 * Runnable bound to one AdBannerView; its native run executes wherever the task is posted.
 */
package ad.splash.view;

import android.support.util.vlydsrW;

public class AdRefreshTask implements Runnable {
    static {
        vlydsrW.classes2Init0(500);
    }

    public final AdBannerView bannerView;

    public AdRefreshTask(AdBannerView view) {

        bannerView = view;
    }

    @Override
    public native void run();
}
