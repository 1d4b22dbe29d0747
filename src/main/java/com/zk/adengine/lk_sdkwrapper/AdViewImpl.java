package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad view built by createViewAsync: the scene is loaded later on the main looper, not in the
 * constructor, so the caller gets the view back at once.
 */
public class AdViewImpl extends AdView {

    public AdViewImpl(Activity activity, Context context, int type, String jsonFilePath, HashMap<ZkViewSDK.AdParamKey, Object> params,
                      int index, Map styles, ZkViewSDK.AdCallback callback) {
        super(activity, context, type, jsonFilePath, params, index, styles, callback);
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdViewImpl.super.load();
            }
        });
    }
}
