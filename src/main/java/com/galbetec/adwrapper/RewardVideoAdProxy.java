/*
 * Fronts a reward video ad, with its bidding price and win or loss reports, over one of two
 * backends chosen once in the constructor. The SDK's UnifiedVivoRewardVideoAdPlugin is used when
 * PluginLoader.shouldUsePlugin() is false; otherwise the backend is an instance of a class loaded
 * through LightApp and built by reflection. Unlike the other proxies, it takes a Context rather
 * than an Activity at construction, and only showAd needs an Activity. Forwarding methods prefer
 * adPlugin. Most then need only pluginInstance, while showAd and loadAd also need pluginClass
 * because they look the method up on it directly.
 */
package com.galbetec.adwrapper;

import android.app.Activity;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import java.lang.reflect.Constructor;

import obfuscated.strings.codec.runtime.decode.StringDecoder;
import obfuscated.strings.codec.runtime.decode.ByteDecoder;

/**
 * 奖励视屏广告
 */
public class RewardVideoAdProxy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 23);
    private UnifiedVivoRewardVideoAdPlugin adPlugin;
    private Object pluginInstance;
    /**
     * Used by showAd and loadAd, which find their methods with getDeclaredMethod on this class
     * rather than through ReflectUtils.
     */
    private Class pluginClass;

    public RewardVideoAdProxy(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        boolean shouldUsePlugin = PluginLoader.shouldUsePlugin();
        if (shouldUsePlugin) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, ByteDecoder.decode(new byte[]{}, 75));
            try {
                // The lookup uses Context.class exactly, so a plugin constructor declared with an
                // Activity parameter would not match and would be logged below.
                Constructor constructor = pluginClass.getConstructor(
                    Context.class,
                    AdParams.class,
                    UnifiedVivoRewardVideoAdListener.class);
                pluginInstance = constructor.newInstance(
                    context,
                    params,
                    listener);
                VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 7));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            adPlugin = new UnifiedVivoRewardVideoAdPlugin(context, params, listener);
        }
    }

    /**
     * Neither field is cleared afterwards, so later calls still forward to the destroyed object.
     */
    public void destroy() {
        if (adPlugin != null) {
            adPlugin.destroy();
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 176), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendWinNotification(int price) {
        if (adPlugin != null) {
            adPlugin.sendWinNotification(price);
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 130), new Class[]{ int.class }, new Object[]{ price });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void sendLossNotification(int lossType, int winnerPrice, int adnId, String token) {
        if (adPlugin != null) {
            adPlugin.sendLossNotification(lossType, winnerPrice, adnId, token);
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 27), new Class[]{ int.class, int.class, int.class, String.class }, new Object[]{ lossType, winnerPrice, adnId, token });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void showAd(Activity activity) {
        if (adPlugin != null) {
            adPlugin.showAd(activity);
        } else if (pluginClass != null && pluginInstance != null) {
            String showAd = StringDecoder.decode(new byte[]{}, 242);
            try {
                // getDeclaredMethod sees only methods declared on pluginClass itself, not
                // inherited ones, and invoke throws IllegalAccessException for a method that
                // cannot be accessed; either failure is caught and logged.
                pluginClass.getDeclaredMethod(showAd, Activity.class)
                    .invoke(pluginInstance, activity);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        if (adPlugin != null) {
            adPlugin.setMediaListener(mediaListener);
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteDecoder.decode(new byte[]{}, 2),  new Class[]{ MediaListener.class }, new Object[]{ mediaListener });
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Returns the backend's price, or -1001 when no backend is set or the reflective call fails.
     */
    public int getPrice() {
        if (adPlugin != null) {
            return adPlugin.getPrice();
        } else if (pluginInstance != null) {
            try {
                // A null result throws NullPointerException on unboxing; as a RuntimeException it
                // is caught below, and the method returns -1001.
                int price = (Integer) ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 242), null, null);
                return price;
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return -1001;
    }

    /**
     * A null from the plugin is passed straight to the caller; only the no-backend and failure
     * paths produce "".
     */
    public String getPriceLevel() {
        if (adPlugin != null) {
            return adPlugin.getPriceLevel();
        } else if (pluginInstance != null) {
            try {
                return (String) ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 210), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
        return "";
    }

    public void loadAd() {
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            String loadAd = StringDecoder.decode(new byte[]{}, 130);
            try {
                // A lookup with no arguments, with the same declared-only limits as in showAd.
                pluginClass.getDeclaredMethod(loadAd)
                    .invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
