/*
 * Stand-in for the Tencent GDT ad SDK's native helper (yaq.gdtadv, vendor SDK, not on any registry
 * this project reaches). Its bodies live in GDT's native library, which this project does not
 * hold: a call ends in UnsatisfiedLinkError.
 */
package yaq;

public class gdtadv {

    public static native void getVresult(int id, int version, Object... args);

    public static native int getIresult(int id, int version, Object... args);

    public static native boolean getZresult(int id, int version, Object... args);

    public static native float getFresult(int id, int version, Object... args);

    public static native Object getobjresult(int id, int version, Object... args);
}
