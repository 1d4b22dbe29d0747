/*
 * ResultCallback whose constructor takes a ShareTask; it declares no instance fields, and its
 * onResult is native.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelayOne implements ResultCallback {

    static {
        vlydsrW.classes2Init0(672);
    }

    public ResultRelayOne(ShareTask shareTask) {
    }

    @Override
    public native void onResult(ResponseData responseData);
}
