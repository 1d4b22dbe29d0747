/*
 * Receives onResult(boolean, String) in native code and keeps no Java state of its own.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class ResultForwarderB implements PayManager.ResultListener {
    static {
        vlydsrW.classes2Init0(699);
    }

    @Override
    public native void onResult(boolean z, String str);
}
