package com.vivo.mobilead.lottie.utils;

/**
 * Float arithmetic the path helpers need.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Floor modulus: the remainder of x / y that has the sign of y, so a negative position wraps
     * back into [0, y).
     */
    public static float floorMod(float x, float y) {
        return x - y * (float) Math.floor(x / y);
    }
}
