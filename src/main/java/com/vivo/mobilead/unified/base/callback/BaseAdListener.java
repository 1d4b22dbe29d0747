package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * The failure callback all ad loaders share.
 */
public interface BaseAdListener {
    void onAdFailed(VivoAdError error);
}
