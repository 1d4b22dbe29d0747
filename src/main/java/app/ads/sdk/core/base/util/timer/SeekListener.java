package app.ads.sdk.core.base.util.timer;

/**
 * Told each second of play by a SeekController.
 */
public interface SeekListener {

    /** The play time (ms) after which the controller stops; Long.MAX_VALUE for none. */
    long getTimeLimit();

    /** The time played so far, ms. */
    void onProgress(long position);

    /** The time left before the limit, ms. */
    void onTick(long position);
}
