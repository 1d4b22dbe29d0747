package com.vivo.mobilead.unified.base.overlay;

/**
 * The callback an overlay's H5 web view is given; no method of it is called yet.
 */
public interface WebCallback {
}
