package com.vivo.mobilead.bridge;

import android.content.ContentValues;

/** What the host app offers the SDK: whether the SDK runs as a plugin, the plugin's info, and a plugin update. */
public interface HostInterface {
    boolean isPluginMode();

    ContentValues getPluginInfo();

    void touchUpdatePlugin();
}
