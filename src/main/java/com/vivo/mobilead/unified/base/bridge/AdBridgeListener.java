package com.vivo.mobilead.unified.base.bridge;

import com.vivo.mobilead.model.AdModel;

/**
 * What AdJsBridge hands on from the H5 page: a common click, the page's load finish, close.
 */
public interface AdBridgeListener {
    void onCommonClick(int x, AdModel adModel);

    void onLoadFinish();

    void onClose();
}
