package com.vivo.mobilead.download.record;

/**
 * The record of the APKs the ad SDK downloads. The ad config (AdConfig2) hands it the cache
 * limits: how many records it keeps, the timeout of a download and the window (minutes) a record
 * stays valid.
 */
public class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();

    private volatile int maxCacheSize = 10;
    private volatile int timeoutMs = 3000;
    private volatile int cacheWindow = 4320;

    private DownloadRecordManager() {
    }

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setCacheWindow(int cacheWindow) {
        this.cacheWindow = cacheWindow;
    }

    public int getCacheWindow() {
        return cacheWindow;
    }
}
