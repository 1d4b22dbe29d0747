package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.DownloadTask;

/**
 * Progress and outcome of a plugin download.
 */
public interface DownloadCallback {

    void onProgressUpdate(int progress);

    void onDownloadStart(long totalLength, long startPos);

    void onDownloadComplete(DownloadTask task);

    void onError(int errorCode, String message);

    void onPaused();
}
