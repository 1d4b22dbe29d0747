package app.floating.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeSnapDraggerTest {

    private static FrameLayout parentWith(View child, int childSize) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(child, new FrameLayout.LayoutParams(childSize, childSize));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        return parent;
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aDragPastTheRightEdgeSnapsBackInsideTheParent() {
        View view = new View(RuntimeEnvironment.getApplication());
        parentWith(view, 300);
        EdgeSnapDragger dragger = new EdgeSnapDragger(view);
        dragger.touchListener.setDragEnabled(true);

        assertFalse(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10)));
        assertTrue(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_MOVE, 910, 10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(900f, view.getX(), 0.5f);

        // x 900 + width 300 passes 1080, so the release slides it back by 120
        assertTrue(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_UP, 910, 10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(780f, view.getX(), 0.5f);
        assertEquals(0f, view.getY(), 0.5f);
    }

    @Test
    public void aTapWithinTheSlopOrADisabledDragDoesNotMoveTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        parentWith(view, 300);
        EdgeSnapDragger dragger = new EdgeSnapDragger(view);

        // drag not enabled yet (only the expanded state enables it)
        assertFalse(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_MOVE, 500, 500)));

        dragger.touchListener.setDragEnabled(true);
        dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_MOVE, 11, 11)));
        // a tap is left to the click listener
        assertFalse(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_UP, 11, 11)));
        assertEquals(0f, view.getX(), 0f);
    }

    @Test
    public void moveToEdgeHidesOffTheNearerSideAndLocksDragging() {
        View view = new View(RuntimeEnvironment.getApplication());
        parentWith(view, 300);
        view.setX(500);
        EdgeSnapDragger dragger = new EdgeSnapDragger(view);
        final int[] hidden = {0};
        dragger.setStateListener(new EdgeSnapDragger.StateListener() {
            @Override
            public void onHidden() {
                hidden[0]++;
            }

            @Override
            public void onCollapse() {
            }
        });

        dragger.moveToEdge();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // centre 650 is past 540: off the right edge
        assertEquals(1080f, view.getX(), 0.5f);
        assertEquals(1, hidden[0]);
        dragger.touchListener.setDragEnabled(true);
        assertFalse(dragger.touchListener.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10)));
    }
}
