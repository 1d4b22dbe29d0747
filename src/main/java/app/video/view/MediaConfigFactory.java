package app.video.view;

import android.content.Context;

import app.ad.banner.BannerController;
import app.ad.banner.VideoListener;

/**
 * Creates the player a VideoView hosts for the engine it was given; the player reports its
 * events to listener.
 */
public class MediaConfigFactory {

    public static BannerController create(Context context, VideoListener listener, PlayerCore core) {
        // MEDIA_PLAYER is the only engine, and also the one used when none is named.
        return new TextureVideoPlayer(context, listener);
    }
}
