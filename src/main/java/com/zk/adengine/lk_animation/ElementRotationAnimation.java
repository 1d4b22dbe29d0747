package com.zk.adengine.lk_animation;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;

/**
 * Interpolates the keyframed "angle" of Rotation children linearly and hands the value to the
 * bridge's rotation setter (setDensity, in the bridge's naming). The duration is the largest
 * keyframe time.
 */
public class ElementRotationAnimation extends Animation {

    public EngineBridge bridge;
    public long duration;
    public ArrayList<Keyframe> keyframes;
    public float lastAngle;

    public ElementRotationAnimation(EngineBridge bridge) {
        this.bridge = bridge;
        keyframes = new ArrayList<Keyframe>();
        lastAngle = Float.NaN;
    }

    @Override
    public boolean parse(XmlPullParser xmlPullParser) {
        try {
            while (true) {
                int next = xmlPullParser.next();
                if (next == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (next == XmlPullParser.START_TAG) {
                    if (xmlPullParser.getName().equals("Rotation")) {
                        Expression2 angle = new Expression2(bridge.getListener(), null, xmlPullParser.getAttributeValue(null, "angle"), 0, null, false);
                        long time = Long.parseLong(xmlPullParser.getAttributeValue(null, "time"));
                        if (time > duration) {
                            duration = time;
                        }
                        keyframes.add(new Keyframe(angle, time));
                    }
                } else if (next == XmlPullParser.END_TAG) {
                    if (xmlPullParser.getName().equals("RotationAnimation")) {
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
        float av = 0f;
        long t = 0;
        for (Keyframe b : keyframes) {
            if (time > b.time) {
                av = b.angle.getValue();
                t = b.time;
            } else {
                float v = time == b.time ? b.angle.getValue()
                        : av + (b.angle.getValue() - av) * ((float) (time - t) / (b.time - t));
                if (v != lastAngle) {
                    bridge.setDensity(v);
                    lastAngle = v;
                }
                return;
            }
        }
    }

    public static class Keyframe {
        public Expression2 angle;
        public long time;

        public Keyframe(Expression2 angle, long time) {
            this.angle = angle;
            this.time = time;
        }
    }
}
