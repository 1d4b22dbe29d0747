/*
 * Stand-in for the packer runtime. In the shipped app this class registers the native bodies of
 * the classes that call it, from the packer's native library, which the project does not hold.
 * Here both init methods return and do nothing: a native method called later ends in
 * UnsatisfiedLinkError, the packer boundary.
 */
package android.support.util;

public final class vlydsrW {
    private vlydsrW() {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
