package ad.net.sdk.mediation.core.app;

import ad.net.util.PrefsHelper;

/**
 * 应用私有偏好的读取入口
 */
public class Preferences {

    public int getPreference(String key, int defaultValue) {
        return PrefsHelper.getInt2(key, defaultValue);
    }

    public void put(String key, int value) {
        PrefsHelper.openEditor().putInt(key, value).apply();
    }
}
