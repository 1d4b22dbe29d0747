/*
 * ResultCallback bound to one IntTask, which the constructor stores in a final field; onResult is
 * native and receives the ResponseData.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayFour implements ResultCallback {

    static {
        vlydsrW.classes2Init0(226);
    }

    public ResultRelayFour(IntTask intTask) {
        this.intTask = intTask;
    }

    public final IntTask intTask;

    @Override
    public native void onResult(ResponseData responseData);
}
