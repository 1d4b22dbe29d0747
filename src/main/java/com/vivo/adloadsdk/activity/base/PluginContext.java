package com.vivo.adloadsdk.activity.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.loader.PluginLoadInfo;

/**
 * A context of the host that loads classes through a plugin's class loader.
 */
public class PluginContext extends ContextWrapper {

    private PluginClassLoader classLoader;

    public PluginContext() {
        super(null);
    }

    public void init(PluginLoadInfo pluginInfo, Context base, PluginClassLoader classLoader) {
        attachBaseContext(base);
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader != null ? classLoader : super.getClassLoader();
    }
}
