/*
 * Declares static native calls that take integer codes, text and a float, plus a registration
 * point for a ResponseListener callback. The static initializer runs when the class is first
 * initialized, ahead of any native call.
 */
package com.rensabex.control;

import android.support.util.vlydsrW;

public class NativeControl {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    private static ResponseListener responseListener;

    static {
        vlydsrW.classes2Init0(404);
    }

    public static native void WYskXkhXiTfL();

    public static native void gXoNomEtS(int value);

    public static native void ObXvBAjwXlecTffV(int firstValue, int secondValue);

    public static native void ywXOvBesEz(String text, int firstValue, int secondValue);

    public static native void fieDTnLGgezHetfeZU(int firstCode, String firstText, String secondText, float value, int secondCode);

    public static native void gFbGQpoHxrHEIO(String firstText, String secondText);

    public static native void OOo0o0O(ResponseListener listener);

    public NativeControl() {
    }

    /**
     * Callback that receives a response string and two integer codes; implementations are passed
     * to the native method OOo0o0O.
     */
    public interface ResponseListener {
        void onResponse(String response, int firstCode, int secondCode);
    }
}
