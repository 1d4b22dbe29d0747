/*
 * ResultCallback that keeps one IntPairTask in a public final field set by its constructor;
 * onResult is native and takes a ResponseData.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayTwo implements ResultCallback {

    static {
        vlydsrW.classes2Init0(135);
    }

    public ResultRelayTwo(IntPairTask intPairTask) {
        this.intPairTask = intPairTask;
    }

    public final IntPairTask intPairTask;

    @Override
    public native void onResult(ResponseData responseData);
}
