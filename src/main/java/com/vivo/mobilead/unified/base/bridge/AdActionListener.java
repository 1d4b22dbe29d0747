package com.vivo.mobilead.unified.base.bridge;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.widget.content.data.ClickData;

/**
 * Told the image an asynchronous load of the url ended with (null when it could not be had), and
 * the clicks on a confirm view's two buttons.
 */
public interface AdActionListener {

    void onResult(String url, Bitmap bitmap);

    /** The primary (left) button of a confirm view was clicked, at the point in clickData. */
    default void onPrimaryClick(View view, ClickData clickData, ClickConfig config) {
    }

    /** The secondary (right) button of a confirm view was clicked, at the point in clickData. */
    default void onSecondaryClick(View view, ClickData clickData, ClickConfig config) {
    }
}
