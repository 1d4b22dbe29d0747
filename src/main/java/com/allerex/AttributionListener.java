package com.allerex;

import android.support.util.vlydsrW;

import com.reyun.solar.engine.OnAttributionListener;

import org.json.JSONObject;

/**
 * Attribution listener bound to one adapter. Success delivers JSON data, and failure delivers an
 * int code.
 */
public class AttributionListener implements OnAttributionListener {
    public final AnalyticsSdkAdapter adapter;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(288);
    }

    public AttributionListener(AnalyticsSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void onAttributionSuccess(JSONObject data);

    @Override
    public native void onAttributionFail(int code);
}
