package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The native ad of the primary source type (AdConstants.PRIMARY_NATIVE) in a multi-source load.
 */
public class PrimaryNativeAdWrapper extends AdItem {
    public PrimaryNativeAdWrapper(Context context, AdParams adParams, int adType) {
        super(context, adParams, adType);
    }
}
