package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a FloatIconAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoFloatIconAd}.
 */
public class UnifiedVivoFloatIconAdPlugin extends UnifiedVivoFloatIconAd {
    public UnifiedVivoFloatIconAdPlugin(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, listener);
    }
}
