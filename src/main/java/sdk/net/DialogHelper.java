package sdk.net;

import android.app.Activity;
import android.content.Context;
import android.support.util.vlydsrW;

public class DialogHelper {

    static {
        vlydsrW.classes2Init0(358);
    }

    public static native void OOO(final Activity Activity);

    public static native int OOo0o0O(Context context, float dp);

    public static native void OOooOO0(final Activity Activity);
}
