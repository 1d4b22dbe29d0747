package com.galbetec.adwrapper;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * 原生广告加载器，根据插件模式将调用委托给插件实例或本地实例。
 *
 * <pre>
 * Loads native advertisements using the appropriate implementation, either via plugin or local class.
 *
 * 支持两种模式：
 *   - 插件模式：通过 LightApp 加载原生广告插件类，反射创建实例并反射调用加载方法
 *   - 本地模式：直接使用 ProVivoNativeAdPlugin 本地实现
 *
 * 用法：
 *   NativeAdLoader loader = new NativeAdLoader(context, loadParams, listener);
 *   loader.loadAd();
 * </pre>
 *
 * @see ProVivoNativeAdPlugin        原生广告本地实现 Native ad local plugin
 * @see PluginLoader#shouldUsePlugin() 决定是否使用插件模式 Determines if plugin mode should be used
 */
public class NativeAdLoader {

    private static final String TAG = OOooOO0.OOo0o0O(new byte[]{}, 142);

    /** 本地模式的原生广告实例 Local native ad plugin */
    private ProVivoNativeAdPlugin nativePlugin;

    /** 插件类引用 Plugin class reference */
    private Class pluginClass;

    /** 插件实例 Plugin instance object */
    private Object pluginInstance;

    /**
     * 构造函数，根据配置决定使用插件或本地模式。
     *
     * <pre>
     * @param context  Android 上下文 / Android context
     * @param params   广告请求参数 / Ad request configuration parameters
     * @param listener 原生广告回调监听器 / Callback listener for ad events
     */
    public NativeAdLoader(Context context, AdParams params, ProVivoNativeAdListener listener) {
        if (PluginLoader.shouldUsePlugin()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, OOooOO0.OOo0o0O(new byte[]{}, 107));
            try {
                pluginInstance = pluginClass
                        .getConstructor(Context.class, AdParams.class, ProVivoNativeAdListener.class)
                        .newInstance(context, params, listener);
                VADLog.d(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 124));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            nativePlugin = new ProVivoNativeAdPlugin(context, params, listener);
        }
    }

    /**
     * 加载原生广告。
     *
     * <pre>
     * Triggers the loading of the native advertisement on the local or plugin instance.
     * </pre>
     */
    public void loadAd() {
        if(nativePlugin!=null){
            nativePlugin.loadAd();
        }else if(pluginClass!=null&&pluginInstance!=null){
            try {
                ReflectUtils.invokeMethod(pluginInstance,OOooOO0.OOo0o0O(new byte[]{}, 250),null,null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
