package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S8; it declares nothing.
 */
public interface S8View {
}
