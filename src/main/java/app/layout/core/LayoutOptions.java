package app.layout.core;

import android.os.SystemClock;

/**
 * Times one view's passes: FrameView and LinearFrameView call release/update around measure,
 * refresh/clear around layout, and setEnabledState/setVisibleState around draw (true) and
 * dispatchDraw (false, nested inside draw). Each pair adds its elapsed time and counts one pass.
 */
public class LayoutOptions {
    public long measureStart, layoutStart, drawStart, dispatchStart;
    public long measureTime, layoutTime, drawTime, dispatchTime;
    public int measureCount, layoutCount, drawCount, dispatchCount;

    /** Ends a measure pass. */
    public void update() {
        measureTime += SystemClock.uptimeMillis() - measureStart;
        measureCount++;
    }

    /** Starts a draw pass (true) or the children's draw inside it (false). */
    public void setEnabledState(boolean enabled) {
        long now = SystemClock.uptimeMillis();
        if (enabled) {
            drawStart = now;
        } else {
            dispatchStart = now;
        }
    }

    /** Ends a layout pass. */
    public void clear() {
        layoutTime += SystemClock.uptimeMillis() - layoutStart;
        layoutCount++;
    }

    /** Ends a draw pass (true) or the children's draw (false). */
    public void setVisibleState(boolean isVisible) {
        long now = SystemClock.uptimeMillis();
        if (isVisible) {
            drawTime += now - drawStart;
            drawCount++;
        } else {
            dispatchTime += now - dispatchStart;
            dispatchCount++;
        }
    }

    /** Starts a measure pass. */
    public void release() {
        measureStart = SystemClock.uptimeMillis();
    }

    /** Starts a layout pass. */
    public void refresh() {
        layoutStart = SystemClock.uptimeMillis();
    }
}
