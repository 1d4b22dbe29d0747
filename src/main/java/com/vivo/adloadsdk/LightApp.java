package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.loader.PluginLoadInfo;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

/**
 * Entry of the plugin SDK for the host: holds the host's reporter and settings and
 * hands the work on to {@link PluginManager}.
 */
public class LightApp {

    private static final LightApp instance = new LightApp();

    private ReportManager2 report;

    private boolean openSafetyCheck;

    private ClassLoadInterceptor classLoadInterceptor;

    /**
     * Decides whether a plugin class loader must refuse a class.
     */
    public interface ClassLoadInterceptor {
        boolean shouldIntercept(String className, int key);
    }

    private LightApp() {
    }

    public static LightApp getInstance() {
        return instance;
    }

    public void init(Application application, ReportManager2 report) {
        this.report = report;
        PluginManager.getInstance().init(application, null);
    }

    public ReportManager2 getReport() {
        return report;
    }

    public void setOpenSafetyCheck(boolean openSafetyCheck) {
        this.openSafetyCheck = openSafetyCheck;
    }

    public boolean hasOpenSafetyCheck() {
        return openSafetyCheck;
    }

    public ClassLoadInterceptor getClassLoadInterceptor() {
        return classLoadInterceptor;
    }

    public DownloadTask findPluginById(int pluginId) {
        return PluginManager.getInstance().getPluginInfo(pluginId);
    }

    /** Whether a plugin is loaded, so the host should reach the SDK through it. */
    public boolean isPluginMode() {
        return PluginManager.getInstance().getCurrentPlugin() != null;
    }

    /** The loaded plugin, or null when none is. */
    public DownloadTask getReadyPlugin() {
        return PluginManager.getInstance().getCurrentPlugin();
    }

    /** The application object of the plugin with this key (DownloadTask.getPluginKey()). */
    public PluginApplication getApplication(int pluginKey) {
        return PluginManager.getInstance().getPluginApplication(pluginKey);
    }

    /** Loads the named class from the loaded plugin; null when no plugin is loaded or it lacks the class. */
    public Class loadPluginClass(Context context, String className) {
        PluginLoadInfo plugin = PluginManager.getInstance().getCurrentPlugin();
        if (plugin == null) {
            return null;
        }
        try {
            return PluginManager.getInstance().createClassLoader(plugin, context).loadClass(className);
        } catch (Throwable e) {
            AdLogger.error(LightApp.class.getSimpleName(), className, e);
            return null;
        }
    }

    /** Asks for a newer plugin through the host's update manager. */
    public void checkRemoteUpdate(AdManagerBase manager) {
        PluginManager.getInstance().requestLoad(manager);
    }
}
