package com.zk.adengine.lk_view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;

import org.xmlpull.v1.XmlPullParser;

/**
 * A scene element drawn as a view in the scene's root. Its x, y, w, h, alpha, rotation and
 * visibility come from expressions, offset by the group it joins; any change of them, or of the
 * group, places and shows it again.
 */
public class BaseView extends ViewGroup implements EngineBridge, NamedHandler, Expression2.ExpressionListener {
    // One context under both names.
    public SdkContext sdkContext;
    public SdkContext context;
    public String name;
    public TouchGestureHandler parent;
    // The element's own area, from (0,0); drawing fills it.
    public Rect bounds = new Rect();
    public Expression2 xExpression;
    public Expression2 yExpression;
    public Expression2 widthExpression;
    public Expression2 heightExpression;
    public Expression2 alphaExpression;
    public Expression2 rotationExpression;
    public Expression2 visibilityExpression;
    // Offsets set by the scene that holds the element (UnlockScene.setOffset).
    public float offsetX;
    public float offsetY;

    public BaseView(SdkContext context) {
        super(context.context);
        this.sdkContext = context;
        this.context = context;
        // A ViewGroup skips draw() otherwise, and the elements draw themselves there.
        setWillNotDraw(false);
    }

    /**
     * Reads name, x, y, w (or width), h (or height), alpha (0–255), rotation (or angle) and
     * visibility. Positions and sizes are scaled by the density.
     */
    public void parseBaseAttributes(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        xExpression = new Expression2(context, "x", parser.getAttributeValue(null, "x"), 0, this, true);
        yExpression = new Expression2(context, "y", parser.getAttributeValue(null, "y"), 0, this, true);
        String w = parser.getAttributeValue(null, "w");
        widthExpression = new Expression2(context, "width", w != null ? w : parser.getAttributeValue(null, "width"), 0, this, true);
        String h = parser.getAttributeValue(null, "h");
        heightExpression = new Expression2(context, "height", h != null ? h : parser.getAttributeValue(null, "height"), 0, this, true);
        alphaExpression = new Expression2(context, "alpha", parser.getAttributeValue(null, "alpha"), 255, this, false);
        String r = parser.getAttributeValue(null, "rotation");
        rotationExpression = new Expression2(context, "rotation", r != null ? r : parser.getAttributeValue(null, "angle"), 0, this, false);
        visibilityExpression = new Expression2(context, "visibility", parser.getAttributeValue(null, "visibility"), 1, this, false);
        setSize((int) widthExpression.getValue(), (int) heightExpression.getValue());
    }

    /**
     * Reads on to the end tag named tagName, skipping the children. Returns false at the end of
     * the document or on a parse error.
     */
    public boolean parseChildren(XmlPullParser parser, String tagName) {
        try {
            int depth = 0;
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.START_TAG) {
                    depth++;
                } else if (type == XmlPullParser.END_TAG) {
                    if (depth == 0 && parser.getName().equals(tagName)) {
                        return true;
                    }
                    depth--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like parseChildren, but stops early on a Mask or Paint child, leaving the parser on it for
     * the caller.
     */
    public boolean parseBaseChildren(XmlPullParser parser, String tagName) {
        try {
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.START_TAG
                        && (parser.getName().equals("Mask") || parser.getName().equals("Paint"))) {
                    return true;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals(tagName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setSize(int width, int height) {
        bounds.set(0, 0, width, height);
        requestLayout();
        invalidate();
    }

    /**
     * An attribute's value changed: the element is placed and shown again.
     */
    public void setAttribute(String name, float value) {
        // The expressions report once while they are built, before the fields hold them.
        if (name != null && (name.equals("width") || name.equals("height")) && widthExpression != null && heightExpression != null) {
            setSize((int) widthExpression.getValue(), (int) heightExpression.getValue());
        }
        refresh();
    }

    /**
     * Sets a property: one backed by an expression takes the value there (which reports back
     * here), any other goes to setAttribute.
     */
    public void onPropertyChanged(String name, float value) {
        Expression2 expression = findExpression(name);
        if (expression != null && expression.getValue() != value) {
            expression.setValue(value);
            return;
        }
        setAttribute(name, value);
    }

    public Expression2 findExpression(String name) {
        if (name == null) return null;
        if (name.equals("x")) return xExpression;
        if (name.equals("y")) return yExpression;
        if (name.equals("width") || name.equals("w")) return widthExpression;
        if (name.equals("height") || name.equals("h")) return heightExpression;
        if (name.equals("alpha")) return alphaExpression;
        if (name.equals("rotation")) return rotationExpression;
        if (name.equals("visibility")) return visibilityExpression;
        return null;
    }

    @Override
    public void onValueChanged(String name, float value) {
        onPropertyChanged(name, value);
    }

    /**
     * Places the element at its x and y plus the group's absolute offset, at the group's summed
     * rotation, with its alpha scaled by the group's, and shows it only while both it and the
     * group are visible.
     */
    public void refresh() {
        // Visibility is the last expression built; until then the element is not parsed.
        if (visibilityExpression == null) {
            return;
        }
        float x = xExpression.getValue() + offsetX;
        float y = yExpression.getValue() + offsetY;
        float alpha = alphaExpression.getValue() / 255f;
        float rotation = rotationExpression.getValue();
        float visibility = visibilityExpression.getValue();
        if (parent != null) {
            x += parent.getAbsoluteX();
            y += parent.getAbsoluteY();
            alpha *= parent.getAlpha() / 255f;
            rotation += parent.getAbsoluteRotation();
            visibility *= parent.getVisibility();
        }
        setTranslationX(x);
        setTranslationY(y);
        super.setAlpha(Math.max(0f, Math.min(1f, alpha)));
        super.setRotation(rotation);
        setVisibility(visibility != 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setClickableMode(String mode) {
        if (mode.equals("true")) {
            setClickable(true);
        } else if (mode.equals("false")) {
            setClickable(false);
        } else if (mode.equals("toggle")) {
            setClickable(!isClickable());
        }
    }

    public boolean needsLayer() {
        return false;
    }

    public boolean isListenerEnabled() {
        return true;
    }

    // Elements that show a file sequence load the named file here.
    public void loadImage(String path) {
    }

    /**
     * Joins the group (its offsets, alpha, rotation and visibility apply from now on) and puts the
     * element in the scene's root.
     */
    public void setGroup(TouchGestureHandler group) {
        parent = group;
        if (group != null) {
            group.addListener(this);
        }
        if (context.rootView != null && getParent() == null) {
            context.rootView.addElement(this);
        }
        refresh();
    }

    public void attachTo(TouchGestureHandler group) {
        setGroup(group);
    }

    @Override
    public String getName() {
        return name;
    }

    // "<name>.visibility" commands: true, false or toggle.
    @Override
    public void onError(String state) {
        if (visibilityExpression == null) return;
        if (state.equals("true")) {
            visibilityExpression.setValue(1);
        } else if (state.equals("false")) {
            visibilityExpression.setValue(0);
        } else if (state.equals("toggle")) {
            visibilityExpression.setValue(visibilityExpression.getValue() != 0 ? 0 : 1);
        }
    }

    // "<name>.clickable" commands.
    @Override
    public void onClose(String state) {
        setClickableMode(state);
    }

    // "<name>.animation" commands; a plain element has none.
    @Override
    public void onOpen(String state) {
    }

    // The group reports that one of its properties changed.
    @Override
    public void loadUrl(String property) {
        refresh();
    }

    @Override
    public void onLayout(float arg0, float arg1) {
    }

    @Override
    public void onMeasure(float arg0, float arg1) {
        onSizeChanged(arg0, arg1);
    }

    @Override
    public void onSizeChanged(float x, float y) {
        offsetX = x;
        offsetY = y;
        refresh();
    }

    // 0 hides the element, 1 shows it at full size (the Normal and Pressed scenes of a button).
    @Override
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void start() {
    }

    @Override
    public SdkContext getListener() {
        return context;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setDensity(float density) {
        super.setRotation(density);
    }

    @Override
    public void setOffsetX(float offsetX) {
        setRotationX(offsetX);
    }

    @Override
    public void setOffsetY(float offsetY) {
        setRotationY(offsetY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bounds.width(), bounds.height());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
