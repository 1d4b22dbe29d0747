package ads.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;
import java.util.List;

import stringguard.ByteDecoder;
import stringguard.StringDecryptor;

public class NativeLogBridge implements LogSink {

    public static HashMap<String, String> sParams;

    public String tagName = StringDecryptor.decrypt(new byte[]{}, 77);
    public String logPrefix = ByteDecoder.decode(new byte[]{}, 133);
    public boolean loggingEnabled = true;

    static {
        vlydsrW.classes2Init0(72);
        sParams = new HashMap<>();
    }

    public static native void OOO(List<String> keys);

    @Override
    public native void OOo0o0O(int level, String tag, String message, Throwable throwable);

    public native void OOooOO0(boolean enabled);
}
