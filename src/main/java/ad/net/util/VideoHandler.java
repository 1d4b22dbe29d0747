package ad.net.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class VideoHandler extends Handler {

    public final WeakReference<Handler.Callback> callbackRef;

    /**
     * Use the provided {@link Looper} instead of the default one.
     *
     * @param callback The callback interface in which to handle messages, or null.
     *                 It is held only through a weak reference.
     * @param looper   The looper.
     */
    public VideoHandler(Callback callback, Looper looper) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Callback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.handleMessage(msg);
        }
    }
}
