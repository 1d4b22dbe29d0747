/*
 * Inflates a layout from the host application's own resources: it looks up the layout's resource
 * id by name in the host package and inflates it into the given parent, wrapping any inflation
 * failure in a LoadException.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import strings.runtime.codec.text.pool.StringPool;

public class LayoutLoader extends PluginLoader<ViewGroup, View>{

    @Override
    public View doLoad(Context hostContext, PluginLoadInfo hostPlugin, String layoutName, ViewGroup root)
            throws LoadException {
        Resources hostResources = hostContext.getResources();
        String hostPackageName = hostContext.getPackageName();
        // The name is resolved against the host package, not the plugin; the resource type
        // argument comes from the string pool.
        int resLayoutId = hostResources.getIdentifier(layoutName, StringPool.decode(new byte[]{}, 112), hostPackageName);
        try {
            return LayoutInflater.from(hostContext).inflate(resLayoutId, root);
        } catch (Exception exception) {
            throw new LoadException(exception);
        }
    }
}
