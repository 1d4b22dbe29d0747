package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S1; it declares nothing.
 */
public interface S1View {
}
