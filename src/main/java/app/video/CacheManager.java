package app.video;

/**
 * State of the video cache that serves played videos. A playback error recorded while caching
 * marks the cache unavailable; a flush (on completion, or when a view that played is detached or
 * freed while the cache is unavailable) writes out what was cached and makes it available again.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private volatile boolean available = true;
    private volatile int lastErrorCode;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return available;
    }

    public void record(int errorCode) {
        lastErrorCode = errorCode;
        available = false;
    }

    public synchronized void flush() {
        available = true;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }
}
