package app.core.sdk.media.video.base.component;

import app.video.view.LegacyStateBuilder;

/**
 * A part of the player UI that is handed the player it shows.
 */
public interface PlayerComponent {

    void setVideoPlayer(LegacyStateBuilder player);

    /**
     * Playback events the player UI passes on to its owner.
     */
    interface StateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void onVideoStop();

        void onVideoComplete();

        void onVideoError(int code, Exception e);

        void onBufferingUpdate();
    }
}
