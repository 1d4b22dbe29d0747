package app.video.view;

/**
 * Playback events of a video view, delivered on the main thread.
 */
public interface VideoEventListener {

    void onVideoReady();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoStop();

    void onVideoComplete();

    void onVideoError(int code, Exception e);

    void onBufferingStart();

    void onBufferingUpdate();

    void onBufferingEnd();

    /**
     * Called once when the view is freed; listeners that hold something let go of it here.
     */
    default void release() {
    }
}
