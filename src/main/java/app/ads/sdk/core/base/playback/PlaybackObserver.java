package app.ads.sdk.core.base.playback;

import app.ads.sdk.core.base.video.player.event.VideoEvent;

/**
 * Receives the events of a video's playback.
 */
public interface PlaybackObserver {

    void dispatch(VideoEvent event);
}
