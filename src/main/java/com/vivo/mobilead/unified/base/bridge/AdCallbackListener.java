package com.vivo.mobilead.unified.base.bridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

/**
 * Told whether an ad's materials were loaded (RequestBuilder): the ad is ready, or the load failed.
 */
public interface AdCallbackListener {
    void onAdLoaded(AdConfig adConfig);

    void onAdLoadFailed(AdError error);
}
