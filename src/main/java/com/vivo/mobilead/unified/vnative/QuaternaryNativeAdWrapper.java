package com.vivo.mobilead.unified.vnative;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * The native ad of the quaternary source type (AdConstants.QUATERNARY_NATIVE) in a multi-source load.
 */
public class QuaternaryNativeAdWrapper extends AdItem {
    public QuaternaryNativeAdWrapper(Context context, AdParams adParams, int adType) {
        super(context, adParams, adType);
    }
}
