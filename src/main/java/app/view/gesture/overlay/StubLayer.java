package app.view.gesture.overlay;

import android.graphics.Canvas;

// Layer that draws nothing; its remaining operations are unsupported and throw.
public class StubLayer implements OverlayLayer {
    @Override
    public void draw(Canvas c, int width, int height) {}

    @Override
    public void clip(Canvas c, int width, int height) {}

    public boolean isReady() {
        // Throwing null raises a NullPointerException, so every call to these methods fails.
        throw null;
    }

    public boolean acceptsState(int state) {
        throw null;
    }

    public void addLayer(OverlayLayer layer) {
        throw null;
    }

    public boolean handlesAction(int action) {
        throw null;
    }

    public boolean matchesStates(int[] states) {
        throw null;
    }

    public boolean matchesArguments(Object[] args) {
        throw null;
    }

    public boolean isStateActive(int state) {
        throw null;
    }

    public boolean matchesActions(int[] actions) {
        throw null;
    }
}
