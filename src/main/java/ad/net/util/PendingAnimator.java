package ad.net.util;

import android.util.Log;

public class PendingAnimator {
    public static final String TAG = "PendingAnimator";

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
