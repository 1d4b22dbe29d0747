package com.vivo.mobilead.unified.base.bridge;

import android.view.View;

import com.vivo.mobilead.model.AdModel;

/**
 * Receives the click event an ad widget builds. Callers name it onWidgetClick, onClick, onAdClick
 * or onAdWidgetClick; the last three hand on to onWidgetClick.
 */
public interface AdWidgetClickListener {
    void onWidgetClick(View view, AdModel adModel);

    default void onClick(View view, AdModel adModel) {
        onWidgetClick(view, adModel);
    }

    default void onAdClick(View view, AdModel adModel) {
        onWidgetClick(view, adModel);
    }

    default void onAdWidgetClick(View view, AdModel adModel) {
        onWidgetClick(view, adModel);
    }
}
