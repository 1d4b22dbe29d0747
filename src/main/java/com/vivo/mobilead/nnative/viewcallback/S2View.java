package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S2; it declares nothing.
 */
public interface S2View {
}
