/*
 * Wraps a splash ad behind one API for creating, loading, pricing, bid-result notification and
 * release, whether it comes from a separately loaded plugin class or from the bundled SDK. The
 * constructor chooses once via PluginLoader.shouldUsePlugin() and sets either pluginClass plus
 * pluginInstance or nativePlugin, never both. Every method checks nativePlugin first and calls it
 * directly. Otherwise it looks up the matching method by name on pluginClass and invokes it on
 * pluginInstance, logging any failure.
 */
package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.galbetec.PluginLoader;

import java.lang.reflect.Constructor;

import obfuscation.strings.runtime.core.impl.StringDecoder;
import obfuscation.strings.runtime.core.impl.ByteDecoder;

public class SplashAdWrapper {
    /**
     * Kept alongside the instance so each call can look up its target method by name.
     */
    private Class pluginClass;
    private Object pluginInstance;
    private UnifiedVivoSplashAdPlugin nativePlugin;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 126);

    public SplashAdWrapper(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        // Either drive the loaded plugin class through reflection or use the bundled SDK directly.
        if (PluginLoader.shouldUsePlugin()) {
            this.pluginClass = LightApp.getInstance().loadPluginClass(activity, ByteDecoder.decode(new byte[]{}, 171));
            try {
                // Requires a public constructor taking exactly Activity, listener and params in
                // that order; the listener comes before the params here, unlike in the native ad
                // wrapper.
                Constructor constructor = this.pluginClass.getConstructor(Activity.class, UnifiedVivoSplashAdListener.class, AdParams.class);
                this.pluginInstance = constructor.newInstance(activity, listener, params);
                VADLog.d(LOG_TAG, ByteDecoder.decode(new byte[]{}, 126));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.nativePlugin = new UnifiedVivoSplashAdPlugin(activity, listener, params);
        }
    }

    public void release() {
        if (this.nativePlugin != null) {
            this.nativePlugin.destroy();
            return;
        }
        // If plugin construction failed, pluginInstance is null and the call is skipped silently.
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = ByteDecoder.decode(new byte[]{}, 130);
            try {
                // getDeclaredMethod finds only methods declared on the plugin class itself, not
                // inherited ones, whereas the notify methods use getMethod, which also finds
                // inherited public methods.
                cls.getDeclaredMethod(methodName, new Class[0]).invoke(this.pluginInstance, new Object[0]);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void notifyWin(int winPrice) {
        if (this.nativePlugin != null) {
            this.nativePlugin.sendWinNotification(winPrice);
            return;
        }
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = StringDecoder.decode(new byte[]{}, 153);
            try {
                // getMethod matches parameter types exactly, so the plugin must declare an Integer
                // parameter rather than int, and the price is boxed to fit.
                cls.getMethod(methodName, new Class[]{Integer.class}).invoke(this.pluginInstance, new Object[]{Integer.valueOf(winPrice)});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void notifyLoss(int winPrice, int price, int code, String reason) {
        if (this.nativePlugin != null) {
            this.nativePlugin.sendLossNotification(winPrice, price, code, reason);
            return;
        }
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = ByteDecoder.decode(new byte[]{}, 125);
            try {
                cls.getMethod(methodName, new Class[]{Integer.class, Integer.class, Integer.class, String.class}).invoke(this.pluginInstance, new Object[]{Integer.valueOf(winPrice), Integer.valueOf(price), Integer.valueOf(code), reason});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public int getPrice() {
        if (this.nativePlugin != null) {
            return this.nativePlugin.getPrice();
        }
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = StringDecoder.decode(new byte[]{}, 111);
            try {
                return ((Integer) cls.getDeclaredMethod(methodName, new Class[0]).invoke(this.pluginInstance, new Object[0])).intValue();
            } catch (Exception e) {
                VADLog.print(e);
                // -1001 marks that no price could be read. For example, if the plugin returns
                // null, unboxing throws a NullPointerException, and this catch turns it into
                // -1001.
                return -1001;
            }
        }
        // Fallback when no ad object is available
        return -1001;
    }

    public String getPriceLevel() {
        if (this.nativePlugin != null) {
            return this.nativePlugin.getPriceLevel();
        }
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = ByteDecoder.decode(new byte[]{}, 85);
            try {
                // A null return from the plugin passes through the cast unchanged and reaches the
                // caller.
                return (String) cls.getDeclaredMethod(methodName, new Class[0]).invoke(this.pluginInstance, new Object[0]);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    /**
     * Loading uses the same dispatch; with neither object set, no load is requested.
     */
    public void loadAd() {
        if (this.nativePlugin != null) {
            this.nativePlugin.loadAd();
            return;
        }
        Class cls = this.pluginClass;
        if (cls != null && this.pluginInstance != null) {
            String methodName = StringDecoder.decode(new byte[]{}, 195);
            try {
                cls.getDeclaredMethod(methodName, new Class[0]).invoke(this.pluginInstance, new Object[0]);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
