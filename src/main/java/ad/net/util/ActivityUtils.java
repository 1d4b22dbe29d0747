/*
 * Static helpers that find the Activity behind a Context and test whether an Activity is still
 * usable.
 */
package ad.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; a null or
     * non-wrapper context ends the walk with null.
     */
    public static Activity findActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return !activity.isFinishing();
    }

}
