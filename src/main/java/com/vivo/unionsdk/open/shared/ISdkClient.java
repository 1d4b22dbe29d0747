package com.vivo.unionsdk.open.shared;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;

/**
 * The SDK client the game-facing API talks to (service-backed, H5-backed or the proxy that
 * queues calls until one of them is ready).
 */
public interface ISdkClient {
    void doCall(SdkCall sdkCall);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);
}
