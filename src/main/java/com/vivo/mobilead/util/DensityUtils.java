package com.vivo.mobilead.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /** The screen orientation (Configuration.ORIENTATION_PORTRAIT 1, LANDSCAPE 2). */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The display's width in pixels (DeviceInfo2.getScreenWidth). */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The display's height in pixels (DeviceInfo2.getScreenHeight). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The display's density: the factor from a template's dp sizes to pixels. */
    public static float getModules(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
