/*
 * A PayManager.ResultListener with no fields, so each result is handled only natively.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class ResultForwarderC implements PayManager.ResultListener {
    static {
        vlydsrW.classes2Init0(637);
    }

    @Override
    public native void onResult(boolean z, String str);
}
