package com.vivo.mobilead.bridge;

import java.io.File;

/**
 * Progress of a plugin download started through {@link PluginInterface#downloadPlugin}.
 */
public interface PluginDownloadListener {
    void onProgressUpdate(int progress);

    void onDownloadStart(long total, long current);

    void onDownloadComplete(File file);

    void onError(int errorCode, String errorMsg);

    void onPaused();
}
