package com.vivo.mobilead.bridge;

import android.content.ContentValues;

/** Makes the host interface of an SDK built into the app (not loaded as a plugin). */
public final class AppModule {
    private AppModule() {
    }

    public static HostInterface creeteHostInterface() {
        return new HostInterface() {
            @Override
            public boolean isPluginMode() {
                return false;
            }

            @Override
            public ContentValues getPluginInfo() {
                return new ContentValues();
            }

            @Override
            public void touchUpdatePlugin() {
            }
        };
    }
}
