package com.vivo.mobilead.smallcard;

import com.vivo.ad.model.AdConfig;

/**
 * Told by a small-card ad whether its card is ready: the rendered card with its ad, or a failure.
 */
public interface NativeSmallCardCallback {
    void onLoadSuccess(SmallCardView cardView, AdConfig adConfig);

    void onLoadFailed();
}
