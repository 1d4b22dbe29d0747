/*
 * ResultCallback whose onResult is native; its constructor takes a MapTaskTwo, and the class
 * declares no instance fields, so it holds no Java state.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayEight implements ResultCallback {

    static {
        vlydsrW.classes2Init0(202);
    }

    public ResultRelayEight(MapTaskTwo mapTaskTwo) {
    }

    @Override
    public native void onResult(ResponseData responseData);
}
