package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Callbacks of a native ad load: the filled ads, or why none came; then clicks, shows and close.
 */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> adList);

    void onNoAD(AdError error);

    void onClick(NativeResponse nativeResponse);

    void onAdShow(NativeResponse nativeResponse);

    void onAdClose();
}
