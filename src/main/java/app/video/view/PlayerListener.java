package app.video.view;

/**
 * Holder of the playback progress listener a VideoView reports to; its simple name also names the
 * view's work thread.
 */
public class PlayerListener {

    /**
     * Told the play position (ms) each time the 500 ms poll sees it move.
     */
    public interface PlayerEventListener {
        void onProgress(int position);
    }
}
