package sdk.net;

import android.support.util.vlydsrW;

import java.util.HashMap;
import java.util.Map;

import app.common.text.codec.strings.StringDecoder;

public class AdLoader {

    static {
        vlydsrW.classes2Init0(152);
    }

    public static class AdResponse {
        public String adId;
        public String adType;
        public String adUrl = StringDecoder.decode(new byte[]{}, 177);
    }

    public static ResponseCallback responseCallback;

    public static native void OOo0ooOO(HashMap<String, String> headers);

    public static native boolean o0OOOOOO();

    public static native void OOo0o0O(String adUnitId);

    public interface FinishCallback {
        void onFinish(AdResponse adResponse);
    }

    public interface ResponseCallback {
        void onResponse(String adType, String adId, String adUrl);
    }

    public static native void ooO0(final String adUnitId, final FinishCallback callback);

    public static native String o0oooO(final Map<String, ?> params);

    public static native AdResponse oooo0O(final String adUnitId);

    public static AdResponse fetchResponse(final String adUnitId) {
        return oooo0O(adUnitId);
    }

    public static native void OOooOO0(final ResponseCallback callback);

    public static ResponseCallback getResponseCallback() {
        return responseCallback;
    }
}
