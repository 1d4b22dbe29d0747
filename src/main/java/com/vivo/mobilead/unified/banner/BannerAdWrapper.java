package com.vivo.mobilead.unified.banner;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAdWrapper;

/**
 * The banner ad of one source in the unified SDK's ad selection.
 */
public abstract class BannerAdWrapper extends UnifiedAdWrapper {
    public BannerAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }
}
