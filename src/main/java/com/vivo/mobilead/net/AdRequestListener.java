package com.vivo.mobilead.net;

import com.vivo.ad.model.AdConfig;

import java.util.List;

/**
 * Told how an ad request to the server went: the ads it returned, or the code and message it
 * failed with.
 */
public interface AdRequestListener {
    void onFailed(int code, String msg);

    void onSuccess(List<AdConfig> adConfigs);
}
