package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S15; it declares nothing.
 */
public interface S15View {
}
