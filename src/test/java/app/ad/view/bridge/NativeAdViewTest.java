package app.ad.view.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.nativead.dynamic.core.AdContext;
import app.layout.core.ViewLayout;
import app.layout.core.recycler.AdapterSettings;
import app.layout.core.recycler.LayoutAdapter;
import app.layout.core.recycler.LinearLayoutGroup;
import app.layout.core.recycler.RecyclerLayoutGroup;
import app.layout.core.recycler.RecyclerLayoutView;
import app.ui.core.view.spec.AnimationSpec;
import app.ui.view.base.BaseWidget;
import app.ui.view.base.ChildLayoutParams;
import app.ui.view.base.LayoutSpec;
import app.ui.view.base.TestWidgets;
import rules.binding.JsonRecord;
import rules.binding.RecordListener;
import rules.value.AbstractValue;
import rules.value.NumericValue;
import rules.value.ValueWrapper;
import ui.animation.property.AlphaState;
import ui.animation.property.AnimationEvent;
import ui.animation.property.PendingAnimator;
import ui.animation.property.RotationProperties;
import ui.view.style.DefaultViewSizeRule;
import ui.view.style.SizeConstraintsApplier;
import ui.view.style.SpanSafeTextView;
import widget.frame.base.FrameGroup;
import widget.frame.base.FrameView;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    private Context app;
    private AdContext ctx;
    private FrameGroup root;
    private DefaultViewSizeRule text;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ctx = new AdContext(app);
        FrameView frame = new FrameView(app);
        // The tree has no frame wrapper of its own; this one gives children FrameLayout params.
        ViewLayout<FrameView> frameWrapper = new ViewLayout<FrameView>() {
            @Override
            public ViewGroup.LayoutParams createLayoutParams(LayoutSpec spec) {
                return new FrameLayout.LayoutParams(new ChildLayoutParams(spec));
            }
        };
        root = TestWidgets.wire(new FrameGroup(), ctx, frame, frameWrapper, null);
        frame.setCallback(root);
        root.wrapper.applyingSize = true;
        text = textWidget(root);
    }

    private DefaultViewSizeRule textWidget(app.layout.core.ContainerLayout parent) {
        SpanSafeTextView view = new SpanSafeTextView(app);
        DefaultViewSizeRule w = TestWidgets.wire(new DefaultViewSizeRule(), ctx, view, new SizeConstraintsApplier(), parent);
        view.setDelegate(w);
        return w;
    }

    /** Size rules of a JSON object: w, h and ml as NumericValue strings. */
    private static void sizeRules(BaseWidget w, JSONObject rules) {
        LayoutSpec spec = w.getActionHandler();
        if (rules.has("w")) spec.setRule(LayoutSpec.WIDTH, new NumericValue(rules.opt("w")));
        if (rules.has("h")) spec.setRule(LayoutSpec.HEIGHT, new NumericValue(rules.opt("h")));
        if (rules.has("ml")) spec.setRule(LayoutSpec.LEFT, new NumericValue(rules.opt("ml")));
    }

    @Test
    public void layoutFromJsonSizesWidgetsAndFillsTheRecyclerGroup() throws Exception {
        JSONObject layout = new JSONObject("{\"text\":{\"w\":\"50e\",\"h\":\"10f\",\"ml\":\"4d\"},"
                + "\"list\":{\"w\":\"-1d\",\"h\":\"25f\","
                + "\"props\":{\"51\":1,\"52\":2,\"50\":[{\"t\":\"a\"},{\"t\":\"b\"},{\"t\":\"c\"}]}}}");
        sizeRules(text, layout.getJSONObject("text"));
        text.dynamicProperties.put("17", TestWidgets.field("al"));
        text.dynamicProperties.put("40", TestWidgets.field("px"));

        // The recycler group: rows are text widgets whose view tag comes from the item's "t".
        RecyclerLayoutView list = new RecyclerLayoutView(app);
        LinearLayoutGroup listWrapper = new LinearLayoutGroup();
        RecyclerLayoutGroup group = TestWidgets.wire(new RecyclerLayoutGroup(), ctx, list, listWrapper, root);
        list.attachContainer(group);
        listWrapper.layoutManager = new LinearLayoutManager(app);
        list.setLayoutManager(listWrapper.layoutManager);
        group.adapter = new LayoutAdapter((parent, viewType) -> {
            SpanSafeTextView rowView = new SpanSafeTextView(app);
            DefaultViewSizeRule row = TestWidgets.wire(new DefaultViewSizeRule(), ctx, rowView, new SizeConstraintsApplier(), null);
            rowView.setDelegate(row);
            row.dynamicProperties.put("viewTag", TestWidgets.field("t"));
            return row;
        });
        group.innerLayout = new AdapterSettings(list, listWrapper.layoutManager);
        list.setAdapter(group.adapter);
        sizeRules(group, layout.getJSONObject("list"));
        JSONObject props = layout.getJSONObject("list").getJSONObject("props");
        for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
            String key = keys.next();
            group.staticProperties.put(key, ValueWrapper.wrap(props.get(key)));
        }

        NativeAdView adView = new NativeAdView(ctx);
        adView.attachWidget(root);
        assertSame(root.getView(), adView.getRootView());
        adView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        adView.layout(0, 0, 400, 800);

        assertEquals(400, adView.getMeasuredWidth());
        assertEquals(800, adView.getMeasuredHeight());
        // "50e" is half the parent width, "10f" a tenth of its height, "4d" four pixels.
        View textView = text.getView();
        assertEquals(200, textView.getWidth());
        assertEquals(80, textView.getHeight());
        assertEquals(4, textView.getLeft());
        // "-1d" is MATCH_PARENT; the list's static properties made it vertical and gave it the rows.
        assertEquals(400, list.getWidth());
        assertEquals(200, list.getHeight());
        assertEquals(RecyclerView.VERTICAL, listWrapper.layoutManager.getOrientation());
        assertEquals(3, group.adapter.getItemCount());
        assertEquals(3, list.getChildCount());
        assertEquals("a", list.getChildAt(0).getTag());
        assertEquals("c", list.getChildAt(2).getTag());

        // JSON extras reach every widget; "40" is resolved against the parent size ("25e" of 400).
        adView.applyExtras(new JSONObject("{\"al\":0.5,\"px\":\"25e\"}"));
        assertEquals(0.5f, textView.getAlpha(), 0f);
        assertEquals(100f, textView.getPivotX(), 0f);
    }

    @Test
    public void aRecordOfTheNewVisibilityStateReachesTheListenerAndStartsItsState() throws Exception {
        JsonRecord hidden = new JsonRecord();
        hidden.stateType = 2;
        hidden.name = "hide";
        hidden.output = new JSONObject();
        hidden.extractors = new java.util.HashMap<>();
        hidden.extractors.put("title", TestWidgets.field("ti"));
        hidden.extras = new JSONObject("{\"al\":0.25}");
        text.bindings.add(hidden);
        text.dynamicProperties.put("17", TestWidgets.field("al"));

        ObjectAnimator spin = ObjectAnimator.ofFloat(text, RotationProperties.rotationProperty, 0f, 45f);
        spin.setDuration(100);
        NativeAdView adView = new NativeAdView(ctx);
        adView.getTracker().pendingAnimators = new ArrayList<>(Arrays.asList(
                new PendingAnimator(new AnimationSpec("hide", 0), spin)));
        adView.attachWidget(root);

        final List<JsonRecord> seen = new ArrayList<>();
        adView.setAdListener(new RecordListener() {
            @Override
            public void onStateChanged(BaseWidget process, JsonRecord record) {
                assertSame(text, process);
                seen.add(record);
            }
        });
        // Binding fills the record's output from the JSON.
        text.applyJsonProperties(new JSONObject("{\"ti\":\"Hello\"}"));
        assertEquals("Hello", hidden.output.getString("title"));

        // Visible (0) to invisible (1) picks the record of state type 2.
        text.notifyVisibilityChanged(text.getView(), View.INVISIBLE);
        assertEquals(1, seen.size());
        assertSame(hidden, seen.get(0));
        assertEquals(1, hidden.output.getInt("lastStateType"));
        assertEquals(0.25f, text.getView().getAlpha(), 0f);
        assertTrue(spin.isStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(45f, text.getView().getRotation(), 0f);

        // Back to visible: no record of state type 1, nothing is reported.
        text.notifyVisibilityChanged(text.getView(), View.VISIBLE);
        assertEquals(1, seen.size());
    }

    @Test
    public void aRecordOfAnUntrackedStateTypeIsDroppedAndNothingWatchesTheWidget() {
        JsonRecord other = new JsonRecord();
        other.stateType = 4; // only 1 to 3 are tracked
        other.output = new JSONObject();
        text.bindings.add(other);
        NativeAdView adView = new NativeAdView(ctx);
        adView.attachWidget(root);
        adView.setAdListener((process, record) -> { });

        // the batch was routed, but made no tracker, so no listener watches the widget's visibility
        assertNotNull(text.layoutManager);
        assertNull(text.layoutManager.sink);
        assertNull(text.childListeners);
    }

    @Test
    public void aNamedStateRunsItsAnimatorsTogetherAndTellsTheEventOfItsHost() throws Exception {
        ObjectAnimator fade = ObjectAnimator.ofFloat(text, new AlphaState().alphaProperty, 0f, 1f);
        fade.setDuration(200);
        ObjectAnimator turn = ObjectAnimator.ofFloat(text, RotationProperties.rotationProperty, 0f, 90f);
        turn.setDuration(200);
        ObjectAnimator other = ObjectAnimator.ofFloat(text, RotationProperties.rotationXProperty, 0f, 30f);
        AnimationSpec host = new AnimationSpec("pressed", 2);
        NativeAdView adView = new NativeAdView(ctx);
        adView.getTracker().pendingAnimators = new ArrayList<>(Arrays.asList(
                new PendingAnimator(new AnimationSpec("pressed", 1), fade),
                new PendingAnimator(host, turn),
                new PendingAnimator(new AnimationSpec("idle", 0), other)));
        adView.attachWidget(root);
        assertNull(adView.getTracker().pendingAnimators);
        assertNotNull(adView.findWidget("idle"));
        assertNull(adView.findWidget("missing"));

        final List<String> events = new ArrayList<>();
        adView.callWidget("pressed", new Event(events));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1f, text.getView().getAlpha(), 0f);
        assertEquals(90f, text.getView().getRotation(), 0f);
        assertEquals(0f, text.getView().getRotationX(), 0f);
        assertEquals(Arrays.asList("start pressed 2", "end pressed 2"), events);
    }

    @Test
    public void aStateStartedWithAnEventAfterPauseAndResumeStillReportsToIt() {
        ObjectAnimator turn = ObjectAnimator.ofFloat(text, RotationProperties.rotationProperty, 0f, 90f);
        turn.setDuration(200);
        NativeAdView adView = new NativeAdView(ctx);
        adView.getTracker().pendingAnimators = new ArrayList<>(Arrays.asList(
                new PendingAnimator(new AnimationSpec("pressed", 1), turn)));
        adView.attachWidget(root);

        List<String> first = new ArrayList<>();
        adView.callWidget("pressed", new Event(first));
        adView.getTracker().pauseAll();
        adView.getTracker().resumeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Pause cancels (cancel, then end); the resumed run carries no event.
        assertEquals(Arrays.asList("start pressed 1", "cancel pressed 1", "end pressed 1"), first);

        List<String> second = new ArrayList<>();
        adView.callWidget("pressed", new Event(second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("start pressed 1", "end pressed 1"), second);
    }

    private static final class Event implements AnimationEvent {
        final List<String> log;

        Event(List<String> log) {
            this.log = log;
        }

        @Override
        public void onStateStart(AnimationSpec spec) {
            log.add("start " + spec.state + " " + spec.priority);
        }

        @Override
        public void onStateEnd(AnimationSpec spec) {
            log.add("end " + spec.state + " " + spec.priority);
        }

        @Override
        public void onStateCancel(AnimationSpec spec) {
            log.add("cancel " + spec.state + " " + spec.priority);
        }
    }

    // Fault: a top-level widget (no parent) with records threw NullPointerException when the
    // listener was set.
    @Test
    public void aRecordOnTheTopWidgetReachesTheListener() throws Exception {
        JsonRecord hidden = new JsonRecord();
        hidden.stateType = 2;
        hidden.output = new JSONObject();
        root.bindings.add(hidden);
        NativeAdView adView = new NativeAdView(ctx);
        adView.attachWidget(root);
        final List<JsonRecord> seen = new ArrayList<>();
        adView.setAdListener((process, record) -> seen.add(record));

        root.notifyVisibilityChanged(root.getView(), View.INVISIBLE);
        assertEquals(Arrays.asList(hidden), seen);
    }
}
