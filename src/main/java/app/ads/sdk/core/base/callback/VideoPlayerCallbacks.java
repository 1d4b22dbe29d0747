package app.ads.sdk.core.base.callback;

import app.video.view.VideoPlayerProxy;

/**
 * What a video player offers its callers: the view it plays in and its registered callbacks.
 */
public interface VideoPlayerCallbacks {

    VideoPlayerProxy getVideoView();

    CallbackRegistry getCallbacks();
}
