package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

/**
 * Checks whether an activity can still show a window, and shows a {@link ShowTask} only then.
 */
public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A context can show a window when it is a live activity. */
    public static boolean isActivityValid(Context context) {
        return context instanceof Activity && isActivityAlive((Activity) context);
    }

    /** False only for an activity that is finishing or destroyed; other contexts count as alive. */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || isActivityAlive((Activity) context);
    }

    public static boolean isFinishing(Context context) {
        return context instanceof Activity && !isActivityAlive((Activity) context);
    }

    /** Runs {@code task} unless {@code context} is an activity that can no longer show it. */
    public static void safeShow(ShowTask task, Context context) {
        if (task == null || !isContextAlive(context)) {
            return;
        }
        try {
            task.show();
        } catch (Throwable t) {
            VADLog.print(t);
        }
    }

    public static void show(ShowTask task, Context context) {
        safeShow(task, context);
    }
}
