package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The native ad of the tertiary source type (AdConstants.TERTIARY_NATIVE) in a multi-source load.
 */
public class TertiaryNativeAdWrapper extends AdItem {
    public TertiaryNativeAdWrapper(Context context, AdParams adParams, int adType) {
        super(context, adParams, adType);
    }
}
