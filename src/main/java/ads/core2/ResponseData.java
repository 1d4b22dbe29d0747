package ads.core2;

import android.support.util.vlydsrW;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseData {
    public final ArrayList<String> errors = new ArrayList<>();
    public final ArrayList<String> warnings = new ArrayList<>();

    public HashMap<String, String> headers;
    public String body;

    static {
        vlydsrW.classes2Init0(505);
    }

    public native void OOo0o0O(String json);
}
