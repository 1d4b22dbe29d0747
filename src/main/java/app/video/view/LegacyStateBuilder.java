package app.video.view;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * A video player as views and proxies drive it: VideoView is the implementation and
 * VideoPlayerProxy forwards to one. The defaults stand for steps a player may not have: VideoView
 * prepares as soon as a source is set and keeps no ad type, buffer percentage or int events, and a
 * proxy hands listeners, volume and taps to its view (getView) rather than forwarding them.
 */
public interface LegacyStateBuilder extends VideoPlayer {

    PlayerCore getType();

    VideoState getVideoState();

    void setAdEntry(AdEntry adEntry);

    void stop();

    void releasePlayer();

    void setScaleType(ScaleType scaleType);

    default void prepare() {
    }

    default void reset() {
    }

    default int getBufferPercent() {
        return 0;
    }

    default VideoAdType getAdType() {
        return null;
    }

    default void setAdType(VideoAdType adType) {
    }

    default void setIntListener(VideoPlayerProxy.IntListener listener) {
    }

    default VideoEventListener getVideoEventListener() {
        return null;
    }

    default void setVideoEventListener(VideoEventListener listener) {
    }

    default void setPlayerEventListener(PlayerListener.PlayerEventListener listener) {
    }

    default void volumeOff() {
    }

    default void volumeOn() {
    }

    default int getCachedPosition() {
        return getCurrentPosition();
    }

    default void handleTap() {
    }
}
