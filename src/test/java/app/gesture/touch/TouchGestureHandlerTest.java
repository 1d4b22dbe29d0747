package app.gesture.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.nativead.dynamic.core.AdContext;
import adsdk.nativead.dynamic.core.widget.LayoutListener;
import app.ad.view.bridge.NativeAdView;
import app.layout.core.ViewLayout;
import app.ui.view.base.BaseWidget;
import app.ui.view.base.TestWidgets;
import app.view.gesture.overlay.StubLayer;
import ui.view.style.DefaultViewSizeRule;
import ui.view.style.SizeConstraintsApplier;
import ui.view.style.SpanSafeTextView;
import widget.frame.base.FrameGroup;
import widget.frame.base.FrameView;

@RunWith(RobolectricTestRunner.class)
public class TouchGestureHandlerTest {

    private Context app;
    private final List<String> applied = new ArrayList<>();
    private DefaultViewSizeRule widget;
    private View view;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** A 100x100 widget in a frame group whose gestures go through NativeAdView's listener. */
    private void widgetWith(int type, String name, String json) throws Exception {
        AdContext ctx = new AdContext(app);
        FrameView frame = new FrameView(app);
        FrameGroup root = TestWidgets.wire(new FrameGroup(), ctx, frame, new ViewLayout<FrameView>(), null);
        frame.setCallback(root);
        SpanSafeTextView text = new SpanSafeTextView(app);
        widget = TestWidgets.wire(new DefaultViewSizeRule(), ctx, text, new SizeConstraintsApplier(), root);
        text.setDelegate(widget);
        view = text;
        view.layout(0, 0, 100, 100);
        ParamSet params = new ParamSet(type, name);
        JSONObject config = new JSONObject(json);
        for (java.util.Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.json.put(key, config.get(key));
        }
        widget.observers.add(params);

        NativeAdView adView = new NativeAdView(ctx);
        adView.attachWidget(root);
        adView.setViewListener(new LayoutListener() {
            @Override
            public void onBegin(BaseWidget container, ParamSet args) {
            }

            @Override
            public boolean onApply(BaseWidget container, ParamSet args) {
                applied.add(args.name);
                return true;
            }

            @Override
            public void onEnd(BaseWidget container, ParamSet args) {
            }
        });
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        try {
            return view.dispatchTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    @Test
    public void aSlideFarEnoughInItsAngleRangeFiresOnTheMove() throws Exception {
        widgetWith(4, "slide", "{\"dm\":1,\"ds\":[50],\"as\":[0,90]}");
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(touch(MotionEvent.ACTION_MOVE, 110, 10));
        touch(MotionEvent.ACTION_UP, 110, 10);
        assertEquals(1, applied.size());
        assertEquals("slide", applied.get(0));
    }

    @Test
    public void aSlideTooShortOrInTheWrongDirectionDoesNotFire() throws Exception {
        widgetWith(4, "slide", "{\"dm\":1,\"ds\":[50],\"as\":[0,90]}");
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 30, 10);
        touch(MotionEvent.ACTION_UP, 30, 10);
        // 100 pixels up is at 270 degrees, outside 0..90.
        touch(MotionEvent.ACTION_DOWN, 50, 150);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertTrue(applied.isEmpty());
    }

    @Test
    public void aPathShapedLikeTheTemplateFiresAndAnotherShapeDoesNot() throws Exception {
        widgetWith(6, "path", "{\"dm\":1,\"pts\":[0,0,100,0],\"sml\":0.9}");
        touch(MotionEvent.ACTION_DOWN, 0, 50);
        touch(MotionEvent.ACTION_MOVE, 0, 75);
        touch(MotionEvent.ACTION_MOVE, 0, 100);
        touch(MotionEvent.ACTION_UP, 0, 100);
        assertTrue(applied.isEmpty());

        touch(MotionEvent.ACTION_DOWN, 0, 50);
        touch(MotionEvent.ACTION_MOVE, 40, 50);
        touch(MotionEvent.ACTION_MOVE, 80, 50);
        touch(MotionEvent.ACTION_UP, 80, 50);
        assertEquals(1, applied.size());
        assertEquals("path", applied.get(0));
    }

    @Test
    public void aPathDrawnBackwardsMatchesOnlyWhenReverseIsAllowed() throws Exception {
        widgetWith(6, "path", "{\"dm\":1,\"pts\":[0,0,100,0],\"sml\":0.9}");
        touch(MotionEvent.ACTION_DOWN, 90, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 10, 50);
        assertTrue(applied.isEmpty());

        widgetWith(6, "back", "{\"dm\":1,\"pts\":[0,0,100,0],\"sml\":0.9,\"rtdrn\":1}");
        touch(MotionEvent.ACTION_DOWN, 90, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 10, 50);
        assertEquals(1, applied.size());
        assertEquals("back", applied.get(0));
    }

    @Test
    public void scratchingHalfTheCellsFiresAndClearsTheScratch() throws Exception {
        widgetWith(7, "scratch", "{\"dm\":1,\"et\":50,\"er\":10,\"ers\":1}");
        ScratchEffect effect = (ScratchEffect) widget.renderer.listeners.get(0);
        assertTrue(((StubLayer) widget.getStyleEvaluator()).layers.contains(effect));

        touch(MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(25, effect.grid.getSize());
        assertFalse(effect.path.isEmpty());
        // Rows of 20-pixel cells: twelve cells are under half of 25, the thirteenth is not.
        int cells = 1;
        for (int y = 5; y <= 45 && applied.isEmpty(); y += 20) {
            for (int x = (y == 5 ? 25 : 5); x <= 85 && applied.isEmpty(); x += 20) {
                touch(MotionEvent.ACTION_MOVE, x, y);
                cells++;
            }
        }
        touch(MotionEvent.ACTION_UP, 85, 45);
        assertEquals(13, cells);
        assertEquals(1, applied.size());
        assertEquals("scratch", applied.get(0));
        // Release mode 1 cleared the scratch: the grid is dropped and the next touch rebuilds it.
        assertEquals(0, effect.columns);
    }

    // Fault: with no radius the cells were 0 pixels wide and a touch down divided by zero.
    @Test
    public void aScratchWithoutConfigTakesATouchInsideTheView() throws Exception {
        widgetWith(7, "scratch", "{}");
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertEquals(0, ((ScratchEffect) widget.renderer.listeners.get(0)).grid.getErasedCount());
    }
}
