/*
 * Two canvas hooks: clip restricts the canvas, draw paints onto it.
 */
package app.view.gesture.overlay;

import android.graphics.Canvas;

public interface OverlayLayer {

    void clip(Canvas c, int width, int height);
    void draw(final Canvas c, int width, int height);
}
