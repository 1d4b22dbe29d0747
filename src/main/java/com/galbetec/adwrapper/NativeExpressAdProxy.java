/*
 * Wraps a native express ad so callers can load it through either the SDK's
 * UnifiedVivoNativeExpressAdPlugin or an instance of a class loaded by LightApp, chosen once in
 * the constructor from PluginLoader.shouldUsePlugin(). loadAd is the only forwarded call. It
 * prefers the direct object, falls back to a reflective call with no arguments on the plugin
 * instance, and does nothing when failed plugin construction left that instance null.
 */
package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import java.lang.reflect.Constructor;

import obfuscated.strings.codec.runtime.decode.StringDecoder;
import obfuscated.strings.codec.runtime.decode.ByteDecoder;

/**
 * 原生模板广告
 */
public class NativeExpressAdProxy {
    private static final String TAG = ByteDecoder.decode(new byte[]{}, 251);
    private UnifiedVivoNativeExpressAdPlugin adPlugin;
    private Object pluginInstance;
    /**
     * Can be non-null while pluginInstance is null, when the class loaded but its constructor
     * failed.
     */
    private Class pluginClass;

    public NativeExpressAdProxy(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        boolean shouldUsePlugin = PluginLoader.shouldUsePlugin();
        if (shouldUsePlugin) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, ByteDecoder.decode(new byte[]{}, 169));
            try {
                // Needs a public constructor declared with exactly (Activity, AdParams,
                // UnifiedVivoNativeExpressAdListener), in that order.
                Constructor constructor = pluginClass.getConstructor(
                    Activity.class,
                    AdParams.class,
                    UnifiedVivoNativeExpressAdListener.class);
                pluginInstance = constructor.newInstance(
                    activity,
                    params,
                    listener);
                VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 113));
            } catch (Throwable e) {
                // Failures are only logged, so the proxy is still created and loadAd then does
                // nothing.
                VADLog.print(e);
            }
        } else {
            adPlugin = new UnifiedVivoNativeExpressAdPlugin(activity, params, listener);
        }
    }

    public void loadAd() {
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // No argument types or values are passed, so the plugin's method must take no
                // parameters.
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 224), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
