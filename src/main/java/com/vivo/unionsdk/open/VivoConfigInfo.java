package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.Map;

/**
 * The game's init options: which process hosts the SDK, the app type, whether the player
 * already agreed to the privacy terms, whether the manifest self-check runs, and the game's
 * init callback. The options travel to the client as a string map ({@link #appendToMap} /
 * {@link #fromMap}); the callback does not travel and is set on each side.
 */
public class VivoConfigInfo {
    static final String KEY_PROCESS_NAME = "processName";
    static final String KEY_APP_TYPE = "appType";
    static final String KEY_PASS_PRIVACY = "passPrivacy";
    static final String KEY_SELF_CHECK = "selfCheck";

    private String processName;
    /** -1 while the game has not said; the client then takes 1. */
    private int appType = -1;
    private boolean passPrivacy;
    private boolean selfCheck;
    private InitCallback initCallback;

    public VivoConfigInfo() {
    }

    /** Writes the options into the map the client is initialised with. */
    public void appendToMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
    }

    /** Reads back the options {@link #appendToMap} wrote; missing or malformed ones keep their value. */
    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (map.containsKey(KEY_PROCESS_NAME)) {
            processName = map.get(KEY_PROCESS_NAME);
        }
        String type = map.get(KEY_APP_TYPE);
        if (!TextUtils.isEmpty(type)) {
            try {
                appType = Integer.parseInt(type.trim());
            } catch (NumberFormatException e) {
                // keeps the current type
            }
        }
        if (map.containsKey(KEY_PASS_PRIVACY)) {
            passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        }
        if (map.containsKey(KEY_SELF_CHECK)) {
            selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
        }
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /** @return the process the SDK must run in, or null for the game's main process */
    public String getProcessName() {
        return processName;
    }
}
