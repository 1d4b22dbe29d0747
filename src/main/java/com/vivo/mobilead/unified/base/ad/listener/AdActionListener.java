package com.vivo.mobilead.unified.base.ad.listener;

import android.view.View;

import com.vivo.mobilead.model.AdModel;

/**
 * Told when a slide on a template view counts as the ad's interaction.
 */
public interface AdActionListener {
    void onAdSlide(View view, AdModel adModel);
}
