package com.galbetec;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.adwrapper.AdInitializer;

import stringguard.runtime.codec.core.decode.ByteDecoder;
import stringguard.runtime.codec.core.decode.StringDecryptor;

public class PluginLoader {
    public static volatile boolean pluginEnabled = true;
    public static void checkUpdate(AdManagerBase updater){
        LightApp.getInstance().checkRemoteUpdate(updater);
    }

    public static void setPluginEnabled(boolean pluginEnabled) {
        PluginLoader.pluginEnabled = pluginEnabled;
    }

    public static Object createPluginInstance(Application app){
        try{
            // Load from the plugin when allowed, otherwise fall back to the bundled class
            Class<?> pluginClass = shouldUsePlugin()?LightApp.getInstance().loadPluginClass(app,StringDecryptor.decode(new byte[]{},45)):null;
            if(pluginClass == null){
                String cls2 = ByteDecoder.decode(new byte[]{},233);
                return ReflectUtils.newInstance(cls2);
            }else{
                return pluginClass.newInstance();
            }
        }catch (Throwable t){
            VADLog.print(t);
            return null;
        }
    }

    public static long lastSyncTime=-1;

    public static void initPlugin(Application app, PluginApplication context){
        if(!shouldUsePlugin()){
            return;
        }
        try {
            String cls = StringDecryptor.decode(new byte[]{},77);
            Class<?> sdkImplClass = LightApp.getInstance().loadPluginClass(app,cls);
            if(sdkImplClass == null){
                return;
            }
            Object instance = ReflectUtils.invokeStaticMethod(sdkImplClass,ByteDecoder.decode(new byte[]{},129), null, null);
            if(instance == null){
                return;
            }
            String methodName = ByteDecoder.decode(new byte[]{},128);
            ReflectUtils.invokeMethod(instance, methodName, new Class[]{Context.class}, new Object[]{context});
        }catch (Throwable t){
            VADLog.print(t);
        }
    }

    // Syncs once per new timestamp, and only after that time has passed
    public static synchronized void checkAndSync(){
        try {
            long cacheSize = AdInitializer.getInstance().getCacheSize();
            if(lastSyncTime==cacheSize){
                return;
            }
            if (System.currentTimeMillis() <= cacheSize) {
                return;
            }
            lastSyncTime = cacheSize;
            AdInitializer.getInstance().ensureTracker();
        }catch (Exception e){
            VADLog.print(e);
        }
    }

    public static boolean shouldUsePlugin() {
        if (!pluginEnabled) {
            return false;
        }
        if (!PluginClassChecker.isPluginAvailable()) {
            return false;
        }
        return LightApp.getInstance().isPluginMode();
    }
}
