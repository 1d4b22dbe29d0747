/*
 * ResultCallback whose constructor takes a SocialManager; it declares no instance fields, and its
 * native onResult receives the ResponseData.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.ResponseData;

public class ResultRelaySeven implements ResultCallback {

    static {
        vlydsrW.classes2Init0(556);
    }

    public ResultRelaySeven(SocialManager manager) {
    }

    @Override
    public native void onResult(ResponseData responseData);
}
