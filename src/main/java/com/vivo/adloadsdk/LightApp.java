package com.vivo.adloadsdk;

import android.app.Application;

import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.manager.PluginManager;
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
}
