/*
 * Animates a single value through keyframes read from XML and hands the result to the bridge's
 * setRotation. parse reads each Alpha element's a expression and time until the closing
 * AlphaAnimation tag and keeps the largest time as the duration. applyAt then interpolates
 * linearly between the keyframes around the given offset, re-evaluating the expressions on each
 * call.
 */
package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;

public class AlphaAnimation extends Animation {

    public EngineBridge bridge;
    public long duration;
    public ArrayList<Keyframe> keyframes;
    /**
     * Starts at -1; applyAt calls the bridge only when the new value differs from this one.
     */
    public float lastAlpha;

    public AlphaAnimation(EngineBridge bridge) {
        this.bridge = bridge;
        keyframes = new ArrayList<Keyframe>();
        lastAlpha = -1;
    }

    @Override
    public boolean parse(XmlPullParser xmlPullParser) {
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next == 1) {
                    // END_DOCUMENT
                    return false;
                } else if (next == XmlPullParser.START_TAG) {
                    if (xmlPullParser.getName().equals("Alpha")) {
                        Expression2 a = new Expression2(bridge.getListener(), null, xmlPullParser.getAttributeValue(null, "a"), 0, null, false);
                        long time = Long.parseLong(xmlPullParser.getAttributeValue(null, "time"));
                        // Keyframes are kept in document order, which applyAt treats as ascending
                        // time.
                        if (time > duration) {
                            duration = time;
                        }
                        addKeyframe(a, time);
                    }
                } else if (next == XmlPullParser.END_TAG) {
                    if (xmlPullParser.getName().equals("AlphaAnimation")) {
                        return true;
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
        // An offset past every keyframe sends nothing, because the loop ends without a match.
        int size = keyframes.size();
        Keyframe b = null;
        float av = 0f;
        long t = 0;
        // Keyframes before the offset become the start point; when there are none, interpolation
        // starts from 0 at time 0.
        for (int i = 0; i < size; i++) {
            b = keyframes.get(i);
            if (time > b.time) {
                av = b.alpha.getValue();
                t = b.time;
            } else if (time == b.time) {
                if (!Float.valueOf(b.alpha.getValue()).equals(lastAlpha)) {
                    bridge.setRotation(b.alpha.getValue());
                    lastAlpha = b.alpha.getValue();
                }
                return;
            } else {
                // E.g. keyframes 0→0 and 1000→1 at offset 250: the start is 0 at time 0, so bv = 0
                // + (1 - 0) × 250 / 1000 = 0.25.
                float bv = av + (b.alpha.getValue() - av) * ((float)(time - t) / (b.time - t));
                if (!Float.valueOf(bv).equals(lastAlpha)) {
                    bridge.setRotation(bv);
                    lastAlpha = bv;
                }
                break;
            }
        }
    }

    public final void addKeyframe(Expression2 alpha, long time) {
        Keyframe keyframe = new Keyframe(alpha, time);
        keyframes.add(keyframe);
    }

    public static class Keyframe {
        public Expression2 alpha;
        public long time;

        public Keyframe(Expression2 alpha, long time) {
            this.alpha = alpha;
            this.time = time;
        }
    }
}
