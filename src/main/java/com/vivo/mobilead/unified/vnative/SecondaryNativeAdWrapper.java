package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The native ad of the secondary source type (AdConstants.SECONDARY_NATIVE) in a multi-source load.
 */
public class SecondaryNativeAdWrapper extends AdItem {
    public SecondaryNativeAdWrapper(Context context, AdParams adParams, int adType) {
        super(context, adParams, adType);
    }
}
