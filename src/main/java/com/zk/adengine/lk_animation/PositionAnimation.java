/*
 * Moves a target through x, y keyframes read from XML and sends each position to the bridge's
 * onMeasure. parse collects Position elements with x, y and time attributes until the closing
 * PositionAnimation tag and keeps the largest time as the duration. applyAt interpolates both
 * coordinates with one shared fraction between the keyframes around the offset, and skips the call
 * when neither coordinate changed.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;

public class PositionAnimation extends Animation {

    public EngineBridge bridge;
    /**
     * The largest keyframe time; Animation.tick wraps back to 0 on reaching it.
     */
    public long duration;
    public ArrayList<Keyframe> keyframes;
    public float lastX;
    public float lastY;

    public PositionAnimation(EngineBridge bridge) {
        this.bridge = bridge;
        keyframes = new ArrayList<Keyframe>();
        // -1, -1 marks that nothing has been sent yet, so the first position other than (-1, -1)
        // is forwarded.
        lastX = -1;
        lastY = -1;
    }

    @Override
    public boolean parse(XmlPullParser parser) {
        try {
            while (true) {
                int next = parser.next();
                if (next == 1) {
                    // END_DOCUMENT
                    return false;
                } else if (next != 2) {
                    if (next == 3 && parser.getName().equals("PositionAnimation")) {
                        return true;
                    }
                } else {
                    if (parser.getName().equals("Position")) {
                        Expression2 x = new Expression2(bridge.getListener(), null, parser.getAttributeValue(null, "x"), 0, null, true);
                        Expression2 y = new Expression2(bridge.getListener(), null, parser.getAttributeValue(null, "y"), 0, null, true);
                        long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                        // Keyframes stay in document order; applyAt assumes their times ascend.
                        if (time > duration) {
                            duration = time;
                        }
                        addKeyframe(x, y, time);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void applyAt(long time) {
        // Offsets beyond the last keyframe leave the target untouched.
        int size = keyframes.size();
        Keyframe b = null;
        float ax = 0f, ay = 0f;
        long ta = 0;
        for (int i = 0; i < size; i++) {
            b = keyframes.get(i);
            // Earlier keyframes become the start point; when there are none, motion starts from
            // (0, 0) at time 0.
            if (time > b.time) {
                ax = b.x.getValue();
                ay = b.y.getValue();
                ta = b.time;
            } else if (time == b.time) {
                // A change in either coordinate triggers one onMeasure call with both values.
                if (!Float.valueOf(b.x.getValue()).equals(lastX) || !Float.valueOf(b.y.getValue()).equals(lastY)) {
                    bridge.onMeasure(b.x.getValue(), b.y.getValue());
                    lastX = b.x.getValue();
                    lastY = b.y.getValue();
                }
                return;
            } else {
                // E.g. keyframes 0 → (0, 0) and 500 → (100, 50) at offset 200: t = 0.4, which
                // gives (40, 20).
                float t = (float)(time - ta) / (b.time - ta);
                float xx = ax + (b.x.getValue() - ax) * t;
                float yy = ay + (b.y.getValue() - ay) * t;
                if (!Float.valueOf(xx).equals(lastX) || !Float.valueOf(yy).equals(lastY)) {
                    bridge.onMeasure(xx, yy);
                    lastX = xx;
                    lastY = yy;
                }
                break;
            }
        }
    }

    public final void addKeyframe(Expression2 x, Expression2 y, long time) {
        Keyframe keyframe = new Keyframe(x, y, time);
        keyframes.add(keyframe);
    }

    public static class Keyframe {
        public Expression2 x;
        public Expression2 y;
        public long time;

        public Keyframe(Expression2 x, Expression2 y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }
}
