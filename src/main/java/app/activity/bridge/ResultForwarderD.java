/*
 * Listener with no state; its onResult body is native, not Java.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class ResultForwarderD implements PayManager.ResultListener {
    static {
        vlydsrW.classes2Init0(75);
    }

    @Override
    public native void onResult(boolean z, String str);
}
