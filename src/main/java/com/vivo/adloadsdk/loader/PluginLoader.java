/*
 * Base for loaders that run one plugin action with a typed parameter and result. loadWithInfo
 * reports a start event, builds a plugin context or at least the plugin class loader, and
 * registers the plugin with PluginManager. It then calls the subclass's doLoad and reports failure
 * or success along with the elapsed time. load and loadById differ only in how they find the
 * PluginLoadInfo, and the PluginClassLoader is created once per PluginLoadInfo and cached on it.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.ReportHelper;
import com.vivo.adloadsdk.manager.PluginManager;

import java.util.Arrays;

import strings.runtime.decode.codec.impl.StringDecoder;
import strings.runtime.decode.codec.impl.ByteDecoder;

public abstract class PluginLoader<P, R> {
    public abstract R doLoad(Context context, PluginLoadInfo pluginLoadInfo, String str, P p) throws LoadException;

    /**
     * Wraps the base context in a PluginContext bound to the plugin's cached or new class loader.
     * Subclasses may return null to skip the wrapping.
     */
    public Context createContext(Context baseContext, PluginLoadInfo pluginInfo) {
        PluginContext pluginContext = new PluginContext();
        pluginContext.init(pluginInfo, baseContext, (PluginClassLoader) createClassLoader(pluginInfo, baseContext));
        return pluginContext;
    }

    public ClassLoader createClassLoader(PluginLoadInfo pluginInfo, Context baseContext) {
        PluginClassLoader classLoader = pluginInfo.classLoader;
        if (classLoader != null) {
            return classLoader;
        }
        // The new loader takes the plugin dex path, the plugin directory for optimized output, the
        // native library path, and the caller's class loader as its parent.
        PluginClassLoader classLoader2 = new PluginClassLoader(pluginInfo.getDexPath(), pluginInfo.pluginDir, pluginInfo.libPath, baseContext.getClassLoader());
        AdLogger.info(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 147) + pluginInfo.pluginName);
        if (pluginInfo.splitNames != null) {
            classLoader2.setPrefixes(Arrays.asList(pluginInfo.splitNames));
        }
        // Caching the loader on the info makes later calls for the same plugin return this same
        // instance.
        pluginInfo.classLoader = classLoader2;
        return classLoader2;
    }

    public R loadById(Context context, P param, int pluginId, String name) {
        return loadWithInfo(context, param, PluginManager.getInstance().getPluginInfo(pluginId), name);
    }

    public R loadWithInfo(Context context, P params, PluginLoadInfo pluginLoadInfo, String target) {
        // The start event with code 0 is sent even when pluginLoadInfo is null. Failures are
        // reported with -1 and a non-null result with 1.
        ReportHelper.reportPluginEvent(pluginLoadInfo, target, 0, 0L, getClass().getSimpleName(), null);
        long start = System.currentTimeMillis();
        if (pluginLoadInfo == null) {
            AdLogger.error(StringDecoder.decode(new byte[]{}, 247), ByteDecoder.decode(new byte[]{}, 241) + target);
            ReportHelper.reportPluginEvent(pluginLoadInfo, target, -1, 0L, getClass().getSimpleName(), new Exception(ByteDecoder.decode(new byte[]{}, 234)));
            return null;
        }
        Context versionCompatibleContext = createContext(context, pluginLoadInfo);
        ClassLoader classLoader = null;
        // When createContext returns null, as ActivityLoader's does, the caller's context is kept
        // and the class loader is still created, so registration below always receives a loader.
        if (versionCompatibleContext == null) {
            classLoader = createClassLoader(pluginLoadInfo, context);
        } else {
            context = versionCompatibleContext;
            classLoader = versionCompatibleContext.getClassLoader();
        }
        PluginManager.getInstance().registerPlugin(pluginLoadInfo, classLoader);
        Object result = null;
        try {
            result = doLoad(context, pluginLoadInfo, target, params);
        } catch (LoadException e) {
            AdLogger.error(ByteDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 47) + e);
            ReportHelper.reportPluginEvent(pluginLoadInfo, target, -1, System.currentTimeMillis() - start, getClass().getSimpleName(), e);
        }
        // Success is reported only for a non-null result, so a doLoad that returns null counts as
        // neither success nor failure.
        if (result != null) {
            ReportHelper.reportPluginEvent(pluginLoadInfo, target, 1, System.currentTimeMillis() - start, getClass().getSimpleName(), null);
        }
        AdLogger.info(ByteDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 125) + result + StringDecoder.decode(new byte[]{}, 46) + (System.currentTimeMillis() - start));
        return (R) result;
    }

    public R load(Context context, P params, String target) {
        return loadWithInfo(context, params, PluginManager.getInstance().getCurrentPlugin(), target);
    }
}
