package com.vivo.mobilead.unified.base.ad.interaction;

import android.view.View;

import com.vivo.mobilead.model.AdModel;

/**
 * Receives the click an AdViewController turns into an ad interaction.
 */
public interface AdActionListener {
    void onClick(View view, AdModel adModel);
}
