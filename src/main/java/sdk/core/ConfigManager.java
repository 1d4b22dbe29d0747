package sdk.core;

import app.activity.bridge.PayManager;

/**
 * Reads the game's remote config by key (the float menu looks up the game activity's name here).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String fetchConfig(String key) {
        return PayManager.getInstance().getConfigVigameValue(key);
    }
}
