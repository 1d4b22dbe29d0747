/*
 * Captures one log event together with fixed SDK identifiers, the host app's package and version,
 * and device details, all read at construction time. fillJson nests these fields in "runner",
 * "mainapp" and "device" objects beside the top-level event fields. toString builds a fresh object
 * through fillJson and returns whatever was written before any failure.
 */
package com.zk.adengine.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zk.adengine.lk_sdk.DeviceUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    /**
     * Not set by the constructor, so it is written as 0 unless a caller assigns it.
     */
    public int network;
    public int level;
    public String eventId;
    public String eventCount;
    /**
     * Stamped when the entry is created, not when it is serialized, so "etime" is the creation
     * time.
     */
    public long eventTime;
    public String type;
    public String sdkId;
    public String sdkVersion;
    public String sdkVersionName;
    public String uiVersion;
    public String channel;
    public String packageName;
    public String versionCode;
    public String mainChannel;
    public int androidVersion;
    public String brand;
    public String model;
    public boolean wifi;
    public String oaid;

    public LogEntry(Context context, int level, String eventId, String eventCount, String oaid) {
        this.level = level;
        this.eventId = eventId;
        this.eventCount = eventCount;
        this.eventTime = System.currentTimeMillis();

        this.type = "sdk";
        this.sdkId = "HD_SDK";
        this.sdkVersion = "310";
        this.sdkVersionName = "3.10.20221108.release";
        this.uiVersion = "310";
        this.channel = "HD_A1019";
        this.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(this.packageName, 0);
            this.versionCode = String.valueOf(info.versionCode);
        } catch (Throwable e) {
            // Any failure in the package lookup falls back to version "0".
            this.versionCode = "0";
        }
        // The main app channel is the same constant as the SDK channel.
        this.mainChannel = this.channel;
        this.androidVersion = Build.VERSION.SDK_INT;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.wifi = DeviceUtil2.isWifi(context);
        this.oaid = oaid;
    }

    public void fillJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("level", level);

        JSONObject runnerObject = new JSONObject();
        runnerObject.put("type", type);
        runnerObject.put("id", sdkId);
        runnerObject.put("version", sdkVersion);
        runnerObject.put("channel", channel);
        runnerObject.put("version_name", sdkVersionName);
        runnerObject.put("ui_version", uiVersion);
        jsonObject.put("runner", runnerObject);

        JSONObject mainappObject = new JSONObject();
        mainappObject.put("pkg", packageName);
        mainappObject.put("version", versionCode);
        mainappObject.put("channel", mainChannel);
        jsonObject.put("mainapp", mainappObject);

        JSONObject deviceObject = new JSONObject();
        deviceObject.put("andver", androidVersion);
        deviceObject.put("oaid", oaid);
        deviceObject.put("brand", brand);
        deviceObject.put("model", model);
        deviceObject.put("net", network);
        deviceObject.put("iswifi", wifi);
        jsonObject.put("device", deviceObject);

        jsonObject.put("eid", eventId);
        jsonObject.put("ecnt", eventCount);
        jsonObject.put("etime", eventTime);
        // retry is written as 0 every time this method runs.
        jsonObject.put("retry", 0);
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put fails partway, the keys added before it remain, so the output can be
            // partial rather than empty.
            fillJson(jsonObject);
        } catch (Throwable e) {
            // ignore
        }
        return jsonObject.toString();
    }
}
