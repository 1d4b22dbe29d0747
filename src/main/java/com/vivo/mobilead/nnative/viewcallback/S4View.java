package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S4; it declares nothing.
 */
public interface S4View {
}
