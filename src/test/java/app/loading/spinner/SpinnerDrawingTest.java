package app.loading.spinner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // records draw calls; runs on any CPU
public class SpinnerDrawingTest {

    private static ShadowCanvas drawn(android.view.View view, int size) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void progressArcFillsTheLeftHalfThenKeepsItAndGrowsRight() {
        ProgressArcView view = new ProgressArcView(RuntimeEnvironment.getApplication(), 300);

        view.setProgress(0, 0, 0, 0, 0.25f);
        ShadowCanvas first = drawn(view, 300);
        assertEquals(2, first.getArcPaintHistoryCount());
        // track, then the fill: 0.25 maps to a 30 degree sweep from the left end
        assertEquals(-150f, first.getDrawnArc(0).startAngle, 0f);
        assertEquals(120f, first.getDrawnArc(0).sweepAngle, 0f);
        assertEquals(-150f, first.getDrawnArc(1).startAngle, 0.001f);
        assertEquals(30f, first.getDrawnArc(1).sweepAngle, 0.001f);
        assertEquals(10f, first.getDrawnArc(1).paint.getStrokeWidth(), 0.001f);

        view.reset();
        view.setProgress(0, 0, 0, 0, 0.75f);
        ShadowCanvas second = drawn(view, 300);
        assertEquals(-150f, second.getDrawnArc(1).startAngle, 0f);
        assertEquals(90f, second.getDrawnArc(1).sweepAngle, 0.001f);
    }

    @Test
    public void progressArcIgnoresProgressAfterStartAndUpdatesCloserThan40ms() {
        ProgressArcView view = new ProgressArcView(RuntimeEnvironment.getApplication(), 300);
        view.setProgress(0, 0, 0, 0, 0.25f);
        view.setProgress(0, 0, 0, 0, 0.4f); // same instant: dropped
        assertEquals(30f, drawn(view, 300).getDrawnArc(1).sweepAngle, 0.001f);

        view.start(0, 0, 0, 0, 1000L);
        view.reset();
        view.start(0, 0, 0, 0, 1000L);
        view.setProgress(0, 0, 0, 0, 0.1f); // running: ignored
        ShadowCanvas canvas = drawn(view, 300);
        assertEquals(-150f, canvas.getDrawnArc(1).startAngle, 0f);
        assertEquals(60f, canvas.getDrawnArc(1).sweepAngle, 0f);
    }

    @Test
    public void maskedArcGrowsBothWaysFromTheTopAndFillsTheTrackOnStart() {
        MaskedArcView view = new MaskedArcView(RuntimeEnvironment.getApplication(), 300);
        view.setProgress(0, 0, 0, 0, 0.5f);
        ShadowCanvas canvas = drawn(view, 300);
        assertEquals(-145f, canvas.getDrawnArc(0).startAngle, 0f);
        assertEquals(110f, canvas.getDrawnArc(0).sweepAngle, 0f);
        assertEquals(-117.5f, canvas.getDrawnArc(1).startAngle, 0.001f);
        assertEquals(55f, canvas.getDrawnArc(1).sweepAngle, 0.001f);
        assertEquals(2, canvas.getPathPaintHistoryCount());

        view.start(0, 0, 0, 0, 500L);
        ShadowCanvas started = drawn(view, 300);
        assertEquals(-145f, started.getDrawnArc(1).startAngle, 0f);
        assertEquals(110f, started.getDrawnArc(1).sweepAngle, 0f);
        assertEquals(2, started.getPathPaintHistoryCount());
    }

    @Test
    public void tiltSpinnerKeepsTheProgressRingHiddenWhileTheIdleLoopHasNotRun() {
        TiltSpinnerView view = new TiltSpinnerView(RuntimeEnvironment.getApplication(), 204);
        // not attached: the idle loop was never started, so progress cannot take over the view
        view.updateAngles(30, 60, 0, 60, 0.5f);

        ShadowCanvas canvas = drawn(view, 204);
        assertEquals(0, canvas.getArcPaintHistoryCount());
        assertEquals(2, canvas.getCirclePaintHistoryCount());
        assertEquals(99f, canvas.getDrawnCircle(0).radius, 0.001f);
        assertEquals(96f, canvas.getDrawnCircle(1).radius, 0.001f);
    }

    // Fault: the idle loop animated px/py/pz, which no setter takes, so the frame never tilted.
    @Test
    public void tiltSpinnerIdleLoopTiltsTheFrameOnceAttached() {
        // Paused, a frame comes with each step of the clock, so the endless loop can idle.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TiltSpinnerView view = new TiltSpinnerView(activity, 204);
        activity.setContentView(view);
        assertEquals(0, drawn(view, 204).getOvalPaintHistoryCount());

        // 1.1 s in, at the peak of the first tilt, the horizontal ellipse shows in two halves.
        for (int frame = 0; frame < 55; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, drawn(view, 204).getOvalPaintHistoryCount());
    }
}
