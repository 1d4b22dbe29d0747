package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;

/**
 * The host's side of a plugin update: asks the server, is told the outcome, and downloads.
 */
public interface AdManagerBase {

    void onCheck(int checkStage, CheckCallback callback);

    void onReady(DownloadTask task);

    File fetch(Context context, DownloadTask task, DownloadCallback callback);
}
