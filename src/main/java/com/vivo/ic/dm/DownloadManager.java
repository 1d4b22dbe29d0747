package com.vivo.ic.dm;

/**
 * Download manager of the ic library (singleton). Only the initialisation state is here:
 * {@link com.vivo.ic.dm.portal.PortalChecker} runs its checks only once the manager is initialised.
 */
public class DownloadManager {
    private static volatile DownloadManager sInstance;

    // Set by the manager's init(config), which comes with the download module.
    private volatile boolean mInit;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isInit() {
        return mInit;
    }
}
