/*
 * Holds a long counter starting at zero and a static instance slot, next to a native static method
 * that returns SessionHolder.
 */
package sdk.analytics.data.session;

import android.support.util.vlydsrW;

public class SessionHolder {
    public long counter = 0;
    public static SessionHolder instance;

    static {
        vlydsrW.classes2Init0(218);
    }

    public static native SessionHolder OOo0o0O();
}
