/*
 * ResultCallback tied to one IntPairTaskTwo, which the constructor stores in a public final field;
 * onResult is native and takes the ResponseData.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayFive implements ResultCallback {

    static {
        vlydsrW.classes2Init0(281);
    }

    public ResultRelayFive(IntPairTaskTwo intPairTaskTwo) {
        this.intPairTaskTwo = intPairTaskTwo;
    }

    public final IntPairTaskTwo intPairTaskTwo;

    @Override
    public native void onResult(ResponseData responseData);
}
