package ads.storage;

import android.content.Context;
import android.support.util.vlydsrW;

public final class NativeStorage {

    static {
        vlydsrW.classes2Init0(507);
    }

    public static native void oooo0O(Context context);

    public static native void OOOOo0o0(int key, int value);

    public static native int OOO(int key);

    public static native void OOooOO0(int key, byte[] value);

    public static native byte[] OOo0o0O(int key);
}
