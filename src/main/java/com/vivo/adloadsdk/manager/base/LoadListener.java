package com.vivo.adloadsdk.manager.base;

import com.vivo.adloadsdk.manager.entity.DownloadTask;

/**
 * Told the outcome of a plugin load task.
 */
public interface LoadListener {

    void onResult(DownloadTask task, boolean result);
}
