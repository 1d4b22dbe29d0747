package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S6; it declares nothing.
 */
public interface S6View {
}
