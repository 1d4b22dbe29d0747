package ads.core2;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class PropertyStore {

    public final HashMap<String, String> values = new HashMap<>();

    static {
        vlydsrW.classes2Init0(762);
    }

    public static native PropertyStore OOooOO0(String name);

    public native String OOO(String key, String defaultValue);

    public final native boolean OOo0o0O(String key);
}
