/*
 * Wraps a floating icon ad so callers use one object, whether the ad comes from a class loaded
 * through LightApp or from the SDK's UnifiedVivoFloatIconAdPlugin. The constructor picks the
 * backend once, from PluginLoader.shouldUsePlugin(), and fills at most one of the two fields.
 * Every later method tries adPlugin first and then pluginInstance, which it calls by reflection.
 * When plugin creation failed, neither field is set and each call does nothing.
 */
package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import obfuscated.strings.codec.runtime.decode.StringDecoder;
import obfuscated.strings.codec.runtime.decode.ByteDecoder;

/**
 * 浮动图标广告
 */
public class FloatIconAdProxy {
    private static final String TAG = ByteDecoder.decode(new byte[]{}, 187);
    /**
     * Set only on the direct path, so non-null means the plugin path was not taken.
     */
    private UnifiedVivoFloatIconAdPlugin adPlugin;
    /**
     * Set only when the loaded class was constructed without error; it stays null after any
     * failure, which turns the later forwarding calls into no-ops.
     */
    private Object pluginInstance;

    public FloatIconAdProxy(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        boolean shouldUsePlugin = PluginLoader.shouldUsePlugin();

        if (shouldUsePlugin) {
            // loadPluginClass runs outside the try, so only failures from creating the instance
            // are caught below.
            Class aClass = LightApp.getInstance().loadPluginClass(activity, ByteDecoder.decode(new byte[]{}, 114));
            try {
                // The parameter types must match a constructor of the loaded class taking
                // (Activity, AdParams, UnifiedVivoFloatIconAdListener), with the values in the
                // same order.
                pluginInstance = ReflectUtils.newInstance(aClass,
                    new Class[]{Activity.class, AdParams.class, UnifiedVivoFloatIconAdListener.class},
                    new Object[]{activity, params, listener}
                );
                // Reached only when construction returned without throwing.
                VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 98));
            } catch (Throwable e) {
                // Catching Throwable rather than Exception means linkage errors from a mismatched
                // plugin class are logged instead of escaping the caller's constructor.
                VADLog.print(e);
            }
        } else {
            adPlugin = new UnifiedVivoFloatIconAdPlugin(activity, params, listener);
        }
    }
    
    /**
     * Neither field is cleared afterwards, so later calls still reach the destroyed object.
     */
    public void destroy() {
        if (adPlugin != null) {
            adPlugin.destroy();
        } else if(pluginInstance != null){
            try {
                // Null type and argument arrays are passed for a call that takes no arguments.
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 55), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showAd(Activity activity) {
        if (adPlugin != null) {
            adPlugin.showAd(activity);
        } else if (pluginInstance != null) {
            String showAd = ByteDecoder.decode(new byte[]{}, 158);
            try {
                // The single Activity.class entry picks the one-argument overload, not the
                // three-argument one used below.
                ReflectUtils.invokeMethod(pluginInstance, showAd, new Class[]{ Activity.class }, new Object[]{ activity });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showAd(Activity activity, int adBottomMarginDp, int adWidthDp) {
        if (adPlugin != null) {
            adPlugin.showAd(activity, adBottomMarginDp, adWidthDp);
        } else if (pluginInstance != null) {
            String showAd = StringDecoder.decode(new byte[]{}, 143);
            try {
                // The ints are boxed into the Object array, but the type array uses int.class,
                // because a method declared with int parameters does not match Integer.class.
                ReflectUtils.invokeMethod(pluginInstance, showAd, new Class[]{ Activity.class, int.class, int.class }, new Object[]{ activity, adBottomMarginDp, adWidthDp });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void loadAd() {
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 184), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
