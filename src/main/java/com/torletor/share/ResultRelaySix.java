/*
 * ResultCallback whose constructor takes a MapTask; it declares no instance fields, and its
 * onResult is native.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelaySix implements ResultCallback {

    static {
        vlydsrW.classes2Init0(39);
    }

    public ResultRelaySix(MapTask mapTask) {
    }

    @Override
    public native void onResult(ResponseData responseData);
}
