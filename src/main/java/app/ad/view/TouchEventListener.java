package app.ad.view;

import android.view.MotionEvent;

/**
 * Receives the motion events an ad view hands on.
 */
public interface TouchEventListener {
    void OOo0o0O(MotionEvent event);
}
