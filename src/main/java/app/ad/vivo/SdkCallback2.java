package app.ad.vivo;

import android.support.util.vlydsrW;

import app.ad.view.SdkInitManager;

/**
 * Init callback bound to the GalbeTecSdk instance given at construction.
 */
public class SdkCallback2 implements SdkInitManager.InitCallback2 {

    public final GalbeTecSdk sdk;

    static {
        vlydsrW.classes3Init0(65);
    }

    public SdkCallback2(GalbeTecSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public native void OOo0o0O();
}
