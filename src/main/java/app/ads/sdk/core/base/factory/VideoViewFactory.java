package app.ads.sdk.core.base.factory;

import android.content.Context;

import app.ads.sdk.client.core.entry.AdEntry;
import app.ads.sdk.core.base.model.VideoActivityHost;
import app.video.view.VideoPlayerProxy;

/**
 * Makes the video view a player plays an ad in, set up for that ad.
 */
public class VideoViewFactory {

    /**
     * A new view on the default engine (the ad type does not change the engine).
     */
    public static VideoPlayerProxy create(Context context, AdEntry host) {
        VideoPlayerProxy view = new VideoPlayerProxy(context, null);
        view.setAdEntry(host);
        return view;
    }

    /**
     * The view the host prepared ahead; the host gives it up.
     */
    public static VideoPlayerProxy createPreloaded(AdEntry host) {
        VideoActivityHost activityHost = (VideoActivityHost) host;
        VideoPlayerProxy view = activityHost.preloadedView;
        activityHost.preloadedView = null;
        view.setAdEntry(host);
        return view;
    }
}
