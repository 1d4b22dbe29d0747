package com.vivo.mobilead.unified.base.p;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context (views are often built with a wrapped context) so that
 * dialogs and popups get a window token.
 */
public class ContextUtils {

    /** The activity {@code context} is or wraps; null when there is none. */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    /** The activity behind {@code context}, or {@code context} itself when there is none. */
    public static Context getActivityContext(Context context) {
        Activity activity = getActivity(context);
        return activity != null ? activity : context;
    }

    /** The context to build a dialog with: the activity when there is one. */
    public static Context getDialogContext(Context context) {
        return getActivityContext(context);
    }
}
