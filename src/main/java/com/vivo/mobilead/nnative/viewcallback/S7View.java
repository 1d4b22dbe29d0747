package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S7; it declares nothing.
 */
public interface S7View {
}
