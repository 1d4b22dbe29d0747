/*
 * Exposes one interstitial ad, with image and video load and show calls and bidding results,
 * through a single class. The class is backed either by the SDK's UnifiedVivoInterstitialAdPlugin
 * or by an instance of a class loaded through LightApp. The constructor chooses the backend from
 * PluginLoader.shouldUsePlugin() and keeps the loaded Class alongside the instance. Each method
 * forwards to adPlugin when it is set, otherwise reflectively to pluginInstance when both plugin
 * fields are set, and otherwise does nothing. The getters fall back to -1001 for the price and an
 * empty string for the price level.
 */
package com.galbetec.adwrapper;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import java.lang.reflect.Constructor;

import obfuscated.strings.codec.runtime.decode.StringDecoder;
import obfuscated.strings.codec.runtime.decode.ByteDecoder;

/**
 * 插屏广告
 */
public class InterstitialAdProxy {
    private static final String TAG = ByteDecoder.decode(new byte[]{}, 227);
    private UnifiedVivoInterstitialAdPlugin adPlugin;
    private Object pluginInstance;
    /**
     * Kept so the forwarding methods can require both the class and the instance; it can be set
     * even when construction failed, and pluginInstance then stays null.
     */
    private Class pluginClass;

    public InterstitialAdProxy(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        if (PluginLoader.shouldUsePlugin()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decode(new byte[]{}, 201));
            try {
                // getConstructor finds only a public constructor with exactly these parameter
                // types; a null pluginClass throws NullPointerException here, inside the try, and
                // is logged.
                Constructor constructor = pluginClass.getConstructor(
                    Activity.class,
                    AdParams.class,
                    UnifiedVivoInterstitialAdListener.class);
                pluginInstance = constructor.newInstance(activity, params, listener);
                VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 141));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            adPlugin = new UnifiedVivoInterstitialAdPlugin(activity, params, listener);
        }
    }

    /**
     * Returns the backend's price, or -1001 when there is no backend or the reflective call fails.
     */
    public int getPrice() {
        if (adPlugin != null) {
            return adPlugin.getPrice();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // A null result makes the unboxing throw NullPointerException, and a non-Integer
                // result throws ClassCastException; both are caught as Throwable, so the method
                // falls through to -1001.
                int price = (Integer) ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 109), null, null);
                return price;
            } catch (Throwable e) {
                VADLog.print(e);
            }
        }
        // Sentinel for "no price read", for example when a failed plugin constructor left
        // pluginInstance null and adPlugin was never set.
        return -1001;
    }

    public void sendWinNotification(int price) {
        if (adPlugin != null) {
            adPlugin.sendWinNotification(price);
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // int.class matches a primitive int parameter, while the price itself is boxed
                // into the argument array.
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 166), new Class[]{ int.class }, new Object[]{ price });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendLossNotification(int lossType, int winnerPrice, int adnId, String token) {
        if (adPlugin != null) {
            adPlugin.sendLossNotification(lossType, winnerPrice, adnId, token);
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // The four types and four values are matched by position; swapping two of the int
                // arguments would still match the signature and would pass the wrong values
                // without any error.
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 222), new Class[]{ int.class, int.class, int.class, String.class }, new Object[]{ lossType, winnerPrice, adnId, token });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showVideoAd(Activity activity) {
        if (adPlugin != null) {
            adPlugin.showVideoAd(activity);
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 236), new Class[]{ Activity.class }, new Object[]{ activity });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        if (adPlugin != null) {
            adPlugin.setMediaListener(mediaListener);
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 189), new Class[]{ MediaListener.class }, new Object[]{ mediaListener });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Starts as "" so the no-backend and failure paths return an empty string; a null from the
     * reflective call is returned as null, since the String cast accepts it.
     */
    public String getPriceLevel() {
        String priceLevel = "";
        if (adPlugin != null) {
            priceLevel = adPlugin.getPriceLevel();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                priceLevel = (String) ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 228), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return priceLevel;
    }

    public void loadAd() {
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 182), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void loadVideoAd() {
        if (adPlugin != null) {
            adPlugin.loadVideoAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // Separate from loadAd; each reflective call names its own method, so the plugin
                // class must provide both.
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 46), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Takes no Activity, unlike showVideoAd, so null is passed for both the parameter types and
     * the arguments.
     */
    public void showAd() {
        if (adPlugin != null) {
            adPlugin.showAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 83), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
