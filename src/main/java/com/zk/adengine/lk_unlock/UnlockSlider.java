package com.zk.adengine.lk_unlock;

import android.graphics.RectF;

import com.zk.adengine.lk_command.PlayerListener;
import com.zk.adengine.lk_command.TriggerGroup;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;

import org.xmlpull.v1.XmlPullParser;

/**
 * An unlock slider: a handle at x, y (size w by h) dragged along the polyline of its Path child
 * (Position points). While dragged, the handle's place on the path is published as the variables
 * "<name>.x" and "<name>.y" (and "<name>.state": 1 while held, 0 otherwise). Let go at the far
 * end of the path it fires its "unlock" triggers; let go anywhere else it fires "up" and returns
 * to the start. Triggers with action "down" fire when the handle is grabbed.
 */
public class UnlockSlider implements TouchListener, NamedHandler {
    public SdkContext sdk;
    public String name;
    public Expression2 xExpr, yExpr, wExpr, hExpr;
    public MotionPath path;
    public TriggerGroup triggers;
    public boolean enabled = true;
    public boolean held;
    public float downX, downY;

    public UnlockSlider(SdkContext sdk) {
        this.sdk = sdk;
        triggers = new TriggerGroup(sdk);
    }

    /**
     * Reads the handle's attributes and the Path and Trigger children up to the end tag named
     * tag. A slider needs a path of at least two points.
     */
    public boolean parse(XmlPullParser parser, String tag) {
        try {
            name = parser.getAttributeValue(null, "name");
            xExpr = new Expression2(sdk, null, parser.getAttributeValue(null, "x"), 0, null, true);
            yExpr = new Expression2(sdk, null, parser.getAttributeValue(null, "y"), 0, null, true);
            wExpr = new Expression2(sdk, null, parser.getAttributeValue(null, "w"), 0, null, true);
            hExpr = new Expression2(sdk, null, parser.getAttributeValue(null, "h"), 0, null, true);
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    break;
                }
                if (type == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Path")) {
                        path = new MotionPath(sdk);
                        if (!path.parsePositions(parser, "Path")) {
                            return false;
                        }
                    } else if (parser.getName().equals("Trigger")) {
                        PlayerListener trigger = new PlayerListener(sdk);
                        if (trigger.parse(parser, "Trigger")) {
                            triggers.triggers.add(trigger);
                        }
                    }
                }
            }
            if (path == null || path.points.size() < 2) {
                return false;
            }
            moveTo(0, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    // "true" and "false" turn touches on and off.
    public void setEnabled(String state) {
        if (state.equals("true")) {
            enabled = true;
        } else if (state.equals("false")) {
            enabled = false;
            held = false;
        }
    }

    public final void moveTo(float dx, float dy) {
        path.seek(dx, dy, false);
        sdk.setVariable(name + ".x", "" + path.getCurrentX());
        sdk.setVariable(name + ".y", "" + path.getCurrentY());
    }

    // The handle's area: its size around its current place on the path.
    public final RectF getHandleBounds() {
        float left = xExpr.getValue() + path.getCurrentX();
        float top = yExpr.getValue() + path.getCurrentY();
        return new RectF(left, top, left + wExpr.getValue(), top + hExpr.getValue());
    }

    // Whether the far end of the path is reached on the followed axis.
    public final boolean isAtEnd() {
        MotionPath.PathPoint first = path.points.get(0);
        MotionPath.PathPoint last = path.points.get(path.points.size() - 1);
        if (!path.reversed) {
            return path.getCurrentX() == last.xExpr.getValue() + path.xExpr.getValue()
                    && first.xExpr.getValue() != last.xExpr.getValue();
        }
        return path.getCurrentY() == last.yExpr.getValue() + path.yExpr.getValue();
    }

    // True while touches are off (TouchListener's meaning: the engine passes it over).
    @Override
    public boolean isEnabled() {
        return !enabled;
    }

    @Override
    public boolean onTouch(float x, float y) {
        return getHandleBounds().contains(x, y);
    }

    @Override
    public void onPress(float x, float y) {
        held = true;
        downX = x;
        downY = y;
        sdk.setVariable(name + ".state", "1");
        triggers.fireTrigger("down");
    }

    @Override
    public void onDown(float x, float y) {
        if (held) {
            moveTo(x - downX, y - downY);
        }
    }

    @Override
    public void onMove(float x, float y) {
    }

    @Override
    public void onScroll(float x, float y) {
        if (!held) {
            return;
        }
        held = false;
        sdk.setVariable(name + ".state", "0");
        if (isAtEnd()) {
            triggers.fireTrigger("unlock");
        } else {
            triggers.fireTrigger("up");
            moveTo(0, 0);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void onClose(String state) {
        setEnabled(state);
    }

    @Override
    public void onError(String state) {
        setEnabled(state);
    }

    @Override
    public void onOpen(String state) {
    }
}
