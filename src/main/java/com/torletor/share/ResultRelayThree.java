/*
 * ResultCallback that stores an IntPairTask in the public final field intPairTaskReference at
 * construction; onResult is native and takes the ResponseData it is given.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayThree implements ResultCallback {

    static {
        vlydsrW.classes2Init0(3);
    }

    public ResultRelayThree(IntPairTask intPairTaskReference) {
        this.intPairTaskReference = intPairTaskReference;
    }

    public final IntPairTask intPairTaskReference;

    @Override
    public native void onResult(ResponseData responseData);
}
