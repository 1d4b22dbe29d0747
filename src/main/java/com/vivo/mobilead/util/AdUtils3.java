/*
 * Groups view and ad helpers, most of them native methods whose bodies are not in Java. The static
 * initializer calls vlydsrW.classes3Init0 once, when the class is first initialized, and then sets
 * NEXT_ID. The Java methods hand out view ids and build filled, rounded-corner drawables. handleAd
 * is a public entry point that forwards to a private native method.
 */
package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.util.vlydsrW;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdUtils3 {
    private static final AtomicInteger NEXT_ID;

    static {
        // Runs before NEXT_ID is assigned. It runs once per class initialization.
        vlydsrW.classes3Init0(84);
        NEXT_ID = new AtomicInteger(1);
    }

    public static native int a();

    @SuppressLint({"JavascriptInterface"})
    public static native com.vivo.mobilead.lookup.AdWebView a(Context context, com.vivo.ad.model.AdConfig adConfig, String source, String extra, com.vivo.mobilead.unified.base.bridge.AdBridgeListener listener);

    public static native com.vivo.mobilead.unified.base.card.AdCardView a(com.vivo.ad.model.AdConfig adConfig, Context context, com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener clickListener, int type);

    public static native void a(ViewGroup parent);

    public static native void a(com.vivo.ad.model.AdConfig adConfig);

    public static native Drawable a(Context context);

    public static native void a(com.vivo.ad.model.AdConfig adConfig, com.vivo.mobilead.net.NetCallback callback);

    public static native void a(com.vivo.ad.model.AdConfig adConfig, String url, long timeoutMs, com.vivo.mobilead.net.NetCallback callback);

    public static native void b(com.vivo.ad.model.AdConfig adConfig);

    /**
     * Passes both arguments unchanged to the private native b.
     */
    public static void handleAd(final com.vivo.ad.model.BaseAdInfo ad, final com.vivo.ad.model.AdConfig adConfig) {
        b(ad, adConfig);
    }

    private static native void a(String url, com.vivo.ad.model.AdConfig config);

    private static native void b(com.vivo.ad.model.BaseAdInfo ad, com.vivo.ad.model.AdConfig adConfig);

    public static native void a(List<com.vivo.ad.model.AdConfig> adConfigs);

    public static native boolean a(View v, int flag);

    public static native int a(View v);

    public static native Rect c(View v);

    public static native int[] d(View v);

    public static native boolean a(View v, int x, int y);

    public static native float b(View v);

    /**
     * Variant that also takes a stroke width and color, unlike createRoundDrawable.
     */
    public static native Drawable a(float[] radii, float strokeWidth, int strokeColor);

    public static native Drawable b(Context context);

    /** A new id for a view built in code. */
    public static int nextId() {
        // Same result as generateViewId.
        return generateViewId();
    }

    public static int generateViewId() {
        // The platform hands out ids that do not collide with ids generated at build time, and it
        // needs API level 17 or later.
        return View.generateViewId();
    }

    /** A rectangle filled with {@code color}; corners from {@code radii} (8 values) or, when null, all {@code radius}. */
    public static Drawable createRoundDrawable(float[] radii, float radius, int color) {
        // A new GradientDrawable is a rectangle by default. setCornerRadii expects 8 values as x/y
        // pairs, running from the top-left corner clockwise. When radii is given, radius is
        // ignored.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    public static Drawable createBackground(float[] radii, float radius, int color) {
        // Same as createRoundDrawable.
        return createRoundDrawable(radii, radius, color);
    }
}
