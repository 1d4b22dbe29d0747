package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S14; it declares nothing.
 */
public interface S14View {
}
