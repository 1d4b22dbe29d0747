package sdk.net;

import android.app.Activity;
import android.support.util.vlydsrW;

import org.json.JSONObject;

import app.common.text.codec.strings.ByteDecoder;
import app.registry.ComponentRegistry;

public class AdRequest extends ComponentRegistry {

    static {
        vlydsrW.classes2Init0(785);
    }

    public static native AdRequest OOOo0O();

    public JSONObject response;

    public int errorCode = -1;
    public String adUnitId = "";
    public String baseUrl = ByteDecoder.decode(new byte[]{}, 240);
    public String apiKey = ByteDecoder.decode(new byte[]{}, 75);

    public boolean loaded = false;
    public int retryCount = -1;
    public String sessionId = "";
    public boolean closed = false;
    public boolean clicked = false;
    public int priority = 1;

    public native int o0oooO();

    public native String OOo0ooOO();

    public native String Oo0O0O();

    public native int ooO0();

    public interface ResultCallback {
        void onResult(int errorCode);
    }

    public final native void OOO(String requestId);

    public final native void OOOOo0o0(String apiKey);

    public native void oO0O0o0(final Activity activity, final int retryCount);

    public native void ooo0O0O0(final Activity activity, final int retryCount);

    public native void oooO0O(final Activity activity, final int retryCount);

    public native boolean O0o0ooO0();

    public native boolean o0OOoOO();

    public native void OooO0OO(ResultCallback cb);

    public final native void a();

    public native String o0OOOOOO();

    public native String o0oOoo();

    public native int oooo0O();

    public static int getErrorCode(AdRequest request) {
        return request.errorCode;
    }

    public native String Oo0OO0(String key);

    public native String oOooO();

    public static void applyApiKey(AdRequest request, String apiKey) {
        request.OOOOo0o0(apiKey);
    }

}
