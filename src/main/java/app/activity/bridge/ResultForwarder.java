/*
 * Stateless PayManager.ResultListener; onResult receives the flag and string in native code only.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class ResultForwarder implements PayManager.ResultListener {
    static {
        vlydsrW.classes2Init0(19);
    }

    @Override
    public native void onResult(boolean z, String str);
}
