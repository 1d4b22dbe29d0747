/*
 * Base for a native-ad request that keeps the listener for subclasses, which start loading in
 * loadAds and receive configs in onAdsLoaded; getRequestKey returns the same constant string on
 * every call.
 */
package com.vivo.ad.nativeview;

import android.content.Context;

import com.vivo.ad.AdRequest;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;

import java.util.List;

import obfuscation.strings.decode.text.core.StringDecoder;

public abstract class NativeAdRequest extends AdRequest {

    public NativeAdListener adListener;

    public NativeAdRequest(Context context, NativeAdParams nativeAdParams, NativeAdListener listener) {
        super(context, nativeAdParams);
        adListener = listener;
    }

    public abstract void loadAds();

    @Override
    public String getRequestKey() {
        return StringDecoder.decode(new byte[]{}, 228);
    }

    public abstract void onAdsLoaded(List<AdConfig> list);
}
