package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a NativeExpressAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoNativeExpressAd}.
 */
public class UnifiedVivoNativeExpressAdPlugin extends UnifiedVivoNativeExpressAd {
    public UnifiedVivoNativeExpressAdPlugin(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, listener);
    }
}
