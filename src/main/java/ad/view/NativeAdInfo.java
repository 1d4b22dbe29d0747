package ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import ads.agent.AdClickHelper;

/**
 * A native ad: its context and placement helper, and the texts and media view a subclass supplies.
 */
public abstract class NativeAdInfo {

    public final Context context;
    public final AdClickHelper helper;

    public NativeAdInfo(Context context, AdClickHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getButtonText();

    public abstract View getMediaView();

    /**
     * Download progress of the app an ad promotes.
     */
    public interface DownloadCallback {
        void downloadActive(int progress);

        void downloadFinished();

        void appInstalled();

        void downloadFailed(int code, String message);
    }

    /**
     * Registers the views that react to the ad once its data is there.
     */
    public interface PlayerListener {
        void registerAd(NativeAdData adData, List<View> interactionViewList, FrameLayout.LayoutParams layoutParams);
    }

    /**
     * What a click on one of the ad's detail links opens.
     */
    public interface Action {
        enum Page {
            PERMISSION, PRIVACY, INTRODUCE
        }

        void onViewClick(Page page, View view);
    }

    /**
     * Binds the ad's views (set natively on NativeAdView).
     */
    public interface Binder {
    }

    /**
     * Told about the ad's events (set natively on NativeAdView).
     */
    public interface Callback {
    }

    /**
     * The media of a video ad (returned natively by NativeAdView).
     */
    public static class MediaInfo {
    }
}
