package com.galbetec.adwrapper;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * 开屏广告加载器，根据插件模式将调用委托给插件实例或本地实例。
 *
 * <pre>
 * Loads splash ads using the appropriate implementation, either via plugin or local class.
 *
 * 支持两种模式：
 *   - 插件模式：通过 LightApp 加载插件中的开屏广告类，反射创建实例
 *   - 本地模式：直接使用 ProVivoSplashAdPlugin 本地实现做初始化与广告加载
 *
 * 用法：
 *   SplashAdLoader loader = new SplashAdLoader();
 *   loader.create(context, listener, params);
 *   loader.loadAd();
 *
 * 可选在不用时调用 destroy() 释放资源。
 * </pre>
 *
 * @see ProVivoSplashAdPlugin   开屏广告本地实现 ProVivoSplashAdPlugin
 * @see ProVivoSplashAdListener 开屏广告回调接口 Splash ad callback interface
 * @see PluginLoader#shouldUsePlugin() 决定是否走插件模式 Determines if plugin mode should be used
 */
public class SplashAdLoader {

    private static final String TAG = OOo0o0O.OOo0o0O(new byte[]{}, 225);

    /** 插件实例 Plugin instance object */
    private Object pluginInstance;

    /** 本地模式的开屏广告实例 Local splash ad plugin */
    private ProVivoSplashAdPlugin splashPlugin;

    /**
     * 释放开屏广告资源。
     *
     * <pre>
     * Releases resources associated with the splash ad instance.
     * </pre>
     */
    public void destroy() {
        if(splashPlugin!=null){
            splashPlugin.destroy();
        }else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, OOooOO0.OOo0o0O(new byte[]{}, 150), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 构造并初始化开屏广告实例。
     *
     * <pre>
     * Constructs and initializes the splash ad instance.
     * Note: The "create" method in this context refers to object instantiation/initialization,
     * NOT the ad loading process. Ad loading is triggered via loadAd().
     *
     * <p>初始化流程区别：
     *   - 插件模式：反射创建插件类实例（参数：Context, ProVivoSplashAdListener, AdParams）
     *   - 本地模式：直接调用 ProVivoSplashAdPlugin 构造函数创建实例</p>
     *
     * <p>插件模式错误处理：
     * 通过反射创建插件实例时，捕获所有 Throwable 并打印。</p>
     * </pre>
     *
     * @param context  Android 上下文 / Android context
     * @param listener 开屏广告回调监听器 / Callback listener for splash ad events
     * @param params   广告请求参数 / Ad request configuration parameters
     */
    public void create(Context context, ProVivoSplashAdListener listener, AdParams params) {
        if (PluginLoader.shouldUsePlugin()) {
            Class pluginClass = LightApp.getInstance().loadPluginClass(context, OOo0o0O.OOo0o0O(new byte[]{}, 120));
            try {
                pluginInstance = ReflectUtils.newInstance(pluginClass,
                        new Class[]{Context.class, ProVivoSplashAdListener.class, AdParams.class},
                        new Object[]{context, listener, params});
                VADLog.d(TAG, OOooOO0.OOo0o0O(new byte[]{}, 151));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            splashPlugin = new ProVivoSplashAdPlugin(context, listener, params);
        }
    }

    /**
     * 触发开屏广告加载。
     *
     * <pre>
     * 开屏广告加载流程：
     *   1. 本地模式：调用 ProVivoSplashAdPlugin.loadAd()
     *   2. 插件模式：若 pluginInstance 存在则反射调用其加载方法
     *   3. 反射失败时 VADLog.print 打印异常栈
     *
     * <p>注意：create 和 loadAd 是独立两步，需先 create 再 loadAd。</p>
     * </pre>
     */
    public void loadAd() {
        if(splashPlugin!=null){
            splashPlugin.loadAd();
        }else if(pluginInstance!=null){
            try {
                ReflectUtils.invokeMethod(pluginInstance,OOooOO0.OOo0o0O(new byte[]{}, 149),null,null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
