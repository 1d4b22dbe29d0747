package com.vivo.mobilead.unified.base.bridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Told the answer to an ad request (AdRequestBuilder): the ads the server returned with the time
 * left to load their materials, or the error the request ended with.
 */
public interface AdRequestListener {
    void onAdListLoaded(List<AdConfig> ads, long expire);

    void onError(AdError error);
}
