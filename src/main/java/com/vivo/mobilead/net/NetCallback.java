package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

/**
 * Result of a network or material task: done, or the error it ended with.
 */
public interface NetCallback {
    void onSuccess();

    void onError(AdError error);
}
