package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup window in an activity, at a gravity and offset in the given parent or, without one,
 * in the activity's window.
 */
public class PopupUtils {

    public static void showAtLocation(Activity activity, PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        if (popupWindow == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        popupWindow.showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(), gravity, x, y);
    }
}
