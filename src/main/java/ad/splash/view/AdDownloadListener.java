/*
 * Download callback tied to one AdBannerView and the TextView used as its button. Progress,
 * completion, install and failure events, the last with an error code and a string, all go to
 * native handlers.
 */
package ad.splash.view;

import ad.view.NativeAdInfo;
import android.support.util.vlydsrW;
import android.widget.TextView;

public class AdDownloadListener implements NativeAdInfo.DownloadCallback {
    static {
        vlydsrW.classes2Init0(27);
    }

    public final AdBannerView bannerView;
    public final TextView buttonView;

    public AdDownloadListener(AdBannerView view, TextView text) {
        bannerView = view;
        buttonView = text;
    }

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();

    @Override
    public native void downloadFailed(int errCode, String bundle);
}
