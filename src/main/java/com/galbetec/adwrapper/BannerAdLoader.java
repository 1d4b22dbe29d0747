package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * 横幅广告加载器，根据插件模式将调用委托给插件实例或本地实例。
 *
 * <pre>
 * Loads banner advertisements using the appropriate implementation, either via plugin or local class.
 *
 * 支持两种模式：
 *   - 插件模式：通过 LightApp 加载插件中的横幅广告类，反射创建实例并反射调用加载/销毁方法
 *   - 本地模式：直接使用 UnifiedVivoBannerAdPlugin 本地实现加载广告
 *
 * 生命周期：构造 → loadAd → destroy
 * 用法：
 *   BannerAdLoader loader = new BannerAdLoader(activity, loadParams, listener);
 *   loader.loadAd();
 *   // 当页面销毁时 destroy 释放资源
 *   loader.destroy();
 * </pre>
 *
 * @see PluginLoader#shouldUsePlugin() 决定是否走插件模式 Determines if plugin mode should be used
 */
public class BannerAdLoader {

    private static final String TAG = OOo0o0O.OOo0o0O(new byte[]{}, 82);

    /** 插件类引用 Plugin class reference */
    private Class pluginClass;

    /** 插件实例 Plugin instance object */
    private Object pluginInstance;

    /** 本地模式的横幅广告实例 Local banner ad plugin object */
    private UnifiedVivoBannerAdPlugin bannerPlugin;

    /**
     * 构造函数，根据配置决定使用插件或本地模式。
     *
     * <pre>
     * 初始化流程：
     *   1. 根据 {@link PluginLoader#shouldUsePlugin()} 判断使用哪种模式
     *   2. 插件模式：通过 LightApp 加载插件 Class，反射以 Activity+Params+Listener 创建实例
     *   3. 本地模式：直接 new UnifiedVivoBannerAdPlugin 实例
     * </pre>
     *
     * @param activity 宿主 Activity 上下文 / Activity context for ad rendering
     * @param params   广告请求参数 / Ad request configuration parameters
     * @param listener 广告回调监听器 / Callback listener for ad events
     */
    public BannerAdLoader(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        if (PluginLoader.shouldUsePlugin()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, OOooOO0.OOo0o0O(new byte[]{}, 83));
            try {
                pluginInstance = ReflectUtils.newInstance(
                        pluginClass,
                        new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class},
                        new Object[]{activity, params, listener}
                );
                VADLog.d(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 166));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            bannerPlugin = new UnifiedVivoBannerAdPlugin(activity, params, listener);
        }
    }

    /**
     * 释放横幅广告资源。
     *
     * <pre>
     * 销毁流程：
     *   1. 本地模式：直接调用 UnifiedVivoBannerAdPlugin.destroy()
     *   2. 插件模式：若插件类与实例均存在，通过反射调用其销毁方法
     *   3. 反射异常时打印到日志
     *
     * <p>适用场景：页面退出时调用。</p>
     * </pre>
     */
    public void destroy() {
        if (bannerPlugin != null) {
            bannerPlugin.destroy();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, OOooOO0.OOo0o0O(new byte[]{}, 145), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 加载横幅广告。
     *
     * <pre>
     * 加载流程：
     *   1. 本地模式：调用 UnifiedVivoBannerAdPlugin.loadAd()
     *   2. 插件模式：若插件类与实例均存在，通过反射调用其加载方法
     *   3. 反射异常时打印到日志
     * </pre>
     */
    public void loadAd() {
        if (bannerPlugin != null) {
            bannerPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, OOo0o0O.OOo0o0O(new byte[]{}, 172), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
