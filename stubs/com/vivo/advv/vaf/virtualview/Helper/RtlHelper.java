package com.vivo.advv.vaf.virtualview.Helper;

/**
 * Stand-in for the VirtualView renderer's right-to-left helper (com.vivo.advv): swaps the
 * engine's left (1) and right (2) gravity bits.
 */
public class RtlHelper {
    public static int resolveRtlGravity(int gravity) {
        int swapped = gravity & ~3;
        if ((gravity & 1) != 0) {
            swapped |= 2;
        }
        if ((gravity & 2) != 0) {
            swapped |= 1;
        }
        return swapped;
    }
}
