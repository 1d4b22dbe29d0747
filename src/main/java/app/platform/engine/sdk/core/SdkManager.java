package app.platform.engine.sdk.core;

import android.content.Context;
import android.support.util.vlydsrW;

import app.imageloader.util.ConfigLoader;
import app.registry.ComponentRegistry;
import app.platform.engine.sdk.cache.SdkEnvironment;

public class SdkManager extends ComponentRegistry {

    static {
        vlydsrW.classes2Init0(814);
    }

    public ConfigLoader store = null;

    public static native SdkManager OOo0o0O();

    public SdkManager() {
        store = ConfigLoader.getInstance(SdkEnvironment.getInstance().getConfigSource());
    }

    public native String OOO(String data, boolean encrypt);

    public native String OOOOo0o0(String keysCsv, String valuesCsv);

    public native String OOooOO0(String data);

    public native boolean oooo0O(Context context, String className);
}
