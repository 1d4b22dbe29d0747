package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.AdResultModel;

/**
 * A multi-source ad load (MultiAdLoader) as its requester drives it: the server's answer that
 * starts the sources, the selection's outcome, the winning source to show, or the failure.
 */
public interface AdCallback {
    void onError(int code, String msg);

    void onAdSuccess(AdResultModel result);

    void handleResponse(AdResponse response);

    void show(Integer id);
}
