package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S9; it declares nothing.
 */
public interface S9View {
}
