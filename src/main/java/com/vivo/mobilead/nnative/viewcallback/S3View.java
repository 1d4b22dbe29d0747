package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks an ad view of kind S3; it declares nothing.
 */
public interface S3View {
}
