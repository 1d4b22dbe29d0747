package lib.sdk.core.view.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main looper for delayed UI work.
 */
public final class HandlerHolder {
    private static volatile Handler handler;

    public static Handler handler() {
        if (handler == null) {
            synchronized (HandlerHolder.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
