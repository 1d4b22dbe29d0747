package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * The callbacks all ad loaders share: the load failed, or its winning ad is ready (MultiAdLoader
 * hands the listener to the winner). A loader whose media listener has no ready member leaves
 * onAdReady as it is.
 */
public interface BaseAdListener {
    void onAdFailed(VivoAdError error);

    default void onAdReady() {
    }
}
