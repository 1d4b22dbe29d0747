package ads.bridge;

import android.support.util.vlydsrW;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class NativeBridge {

    public LogSink logSink;
    public NativeLogBridge nativeLogger = new NativeLogBridge();
    public static volatile NativeBridge instance;
    public static ReentrantLock lock;

    static {
        vlydsrW.classes2Init0(698);
        lock = new ReentrantLock();
    }

    public static native NativeBridge OOo0o0O();

    public native void OOO(int level, String tag, String message, Throwable throwable);

    public native void OOOOo0o0(List<String> keys);

    public native void OOooOO0(boolean enabled);
}
