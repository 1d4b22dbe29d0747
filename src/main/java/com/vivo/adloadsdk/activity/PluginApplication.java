package com.vivo.adloadsdk.activity;

import android.app.Application;

import com.vivo.adloadsdk.loader.PluginLoadInfo;

/**
 * The Application object of a loaded plugin, running on the host application's context
 * with the plugin's class loader.
 */
public class PluginApplication extends Application {

    private ClassLoader classLoader;

    public PluginApplication(Application host, PluginLoadInfo pluginInfo, ClassLoader classLoader) {
        attachBaseContext(host);
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
