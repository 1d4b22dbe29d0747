package com.vivo.unionsdk.open.template;

import android.content.Context;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;

/**
 * A named call into the SDK client, built as
 * {@code SdkCall.newCall(name).withContext(ctx).setCallback(cb).call()}. The client picks a
 * handler for the name and answers through the callback.
 */
public class SdkCall {
    private static final String TAG = "SdkCall";

    /** The client calls are handed to; the SDK client manager sets it when it starts. */
    private static volatile ISdkClient sClient;

    private final String call;
    private Context context;
    private SdkCallback callback;

    private SdkCall(String call) {
        this.call = call;
    }

    public static SdkCall newCall(String call) {
        return new SdkCall(call);
    }

    public static void setClient(ISdkClient client) {
        sClient = client;
    }

    public SdkCall withContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkCall setCallback(SdkCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Hands this call to the client; without a client the call is dropped and logged. */
    public void call() {
        ISdkClient client = sClient;
        if (client == null) {
            LOG.e(TAG, "no sdk client for call " + call);
            return;
        }
        client.doCall(this);
    }

    public String getCall() {
        return call;
    }

    public Context getContext() {
        return context;
    }

    public SdkCallback getCallback() {
        return callback;
    }
}
