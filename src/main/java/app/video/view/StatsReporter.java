package app.video.view;

/**
 * Receives a VideoView's playback statistics. Set with VideoView.setStatsReporter; without one
 * the view does not poll progress at all.
 */
public interface StatsReporter {

    /**
     * A stall: the position has not moved for elapsedMs while playing at speed. Returning false
     * stops stall reports for the life of the view.
     */
    boolean reportPlay(int elapsedMs, VideoState state, float speed);

    /**
     * The position moved: position and duration in ms, and the player type.
     */
    void reportProgress(int position, int duration, int playerType);

    /**
     * The view is freed: local is 1 for a local source, 0 for a remote one and -1 if none was
     * set; coreCode is the engine's code.
     */
    void reportFree(int local, int coreCode);
}
