package com.galbetec.adwrapper;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;
import com.galbetec.AdReporter;
import com.galbetec.PluginLoader;
import com.galbetec.PluginUpdateManager;

import java.lang.reflect.Method;
import java.util.HashMap;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * AdInitializer 是广告 SDK 的对外初始化入口，负责启动插件化框架与广告核心 SDK 的初始化流程。
 *
 * <pre>
 * Initializes the advertising SDK, starting the plugin framework and the core ad SDK.
 *
 * 广告 SDK (AdSDK) 统一初始化入口，串联整个初始化链路：
 *   1. 启动插件化框架 LightApp（开启安全校验）
 *   2. 初始化广告核心 SDK（静态集成或插件化动态加载）
 *   3. 插件模式下初始化出错或失败时，关闭插件模式并直接初始化 GalbeTecHelper
 *   4. 上报初始化耗时、成功/失败状态
 *
 * 初始化流程：
 *   init3() → initSdk(启动 LightApp) → 插件初始化或 GalbeTecHelper 初始化
 * </pre>
 *
 * @see PluginUpdateManager
 * @see AdReporter 埋点上报
 * @see PluginLoader 插件加载器
 */
public class AdInitializer {

    /** 应用上下文 Application context */
    private Application application;

    /** 初始化标识 Initialization flag */
    private volatile boolean initialized;

    /** 初始化开始时间 Init start timestamp */
    private long startTime;

    /** 初始化失败次数 Number of failed init attempts */
    private int retryCount;

    /** 插件更新管理器 Plugin update manager */
    private volatile PluginUpdateManager tracker;

    public static class InstanceHolder {
        private static final AdInitializer INSTANCE = new AdInitializer();

        public static AdInitializer getInstance() {
            return INSTANCE;
        }
    }

    public static AdInitializer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化广告核心 SDK。
     *
     * <pre>
     * Initializes the core ad SDK (via reflection on the plugin or direct call),
     * handling success and failure reporting.
     *
     * 调用链路：
     *   1. 已初始化时直接回调成功
     *   2. 根据 {@link PluginLoader#shouldUsePlugin()} 决定直接调用 GalbeTecHelper 或反射调用插件类
     *   3. 成功 → 标记 initialized，刷写缓存的埋点，上报成功事件
     *   4. 失败 → 标记 initialized=false，上报失败事件；插件模式下改用 GalbeTecHelper 重新初始化
     * </pre>
     *
     * @param application 应用上下文 / Application context
     * @param adConfig    广告 SDK 配置 / Ad SDK configuration
     * @param oaid        匿名设备标识 / Anonymous identifier
     * @param isAgree     隐私政策同意状态 / Privacy agreement status
     * @param callback    初始化结果回调 / Initialization result callback
     */
    public void init3(Application application, VAdConfig adConfig, String oaid, boolean isAgree, VInitCallback callback) {
        if (initialized) {
            if (callback != null) {
                try {
                    callback.suceess();
                } catch (Throwable throwable) {
                }
            }
            return;
        }
        this.application = application;
        startTime = System.currentTimeMillis();
        initSdk(application);
        AdInitializer _self = this;
        SafeVInitCallback vInitCallback = new SafeVInitCallback(callback) {
            @Override
            public void failed(VivoAdError error) {
                initialized = false;
                AdReporter.getInstance().reportInstallEvent(application, false,
                        System.currentTimeMillis() - startTime, retryCount,
                        error != null ? error.toString() : OOooOO0.OOo0o0O(new byte[]{}, 19));
                retryCount++;
                // 插件模式下失败时改用 GalbeTecHelper 直接初始化
                if (PluginLoader.shouldUsePlugin()) {
                    retryInit(_self, application, adConfig, this, -1,
                            OOooOO0.OOo0o0O(new byte[]{}, 141));
                } else {
                    super.failed(error);
                }
            }

            @Override
            public void suceess() {
                super.suceess();
                initialized = true;
                AdReporter.getInstance().flushPendingReports(application);
                AdReporter.getInstance().reportInstallEvent(application, true,
                        System.currentTimeMillis() - startTime, retryCount, null);
            }
        };
        if (PluginLoader.shouldUsePlugin()) {
            try {
                Class pluginClass = LightApp.getInstance().loadPluginClass(
                        application,
                        OOooOO0.OOo0o0O(new byte[]{}, 244)
                );
                if (pluginClass == null) {
                    PluginLoader.setPluginEnabled(false);
                    initAdHelper(application, adConfig, vInitCallback, -1,
                            oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 148));
                    return;
                }

                Method staticMethod = pluginClass.getMethod(OOooOO0.OOo0o0O(new byte[]{}, 100));
                Object pluginObj = staticMethod.invoke(null);
                if (pluginObj == null) {
                    VADLog.e(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 11),
                            oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 36));
                    initAdHelper(application, adConfig, vInitCallback, -1, OOooOO0.OOo0o0O(new byte[]{}, 159));
                    return;
                }
                if (!TextUtils.isEmpty(oaid)) {
                    ReflectUtils.invokeMethod(
                            pluginObj,
                            OOooOO0.OOo0o0O(new byte[]{}, 130),
                            new Class[]{String.class},
                            new Object[]{oaid}
                    );
                }
                ReflectUtils.invokeMethod(pluginObj,
                        oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 254),
                        new Class[]{boolean.class}, new Object[]{isAgree});

                ReflectUtils.invokeMethod(pluginObj,
                        OOooOO0.OOo0o0O(new byte[]{}, 58),
                        new Class[]{Application.class, VAdConfig.class, VInitCallback.class},
                        new Object[]{application, adConfig, vInitCallback});
            } catch (Exception e) {
                VADLog.print(e);
                initAdHelper(application, adConfig, vInitCallback, -1, e.getMessage());
            }
        } else {
            GalbeTecHelper.from().applicationInit(application, adConfig, vInitCallback);
        }

    }

    /**
     * 设置广告 SDK 的隐私政策合规同意状态。
     *
     * <pre>
     * Sets the privacy compliance agreement status on the ad SDK.
     * Does nothing before init3() has set the application.
     * </pre>
     *
     * @param isAgree 是否同意隐私政策 / Whether the user agrees to the privacy policy
     */
    public void setAgreePrivacyStrategy2(boolean isAgree) {
        if (application == null) {
            return;
        }
        try {
            if (!PluginLoader.shouldUsePlugin()) {// 非插件模式直接设置
                GalbeTecHelper.from().setAgreePrivacyStrategy(isAgree);
                return;
            }
            Class pluginClass = LightApp.getInstance().loadPluginClass(application,
                    OOooOO0.OOo0o0O(new byte[]{}, 216));
            if (pluginClass == null) {
                return;
            }
            Method staticMethod = pluginClass.getMethod(OOooOO0.OOo0o0O(new byte[]{}, 153));
            Object pluginObj = staticMethod.invoke(null);
            if (pluginObj == null) {
                return;
            }
            ReflectUtils.invokeMethod(pluginObj, OOooOO0.OOo0o0O(new byte[]{}, 32), new Class[]{boolean.class}, new Object[]{isAgree});
        } catch (Throwable throwable) {
            VADLog.print(throwable);
        }
    }

    /**
     * 插件初始化失败时改用 GalbeTecHelper 重新初始化。
     *
     * <pre>
     * Re-initializes the core ad SDK directly after a failed plugin initialization.
     * </pre>
     *
     * @param application 应用上下文 / Application context
     * @param adConfig    广告 SDK 配置 / Ad SDK configuration
     * @param callback    初始化回调 / Initialization callback
     */
    public static void retryInit(AdInitializer self, Application application, VAdConfig adConfig, VInitCallback callback, int retryType, String errorMsg) {
        self.initAdHelper(application, adConfig, callback, retryType, errorMsg);
    }

    private void initAdHelper(Application application, VAdConfig adConfig, VInitCallback callback, int retryType, String errorMsg) {
        PluginLoader.setPluginEnabled(false);// 关闭插件模式

        GalbeTecHelper.from().applicationInit(application, adConfig, callback);
        AdReporter.getInstance().reportAdEvent(application, errorMsg, startTime, retryType, true);
    }

    /**
     * 获取插件更新管理器记录的时间戳。
     *
     * <pre>
     * Returns the last query time from PluginUpdateManager, or 0 if it has not been created.
     * </pre>
     *
     * @return 时间戳 / Timestamp
     */

    public long getCacheSize() {
        if (tracker != null) {
            return tracker.getLastQueryTime();
        }
        return 0L;
    }

    /**
     * 按需创建插件更新管理器并检查更新
     */
    public void ensureTracker() {
        if (tracker == null) {
            synchronized (this) {
                if (tracker == null) {
                    tracker = new PluginUpdateManager(application);
                }
            }
        }
        PluginLoader.checkUpdate(tracker);
    }

    private void initSdk(Application application) {

        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new com.vivo.adloadsdk.datareporter.ReportManager2() {

            @Override
            public void send(String type, HashMap<String, String> params) {
                // type , 事件类型；params， 参数
                String log = type + OOooOO0.OOo0o0O(new byte[]{}, 164) + params;
                VADLog.d(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 148), log);
                if (TextUtils.equals(type, OOooOO0.OOo0o0O(new byte[]{}, 124))) {
                    // 初始化完成前先缓存，完成后直接上报
                    if (isInitialized()) {
                        AdReporter.getInstance().sendPluginReport(application, type, params);
                    } else {
                        AdReporter.getInstance().cachePendingReport(type, params);
                    }
                }
            }

            @Override
            public int getVersion() {
                int appId = 6280;
                return appId;
            }

        });
        com.vivo.adloadsdk.manager.entity.DownloadTask readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            AdReporter.getInstance().reportAdEvent(application, "", startTime, 1, initialized);
            PluginApplication pluginApplication = LightApp.getInstance().getApplication(readyPlugin.getPluginKey());
            if (pluginApplication != null) {
                PluginLoader.initPlugin(application, pluginApplication);
            }
        }
    }

    /**
     * 是否已完成初始化。
     *
     * <pre>
     * Checks whether the ad SDK has been successfully initialized.
     * </pre>
     *
     * @return true 表示核心 SDK 已初始化完成 / true if the core SDK has been initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取初始化时使用的应用上下文。
     *
     * <pre>
     * Returns the Application context used during initialization.
     * </pre>
     *
     * @return 应用上下文 / Application context
     */
    public Application getApplication2() {
        return application;
    }
}
