package com.vivo.adloadsdk.activity.base;

import android.app.AppComponentFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's component factory (API 28+); knows which plugin each class-name prefix belongs to.
 */
public class PluginComponentFactory extends AppComponentFactory {

    private static final Map<String, Integer> basePaths = new ConcurrentHashMap<>();

    public static void addBasePath(String prefix, int pluginId) {
        basePaths.put(prefix, pluginId);
    }
}
