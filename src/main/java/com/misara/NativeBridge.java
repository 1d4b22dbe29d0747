/*
 * Declares static native entry points that take numbers, strings and string maps, with Java
 * supplying only the signatures. The static initializer runs on the first use of the class, before
 * any native call.
 */
package com.misara;

import android.support.util.vlydsrW;

import java.util.HashMap;

public final class NativeBridge {
    static {
        vlydsrW.classes2Init0(588);
    }

    private static native HashMap<String, String> OOo0o0O(String input);

    public static native void tQbFpHqXLKyQlUcze(double firstValue, double secondValue, int type);

    public static native void eDhdPhzBNU();

    public static native void DGGVB(double firstValue, String text, int firstCode, double secondValue, int secondCode);

    public static native void qNOdAEpwYQJxGyIlzzLc(String name, HashMap<String, String> params);

    public static native void EBhUIZXTBygXFgbmesr(String key, String value);

    public static native void OUOLuTSCv(String key, String value);

    private NativeBridge() {
    }
}
