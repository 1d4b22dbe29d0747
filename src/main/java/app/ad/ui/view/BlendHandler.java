package app.ad.ui.view;

import android.view.View;

/**
 * Applies a widget's blend mode (key "26") to its view.
 */
public interface BlendHandler {
    void setBlendMode(View view, int blendMode);
}
