package com.vivo.ad.nativead;

/**
 * One filled native ad as the SDK hands it to {@link NativeAdListener} (AbstractNativeResponse is
 * the SDK's base of it).
 */
public interface NativeResponse {
}
