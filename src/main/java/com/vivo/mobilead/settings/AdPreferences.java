/*
 * Keeps session, account and device tokens, a retry count, a request interval and the last request
 * time, each cached in a field and mirrored to shared preferences when a context was available at
 * construction. Getters return the cached field when it is set and otherwise read the stored
 * value, falling back to a default when preferences were never initialized. isIntervalExpired and
 * bindIfStale use the interval and the last request time to decide whether a new
 * AntiCheatConnector binding starts; that connector later writes tokens and the request time back
 * here.
 */
package com.vivo.mobilead.settings;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.manager.GalbeTecHelper;

import obfuscation.strings.runtime.codec.decoder.PrimaryStringDecoder;
import obfuscation.strings.runtime.codec.decoder.SecondaryStringDecoder;

public class AdPreferences extends BaseSharePreference {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static AdPreferences instance;
    private String sessionToken;
    private String accountToken;
    private String deviceToken;
    private long lastRequestTime;
    private long intervalSeconds = 5 * 60L; //设置5分钟内不重复请求

    private int retryCount = -1;

    private AdPreferences() {
        // Without a context the preferences stay uninitialized, and every accessor then takes its
        // null-preferences path.
        Context appContext = GalbeTecHelper.from().getContext();
        if (appContext != null) {
            init(appContext, SecondaryStringDecoder.decode(new byte[]{}, 103), true);
        }
    }

    public static AdPreferences getInstance() {
        if (null == instance) {
            synchronized (AdPreferences.class) {
                if (null == instance) {
                    instance = new AdPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Because the field starts at 300, the stored value is read only after setIntervalSeconds was
     * called with zero or less.
     */
    private long getIntervalSeconds() {
        if (intervalSeconds > 0) {
            return intervalSeconds;
        }
        if (getSharedPreferences() == null) {
            return 0;
        }
        long seconds = getLong(SecondaryStringDecoder.decode(new byte[]{}, 173), 0);
        intervalSeconds = seconds;
        return seconds;
    }

    public void startAntiCheatBinding() {
        new AntiCheatConnector(GalbeTecHelper.from().getContext()).bind();
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (getSharedPreferences() == null) {
            return;
        }
        putInt(PrimaryStringDecoder.decode(new byte[]{}, 41), retryCount);
    }

    public void setIntervalSeconds(long seconds) {
        this.intervalSeconds = seconds;

        if (getSharedPreferences() == null) {
            return;
        }
        putLong(SecondaryStringDecoder.decode(new byte[]{}, 201), seconds);
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        // Empty tokens still replace the cached field but are not persisted, so the getter then
        // falls back to the stored value; the account and device setters work the same way.
        if (getSharedPreferences() == null || TextUtils.isEmpty(sessionToken)) {
            return;
        }
        putString(PrimaryStringDecoder.decode(new byte[]{}, 137), sessionToken);
    }

    /**
     * 尝试启动反作弊
     */
    public void bindIfStale() {
        if (isIntervalExpired()) {
            //反作弊认证根据时间间隔去触发
            new AntiCheatConnector(GalbeTecHelper.from().getContext()).bind();
        }
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
        if (getSharedPreferences() == null || TextUtils.isEmpty(accountToken)) {
            return;
        }
        putString(PrimaryStringDecoder.decode(new byte[]{}, 126), accountToken);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        if (getSharedPreferences() == null || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        putString(PrimaryStringDecoder.decode(new byte[]{}, 127), deviceToken);
    }

    public String getSessionToken() {
        if (!TextUtils.isEmpty(sessionToken)) {
            return sessionToken;
        }
        if (getSharedPreferences() == null) {
            return "";
        }

        String token = getString(PrimaryStringDecoder.decode(new byte[]{}, 4), SecondaryStringDecoder.decode(new byte[]{}, 175));
        sessionToken = token;
        return token;

    }

    /**
     * -1 marks the count as unread; without preferences the default 1 is returned and nothing is
     * cached.
     */
    public int getRetryCount() {
        if (retryCount != -1) {
            return retryCount;
        }
        if (getSharedPreferences() == null) {
            return 1;
        }
        return retryCount = getInt(SecondaryStringDecoder.decode(new byte[]{}, 23), 1);
    }

    public String getAccountToken() {
        if (!TextUtils.isEmpty(accountToken)) {
            return accountToken;
        }
        if (getSharedPreferences() == null) {
            return "";
        }
        return accountToken = getString(SecondaryStringDecoder.decode(new byte[]{}, 18), "");
    }

    public long getLastRequestTime() {
        // 0 marks the time as unread, so a stored time is loaded once and then kept in the field.
        if (lastRequestTime > 0) {
            return lastRequestTime;
        }
        if (getSharedPreferences() == null) {
            return 0;
        }
        return lastRequestTime = getLong(SecondaryStringDecoder.decode(new byte[]{}, 51), 0);
    }

    public String getDeviceToken() {
        if (!TextUtils.isEmpty(deviceToken)) {
            return deviceToken;
        }
        if (getSharedPreferences() == null) {
            return "";
        }
        return deviceToken = getString(SecondaryStringDecoder.decode(new byte[]{}, 254), "");
    }

    public boolean isIntervalExpired() {
        long currentTime = System.currentTimeMillis();
        long lastRequestTime = getLastRequestTime();
        long intervalSeconds = getIntervalSeconds() * 1000L;
        // Example: with the default interval of 300 seconds, 300000 ms must pass since the last
        // request; a last time of 0 makes this true.
        boolean expired = currentTime - lastRequestTime >= intervalSeconds;
        return expired;
    }

    public void recordRequestTime() {
        this.lastRequestTime = System.currentTimeMillis();
        if (getSharedPreferences() == null) {
            return;
        }
        putLong(PrimaryStringDecoder.decode(new byte[]{}, 215), lastRequestTime);
    }
}
