package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.model.MediationConfig;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.LogSwitchReceiver;

/**
 * The ad SDK's holder of its init state: the application context every part of the SDK reads,
 * and whether the host asked for activity callbacks.
 */
public class GalbeTecHelper {
    private static volatile GalbeTecHelper instance;

    private volatile Context context;
    private volatile boolean adCallbackEnabled;
    private volatile boolean initialized;
    private volatile boolean agreePrivacyStrategy;
    private volatile String appId;
    private volatile boolean defaultCollectEnabled = true;
    private volatile int collectMode;
    private volatile MediationConfig mediationConfig = new MediationConfig();
    private volatile String token;
    private volatile int requestSource;
    private volatile int currentAdType;

    private GalbeTecHelper() {
    }

    public static GalbeTecHelper from() {
        if (instance == null) {
            synchronized (GalbeTecHelper.class) {
                if (instance == null) {
                    instance = new GalbeTecHelper();
                }
            }
        }
        return instance;
    }

    /** Keeps the application context of the given context (the SDK's init hands it in). */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isAdCallbackEnabled() {
        return adCallbackEnabled;
    }

    /**
     * The SDK's init from the host (direct, or through AdInitializer when no plugin serves it): keeps
     * the application context and the host's app id, starts the SDK's parts (the report record
     * store, the material caches, the activity tracking, the log switch, the downloader), marks the
     * SDK initialized and tells the host.
     */
    public void applicationInit(Application application, VAdConfig config, VInitCallback callback) {
        setContext(application);
        if (config != null) {
            appId = config.getAppId();
        }
        AdRecordCache.getInstance().init(application);
        CacheManager.getInstance().init(application);
        ActivityLifecycleManager.getInstance().register(application);
        LogSwitchReceiver.register(application);
        DownloadUtils.initDownloader(application);
        initialized = true;
        if (callback != null) {
            callback.suceess();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    /** The host's privacy-policy consent, handed on by AdInitializer.setAgreePrivacyStrategy2. */
    public void setAgreePrivacyStrategy(boolean agree) {
        this.agreePrivacyStrategy = agree;
    }

    /** Whether the SDK may collect device data when the host gave no answer of its own. */
    public boolean isDefaultCollectEnabled() {
        return defaultCollectEnabled;
    }

    public void setDefaultCollectEnabled(boolean defaultCollectEnabled) {
        this.defaultCollectEnabled = defaultCollectEnabled;
    }

    /** The collect mode the host chose at init (1: restricted). */
    public int getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(int collectMode) {
        this.collectMode = collectMode;
    }

    /** Which third-party ad SDKs the mediation may use (AdSdkDetector); none until a config says so. */
    public MediationConfig getMediationConfig() {
        return mediationConfig;
    }

    /** The SDK token the reports carry; nothing in the tree sets one yet. */
    public String getToken() {
        return token;
    }

    /** Where the host's requests come from (the plugin-update query sends it); 0 until set. */
    public int getRequestSource() {
        return requestSource;
    }

    /** The type of the ad the host is showing now (a small card sets 2 when it is shown). */
    public void setCurrentAdType(int currentAdType) {
        this.currentAdType = currentAdType;
    }
}
