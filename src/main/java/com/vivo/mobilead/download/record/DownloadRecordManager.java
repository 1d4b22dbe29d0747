package com.vivo.mobilead.download.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The record of the APKs the ad SDK downloads. The ad config (AdConfig2) hands it the cache
 * limits: how many records it keeps, the timeout of a download and the window (minutes) a record
 * stays valid.
 * A record ties a download url to the app's package, the request that led to it, the publish
 * time of the APK and the moment it was written; records older than the window are dropped on
 * init and never count.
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

    private static final String PREFS_NAME = "vivo_ad_download_record";
    private static final String FIELD_PACKAGE = "pkg";
    private static final String FIELD_REQUEST = "req";
    private static final String FIELD_PUBLISH = "pub";
    private static final String FIELD_TIME = "time";

    private SharedPreferences prefs;

    private SharedPreferences prefs(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Opens the record store and drops the records whose window has passed. */
    public void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        Iterator<String> it = sp.getAll().keySet().iterator();
        while (it.hasNext()) {
            String url = it.next();
            if (readRecord(sp, url) == null) {
                editor.remove(url);
            }
        }
        editor.apply();
    }

    /** Records that the APK at downloadUrl (package, request, publish time) was downloaded. */
    public void addRecord(Context context, String downloadUrl, String packageName, String requestId, long publishTime) {
        SharedPreferences sp = prefs(context);
        if (sp == null || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put(FIELD_PACKAGE, packageName);
            record.put(FIELD_REQUEST, requestId);
            record.put(FIELD_PUBLISH, publishTime);
            record.put(FIELD_TIME, System.currentTimeMillis());
            SharedPreferences.Editor editor = sp.edit().putString(downloadUrl, record.toString());
            trimRecords(sp, editor, downloadUrl);
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    /** Whether a valid record holds the package for the same request. */
    public boolean contains(Context context, String packageName, String requestId) {
        SharedPreferences sp = prefs(context);
        if (sp == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (String url : sp.getAll().keySet()) {
            JSONObject record = readRecord(sp, url);
            if (record != null && packageName.equals(record.optString(FIELD_PACKAGE))
                    && TextUtils.equals(requestId, record.optString(FIELD_REQUEST, null))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a valid record exists for the url with the same APK publish time. */
    public boolean checkRecord(Context context, String downloadUrl, long publishTime) {
        SharedPreferences sp = prefs(context);
        if (sp == null || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        JSONObject record = readRecord(sp, downloadUrl);
        return record != null && record.optLong(FIELD_PUBLISH) == publishTime;
    }

    /** Whether the downloaded APK file is there and is not older than the APK's publish time. */
    public boolean checkApkFile(Context context, String path, long publishTime) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0 && file.lastModified() >= publishTime;
    }

    /** A downloaded APK is ready when its record is valid for this publish time. */
    public boolean isApkReady(Context context, String downloadUrl, long publishTime) {
        return checkRecord(context, downloadUrl, publishTime);
    }

    private void trimRecords(SharedPreferences sp, SharedPreferences.Editor editor, String keepUrl) {
        Map<String, Long> times = new HashMap<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (!entry.getKey().equals(keepUrl)) {
                long time = 0;
                try {
                    time = new JSONObject(String.valueOf(entry.getValue())).optLong(FIELD_TIME);
                } catch (Exception ignored) {
                }
                times.put(entry.getKey(), time);
            }
        }
        while (!times.isEmpty() && times.size() + 1 > maxCacheSize) {
            String oldest = null;
            for (Map.Entry<String, Long> e : times.entrySet()) {
                if (oldest == null || e.getValue() < times.get(oldest)) {
                    oldest = e.getKey();
                }
            }
            times.remove(oldest);
            editor.remove(oldest);
        }
    }

    private JSONObject readRecord(SharedPreferences sp, String url) {
        try {
            JSONObject record = new JSONObject(sp.getString(url, ""));
            long age = System.currentTimeMillis() - record.optLong(FIELD_TIME);
            return age <= cacheWindow * 60_000L ? record : null;
        } catch (Exception e) {
            return null;
        }
    }
}
