package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.DownloadTask;

/**
 * Answer of an update check.
 */
public interface CheckCallback {

    void onSuccess(DownloadTask result);

    void onFailure(String message, int errorCode);
}
