/*
 * Starts a plugin activity by pointing an Intent at a host container activity. doLoad splits the
 * target into an optional plugin activity and the plugin class name, and writes the plugin id and
 * class name into the intent extras. It then picks the class to launch: an explicit class named by
 * an extra, then the named plugin activity, then a proxy named by an extra, and last a container
 * chosen from the plugin's ActivityConfig launch mode and process. The intent goes out through
 * startActivity or startActivityForResult, and the result is 0 on success. Any failure becomes a
 * LoadException.
 */
package com.vivo.adloadsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

import strings.runtime.decode.codec.impl.StringDecoder;
import strings.runtime.decode.codec.impl.ByteDecoder;

public class ActivityLoader extends PluginLoader<Intent, Integer> {
    /**
     * singleTask and singleInstance each get their own container. Standard, singleTop and any
     * other value fall back to the standard container.
     */
    private Class getContainerClass(int launchMode) {
        switch (launchMode) {
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                return SingleTaskContainerActivity.class;
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                return SingleInstanceContainerActivity.class;
            default:
                return StandardContainerActivity.class;
        }
    }

    /**
     * An activity counts as running in another process only when its processName is set and
     * differs from the host package name. A processName equal to the package name keeps the plain
     * container; any other name asks findProxyClass for a split-specific proxy.
     */
    private Class resolveContainerClass(Context context, ActivityConfig activityConfig, PluginLoadInfo pluginLoadInfo, int launchMode) {
        boolean isOtherProcess = false;
        if (!TextUtils.isEmpty(activityConfig.processName) && !TextUtils.equals(context.getPackageName(), activityConfig.processName)) {
            isOtherProcess = true;
        }
        AdLogger.info(StringDecoder.decode(new byte[]{}, 83), ByteDecoder.decode(new byte[]{}, 69) + isOtherProcess);
        if (isOtherProcess) {
            return findProxyClass(pluginLoadInfo, launchMode);
        }
        return getContainerClass(launchMode);
    }

    /**
     * Starts from the launch-mode container. When the plugin declares split names, it tries the
     * class built from the first split name, a fixed string and the container's simple name. If
     * that class is missing, the error is logged and the plain container is kept.
     */
    private Class findProxyClass(PluginLoadInfo pluginLoadInfo, int launchMode) {
        Class containerClass = getContainerClass(launchMode);
        if (pluginLoadInfo.splitNames != null && pluginLoadInfo.splitNames.length > 0) {
            String className = pluginLoadInfo.splitNames[0] + ByteDecoder.decode(new byte[]{}, 37) + containerClass.getSimpleName();
            try {
                containerClass = Class.forName(className);
            } catch (ClassNotFoundException e2) {
                AdLogger.error(StringDecoder.decode(new byte[]{}, 208), ByteDecoder.decode(new byte[]{}, 62) + className, e2);
            }
        }
        return containerClass;
    }

    /**
     * Walks the superclass chain of the named class up to Object and reports whether
     * ContainerProxyActivity appears in it. A class name that cannot be found yields false.
     */
    private boolean isContainerProxy(String proxyClassName) {
        try {
            Class srcClass = Class.forName(proxyClassName);
            while (srcClass != Object.class) {
                if (srcClass == ContainerProxyActivity.class) {
                    return true;
                }
                srcClass = srcClass.getSuperclass();
            }
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null, so loadWithInfo keeps the caller's context and builds only the plugin class
     * loader for this loader.
     */
    @Override
    public Context createContext(Context baseContext, PluginLoadInfo pluginInfo) {
        return null;
    }

    @Override
    public Integer doLoad(Context context, PluginLoadInfo pluginLoadInfo, String target, Intent intent) throws LoadException {
        String className;
        Class containerClass = null;
        String pluginAct = "";
        // A target may carry the host activity and the plugin activity as two parts
        if (!target.contains(ByteDecoder.decode(new byte[]{}, 48))
                || target.split(ByteDecoder.decode(new byte[]{}, 69)).length != 2) {
            // With no separator, or a split that does not give exactly two parts, the whole target
            // is the class name and pluginAct stays empty.
            className = target;
        } else {
            String[] s = target.split(ByteDecoder.decode(new byte[]{}, 114));
            pluginAct = s[0];
            className = s[1];
            // The first part must not itself be a container proxy. Such a target is rejected
            // before any extras are written to the intent.
            if (isContainerProxy(pluginAct)) {
                AdLogger.warn(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 154));
                throw new LoadException(new Exception(ByteDecoder.decode(new byte[]{}, 225)));
            }
        }
        Bundle bundle = new Bundle();
        // The extras are added before the launch class is chosen, so every launch path below
        // carries the plugin id and the class name.
        bundle.putInt(ByteDecoder.decode(new byte[]{}, 227), pluginLoadInfo.getPluginId());
        bundle.putString(ByteDecoder.decode(new byte[]{}, 5), className);
        intent.putExtras(bundle);
        ClassLoader classLoader = pluginLoadInfo.classLoader;
        if (classLoader != null) {
            // Reading the extras back with the plugin class loader lets Parcelable values whose
            // classes are defined in the plugin be unmarshalled.
            intent.setExtrasClassLoader(classLoader);
        }
        // When the target gave no plugin activity, an intent extra may still name one.
        if (TextUtils.isEmpty(pluginAct)) {
            pluginAct = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 221));
        }
        try {
            Class cls = null;
            // Order of precedence: a class named by this extra wins, then pluginAct, then a proxy
            // named by another extra, and last a container chosen from the activity config.
            String activName = intent.getStringExtra(ByteDecoder.decode(new byte[]{}, 20));
            if (!TextUtils.isEmpty(activName)) {
                cls = Class.forName(activName);
                AdLogger.debug(StringDecoder.decode(new byte[]{}, 19), ByteDecoder.decode(new byte[]{}, 168) + cls);
            } else {
                if (!TextUtils.isEmpty(pluginAct)) {
                    cls = Class.forName(pluginAct);
                } else {
                    String proxyName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 19));
                    if (TextUtils.isEmpty(proxyName)) {
                        containerClass = null;
                    } else {
                        try {
                            containerClass = Class.forName(proxyName);
                            AdLogger.debug(ByteDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 30) + containerClass);
                        } catch (ClassNotFoundException e) {
                            // A proxy name that cannot be loaded is logged and treated as absent,
                            // so the config-based choice below still runs.
                            containerClass = null;
                            AdLogger.debug(ByteDecoder.decode(new byte[]{}, 140), ByteDecoder.decode(new byte[]{}, 40) + containerClass + ByteDecoder.decode(new byte[]{}, 232), e);
                        }
                    }
                    Class proxycls = containerClass;
                    if (proxycls == null) {
                        // No explicit container given: pick one from the plugin's activity config
                        ActivityConfig configInfo = pluginLoadInfo.findActivityInfo(className);
                        if (configInfo == null) {
                            // An activity with no config falls back to launch mode 0, which
                            // reaches the default branch and returns the standard container.
                            cls = getContainerClass(0);
                        } else {
                            cls = resolveContainerClass(context, configInfo, pluginLoadInfo, configInfo.launchMode);
                            AdLogger.debug(ByteDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 216) + configInfo + StringDecoder.decode(new byte[]{}, 228) + cls);
                        }
                    } else {
                        cls = proxycls;
                    }
                }
            }
            intent.setClass(context, cls);
            if (!(context instanceof Activity)) {
                AdLogger.warn(ByteDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 242));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), which Android requires when an
                // activity is started from a context that is not an Activity.
                intent.addFlags(268435456);
            }
            // A missing request code reads as -1. Only a positive code combined with an Activity
            // context uses startActivityForResult; every other case uses startActivity.
            int requestCode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 140), -1);
            AdLogger.debug(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 172) + requestCode + ByteDecoder.decode(new byte[]{}, 46) + context);
            int inAnim = intent.getIntExtra(ByteDecoder.decode(new byte[]{}, 83), 0);
            int outAnim = intent.getIntExtra(ByteDecoder.decode(new byte[]{}, 245), 0);
            if (requestCode <= 0 || !(context instanceof Activity)) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
            // The transition override needs both animation ids to be positive and the context to
            // be an Activity. Missing extras read as 0 and skip it.
            if ((context instanceof Activity) && inAnim > 0 && outAnim > 0) {
                ((Activity) context).overridePendingTransition(inAnim, outAnim);
            }
            return 0;
        } catch (Exception e2) {
            String msg = StringDecoder.decode(new byte[]{}, 152) + className + StringDecoder.decode(new byte[]{}, 148) + pluginAct + StringDecoder.decode(new byte[]{}, 184);
            AdLogger.warn(ByteDecoder.decode(new byte[]{}, 28), msg, e2);
            throw new LoadException(e2);
        }
    }
}
