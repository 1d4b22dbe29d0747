package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own stored state between runs: the channel read from the APK and whether the server
 * confirmed it, switches and check results keyed by their config key, push settings, the time
 * the remote config was last fetched, and the device's generated UUID.
 */
public class PushRouter {
    static final String PREFS = "union_push_router";
    static final String KEY_CHANNEL_INFO = "channelInfo";
    static final String KEY_CHANNEL_STATUS = "channelStatus";
    static final String KEY_PUSH_ID = "pushId";
    static final String KEY_LAST_UPDATE_TIME = "configUpdateTime";
    static final String KEY_UUID = "uuid";

    private final SharedPreferences prefs;

    private PushRouter(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The framework keeps one SharedPreferences per name, so each wrapper sees the same store. */
    public static PushRouter getInstance(Context context) {
        return new PushRouter(context.getApplicationContext());
    }

    public String getChannelInfo() {
        return prefs.getString(KEY_CHANNEL_INFO, "");
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString(KEY_CHANNEL_INFO, channelInfo).apply();
    }

    /** @return 1 once the server confirmed the stored channel, else 0 */
    public int getChannelStatus() {
        return prefs.getInt(KEY_CHANNEL_STATUS, 0);
    }

    public void saveChannelStatus(int status) {
        prefs.edit().putInt(KEY_CHANNEL_STATUS, status).apply();
    }

    /** @return the push flag stored for the key (a package name), or the default */
    public boolean checkPush(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getPushId() {
        return prefs.getString(KEY_PUSH_ID, "");
    }

    /** @return the switch or check result stored under the config key (false when none) */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /** Stores whether the device matched the product list under the config key. */
    public void setCheckResult(String key, boolean matched) {
        prefs.edit().putBoolean(key, matched).apply();
    }

    public void setSwitch(String key, boolean enabled) {
        prefs.edit().putBoolean(key, enabled).apply();
    }

    /** @return when the remote config was last fetched (ms since the epoch, 0 when never) */
    public long getLastUpdateTime() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME, 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME, time).apply();
    }

    public String getSavedUuid() {
        return prefs.getString(KEY_UUID, "");
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }
}
