package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S5; it declares nothing.
 */
public interface S5View {
}
