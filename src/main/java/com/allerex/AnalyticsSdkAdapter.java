package com.allerex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.vlydsrW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sdk.callback.FinishListener;
import sdk.platform.analytics.AnalyticsProvider;

import org.json.JSONObject;

/**
 * Adapter over AnalyticsProvider whose behaviour is almost entirely native. The public static
 * dispatch helpers give other classes in this package a way to reach its private natives.
 */
public class AnalyticsSdkAdapter extends AnalyticsProvider {
    /**
     * Static, so one FinishListener is shared by every adapter instance. getSdk returns null until
     * it is set.
     */
    private static FinishListener sdk = null;

    /**
     * Per-instance event list. getPendingEvents hands out this same list, not a copy, so changes
     * made through it affect the adapter.
     */
    private List<String> pendingEvents = new ArrayList<>();
    public boolean initialized = false;
    public static final String PLUGIN_NAME = null;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(268);
    }

    private static native String ooO0();

    public static FinishListener getSdk() {
        return sdk;
    }

    public static List getPendingEvents(AnalyticsSdkAdapter adapter) {
        return adapter.pendingEvents;
    }

    private native void oOooO(Context context, String adId);

    /**
     * Overrides the provider's init. The boolean result comes straight from native code.
     */
    @Override
    public native boolean init(Context context);

    private native void Oo0OO0(JSONObject json);

    public static native void oooO0O(FinishListener sdk);

    private native boolean Oo0O0O(String name);

    private native void OOOo0O(String eventName, String data);

    private native void ooo0O0O0(String event);

    private native void OooO0OO(String eventName, String data);

    private native void o0OOoOO(String msg);

    private native void O0o0ooO0(String msg);

    private native void o0oOoo(JSONObject json);

    /**
     * Each dispatch helper passes its arguments unchanged to one private native method of the
     * given adapter. A null adapter throws NullPointerException.
     */
    public static void dispatchLog(AnalyticsSdkAdapter adapter, String msg) {
        adapter.o0OOoOO(msg);
    }

    public static void dispatchTrackEvent(AnalyticsSdkAdapter adapter, String eventName, String data) {
        adapter.OooO0OO(eventName, data);
    }

    public static void dispatchInit(AnalyticsSdkAdapter adapter, Context context, String msg) {
        adapter.oOooO(context, msg);
    }

    public static void dispatchAttribution(AnalyticsSdkAdapter adapter, JSONObject data) {
        adapter.o0oOoo(data);
    }

    public static void dispatchReportEvent(AnalyticsSdkAdapter adapter, String event) {
        adapter.ooo0O0O0(event);
    }

    public static void dispatchMessage(AnalyticsSdkAdapter adapter, String msg) {
        adapter.O0o0ooO0(msg);
    }

    /**
     * Activity lifecycle callbacks are all native. They must keep these exact signatures to remain
     * overrides.
     */
    @Override
    public native void onCreate(Activity context);

    @Override
    public native void event(Context context, String key);

    @Override
    public native void event(Context context, String key, String arch);

    @Override
    public native void event(Context context, String eventName, HashMap<String, String> some);

    @Override
    public native void pay(double a1, double a2, int a3);

    @Override
    public native void pay(double a1, String a2, int a3, double a4, int a5);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onResume(Activity context);

    @Override
    public native void onPause(Activity context);

    @Override
    public native void onDestroy(Activity context);
}
