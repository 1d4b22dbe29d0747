package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.update.PluginRepository;
import com.vivo.unionsdk.update.UpdateInfo;

/**
 * State of the downloaded client plugin (the "dynamic client"), read from the plugin record
 * PluginRepository keeps: available once the plugin was installed and switched on
 * (PluginLoader.loadPlugin), disabled while a record is kept but not switched on.
 */
public class DynamicClientStatus {
    private static final DynamicClientStatus INSTANCE = new DynamicClientStatus();

    private DynamicClientStatus() {
    }

    public static DynamicClientStatus getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        UpdateInfo info = storedPlugin();
        return info != null && info.enabled;
    }

    public boolean isDisabled() {
        UpdateInfo info = storedPlugin();
        return info != null && !info.enabled;
    }

    /** @return the version code of the stored plugin, "0" when there is none */
    public String getVersion() {
        UpdateInfo info = storedPlugin();
        return String.valueOf(info != null ? info.versionCode : 0);
    }

    private static UpdateInfo storedPlugin() {
        Context context = InternalHost.getContext();
        return context == null ? null : PluginRepository.getInstance(context).getUpdateInfo();
    }
}
