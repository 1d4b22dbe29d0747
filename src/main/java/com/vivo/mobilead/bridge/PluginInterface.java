package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plugin host's side of the SDK: plugin download, the plugin-update query and the host's
 * plugin event reports.
 */
public interface PluginInterface {

    /** Told the plugin-update answer (the data object as JSON text) or why it failed. */
    interface OnPluginUpdateListener {
        void onSuccess(String data);

        void onFailure(String message, int code);
    }

    File downloadPlugin(Context context, String path, String url, List<Integer> types, PluginDownloadListener listener);

    void queryNetWorkUpdate(int type, int version, OnPluginUpdateListener listener);

    void reportPlugin(String eventType, HashMap<String, String> params);

    void reportPlugin(Map<String, String> params);
}
