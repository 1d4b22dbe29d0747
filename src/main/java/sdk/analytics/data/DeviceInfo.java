/*
 * Holds app, device and user attributes as public fields with one shared static instance slot. The
 * string fields start empty rather than null, and the session count starts at zero. Beside them
 * sit native methods, including a static one returning DeviceInfo, whose bodies are not Java.
 */
package sdk.analytics.data;

import android.support.util.vlydsrW;

import sdk.util.text.codec.bytes.ByteDecoder;

public class DeviceInfo {
    /**
     * Starts null; no Java statement in this class assigns it.
     */
    public static DeviceInfo instance;

    /**
     * Empty-string defaults keep these fields non-null after construction unless something
     * reassigns them.
     */
    public String appKey = "";
    public String appVersion = "";
    public String deviceId = "";
    public String osVersion = "";
    public String model = "";
    public String manufacturer = "";
    public String carrier = "";
    public String network = "";
    public String channel = "";
    public String language = "";
    public String country = "";
    /**
     * The only field set through ByteDecoder instead of a literal.
     */
    public String sdkVersion = ByteDecoder.decode(new byte[]{-10}, 198);
    public String userId = "";
    /**
     * Starts at zero; no Java code here changes it.
     */
    public int sessionCount = 0;

    static {
        vlydsrW.classes2Init0(722);
    }

    public static native DeviceInfo OOOo0O();

    public native void ooOOOo0();

    public native String O0O0o0();

    public native String O0o0ooO0();

    public native String OOO();

    public native String OOOOo0o0();

    public native int OOo0o0O();

    public native int OOo0ooOO();

    public native String OOooOO0();

    public native String Oo0O0O();

    public native String Oo0OO0();

    public native String OooO0OO();

    public native String o0OOOOOO();

    public native String o0OOoOO();

    public native String o0o0oo0();

    public native String o0oOoo();

    public native String o0oooO();

    public native String oO0O0o0();

    public native String oOooO();

    public native String ooO0();

    public native String ooO0OOO0();

    public native String ooo0O0O0();

    public native String oooO0O();

    public native String oooo0O();
}
