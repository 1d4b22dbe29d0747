package com.vivo.mobilead.bridge;

/**
 * The plugin host's side of the SDK.
 */
public interface PluginInterface {

    /** Told the plugin-update answer (the data object as JSON text) or why it failed. */
    interface OnPluginUpdateListener {
        void onSuccess(String data);

        void onFailure(int code, String message);
    }
}
