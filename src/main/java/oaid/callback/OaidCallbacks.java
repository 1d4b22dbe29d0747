/*
 * Default bodies for IRegisterCallback.onComplete: the three-argument form ignores its input, and
 * the deprecated one forwards an empty string and null.
 */
package oaid.callback;

import com.reyun.plugin.oaid.IRegisterCallback;

public final class OaidCallbacks {
    public static void $default$onComplete(IRegisterCallback iRegisterCallback, String str, Exception exc) {
    }

    @Deprecated
    public static void $default$onComplete(IRegisterCallback iRegisterCallback) {
        iRegisterCallback.onComplete("", null);
    }
}
