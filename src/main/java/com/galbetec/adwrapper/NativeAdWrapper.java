/*
 * Wraps a native ad so callers can create and load it the same way whether it comes from a
 * separately loaded plugin class or from the SDK bundled with the app. The constructor picks the
 * path once, from PluginLoader.shouldUsePlugin(), and stores either a reflectively built plugin
 * object or a direct SDK object. loadAd then dispatches to whichever one was set.
 */
package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import obfuscation.strings.runtime.core.impl.StringDecoder;
import obfuscation.strings.runtime.core.impl.ByteDecoder;

public class NativeAdWrapper {
    /**
     * Set only on the plugin path, and left null if reflective construction throws, in which case
     * loadAd does nothing.
     */
    private Object pluginInstance;
    private VivoNativeAdPlugin nativePlugin;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 195);

    public NativeAdWrapper(Activity activity, NativeAdParams params, NativeAdListener listener) {
        // Either drive the loaded plugin class through reflection or use the bundled SDK directly.
        if (PluginLoader.shouldUsePlugin()) {
            // The class lookup sits outside the try, so any exception thrown here propagates out
            // of the constructor instead of being logged.
            Class pluginClass = LightApp.getInstance().loadPluginClass(activity, ByteDecoder.decode(new byte[]{}, 33));
            try {
                this.pluginInstance = ReflectUtils.newInstance(pluginClass, new Class[]{Activity.class, NativeAdParams.class, NativeAdListener.class}, new Object[]{activity, params, listener});
                VADLog.d(LOG_TAG, ByteDecoder.decode(new byte[]{}, 105));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.nativePlugin = new VivoNativeAdPlugin(activity, params, listener);
        }
    }

    public void loadAd() {
        if (this.nativePlugin != null) {
            this.nativePlugin.loadAd();
            return;
        }
        Object obj = this.pluginInstance;
        if (obj != null) {
            try {
                String methodName = ByteDecoder.decode(new byte[]{}, 238);
                ReflectUtils.invokeMethod(obj, methodName, null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
