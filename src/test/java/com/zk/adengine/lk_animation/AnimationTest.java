package com.zk.adengine.lk_animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    private final SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication(),
            (AdEventSink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdEventSink.class}, (p, m, a) -> null));
    private final AnimationManager manager = new AnimationManager(sdk);
    // What the animations hand the element: alpha arrives as setRotation, position as onMeasure.
    private final List<String> calls = new ArrayList<>();
    private final EngineBridge bridge = (EngineBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {EngineBridge.class}, (p, m, a) -> {
                if (m.getName().equals("getListener")) return sdk;
                if (m.getName().equals("setRotation")) calls.add("a" + a[0]);
                if (m.getName().equals("onMeasure")) calls.add("p" + a[0] + "," + a[1]);
                return null;
            });

    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void alphaKeyframesTickOnTheMainLooper() throws Exception {
        sdk.variables.setVariable("top", "200");
        AlphaAnimation alpha = new AlphaAnimation(bridge);
        assertTrue(alpha.parse(at("<AlphaAnimation><Alpha a='0' time='0'/><Alpha a='#top' time='400'/></AlphaAnimation>")));
        assertEquals(400, alpha.getDuration());
        manager.add(alpha);

        alpha.start();
        manager.resume();
        idle(100); // frames at 33, 63 and 93 ms: frameInterval first, then frameInterval - 3

        assertEquals(List.of("a0.0", "a16.5", "a31.5", "a46.5"), calls);
    }

    @Test
    public void positionKeyframesAreScaledAndInterpolated() throws Exception {
        sdk.density = 2f;
        PositionAnimation position = new PositionAnimation(bridge);
        assertTrue(position.parse(at("<PositionAnimation><Position x='10' y='0' time='100'/>"
                + "<Position x='30' y='-20' time='300'/></PositionAnimation>")));

        position.applyAt(50);  // before the first keyframe the segment starts at (0, 0), time 0
        position.applyAt(100); // exactly on a keyframe
        position.applyAt(100); // same position again: not sent
        position.applyAt(200);
        position.applyAt(301); // past the last keyframe: nothing
        assertEquals(List.of("p10.0,0.0", "p20.0,0.0", "p40.0,-20.0"), calls);
    }

    @Test
    public void pauseKeepsTheOffsetAndPlayStartsOver() throws Exception {
        AlphaAnimation alpha = new AlphaAnimation(bridge);
        alpha.parse(at("<AlphaAnimation><Alpha a='0' time='0'/><Alpha a='100' time='1000'/></AlphaAnimation>"));
        manager.add(alpha);
        alpha.start();
        manager.resume();
        idle(200);
        manager.pause();           // paused at offset 200
        idle(5000);                // nothing ticks while paused
        calls.clear();
        manager.resume();
        idle(40);                  // one frame 33 ms after resume: offset 200 + 33
        assertEquals(List.of("a23.3"), calls);

        alpha.stop();
        alpha.start();             // start after stop keeps the old clock: no frame sent at 0
        assertEquals(List.of("a23.3"), calls);
        alpha.play();              // play starts over at 0
        assertEquals(List.of("a23.3", "a0.0"), calls);
    }

    @Test
    public void aStoppedContextEndsTheFrameLoop() throws Exception {
        AlphaAnimation alpha = new AlphaAnimation(bridge);
        alpha.parse(at("<AlphaAnimation><Alpha a='0' time='0'/><Alpha a='100' time='1000'/></AlphaAnimation>"));
        manager.add(alpha);
        alpha.start();
        manager.resume();
        idle(40);
        sdk.stopped = true;
        calls.clear();
        idle(1000);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void timeAnimationWritesTheTimeVariableEachFrame() {
        List<Float> seen = new ArrayList<>();
        new Expression2(sdk, "t", "#time", -1f, (name, value) -> seen.add(value), false);
        manager.add(new TimeAnimation(sdk));
        manager.resume();
        idle(70); // frames at 33 and 63 ms

        // The first value (variable unset: 0), one when the animation starts itself, one per frame.
        assertEquals(4, seen.size());
        for (float v : seen.subList(1, 4)) {
            assertTrue(v >= 0 && v < 3600000);
        }
        assertEquals(Float.parseFloat(sdk.variables.getStringValue("time")), seen.get(3), 0f);
    }
}
