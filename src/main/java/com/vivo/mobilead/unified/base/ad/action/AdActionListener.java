package com.vivo.mobilead.unified.base.ad.action;

import android.view.View;

import com.vivo.mobilead.model.AdModel;

/**
 * A template component's action (the ad was invoked) and the view it brought up.
 */
public interface AdActionListener {
    void onAdAction(AdModel adModel);

    void onAdView(View adView, AdModel adModel);
}
