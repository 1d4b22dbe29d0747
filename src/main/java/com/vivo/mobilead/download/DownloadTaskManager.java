package com.vivo.mobilead.download;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the download task of each app url while its download and install run, so that the download
 * manager's events ({@link DownloadReporter}) reach it.
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private final Map<String, AdDownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** The task of the ad's app, made on first use; null when the ad has no download url. */
    public synchronized AdDownloadTask getTask(AdConfig adConfig) {
        AppAdInfo app = adConfig == null ? null : adConfig.getDownloadInfo();
        if (app == null || TextUtils.isEmpty(app.getDownloadUrl())) {
            return null;
        }
        AdDownloadTask task = tasks.get(app.getDownloadUrl());
        if (task == null) {
            task = new AdDownloadTask(adConfig);
            tasks.put(app.getDownloadUrl(), task);
        } else {
            task.setAdInfo(adConfig);
        }
        return task;
    }

    /** The running task of the url, or null. */
    public AdDownloadTask getTask(String downloadUrl) {
        return downloadUrl == null ? null : tasks.get(downloadUrl);
    }

    public void removeTask(String downloadUrl) {
        if (downloadUrl != null) {
            tasks.remove(downloadUrl);
        }
    }
}
