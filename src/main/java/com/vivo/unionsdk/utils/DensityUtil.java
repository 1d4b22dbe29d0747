package com.vivo.unionsdk.utils;

import android.content.Context;

/**
 * Converts density-independent sizes into pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
