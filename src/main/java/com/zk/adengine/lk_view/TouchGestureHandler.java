/*
 * Builds one node of an element tree described in XML. parse reads this node's layout, alpha,
 * rotation, visibility, layering and clip expressions from the current tag, then sends each child
 * start tag through parserHandlers to create child elements and animations, registering named ones
 * in the shared context. Child groups link back through setParent, which puts them in this node's
 * listeners, so property changes here pass down the tree as names through loadUrl. Absolute
 * position, rotation, alpha and visibility are worked out recursively by combining this node's
 * expression values and runtime offsets with the parent's. parse must create the expressions
 * before bindExpressions or the value getters run.
 */
package com.zk.adengine.lk_view;

import android.text.TextUtils;

import com.zk.adengine.lk_animation.AlphaAnimation;
import com.zk.adengine.lk_animation.Animation;
import com.zk.adengine.lk_animation.PositionAnimation;
import com.zk.adengine.lk_animation.ElementRotationAnimation;
import com.zk.adengine.lk_command.TouchArea;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.Converter;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;
import com.zk.adengine.lk_unlock.UnlockSlider;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class TouchGestureHandler implements Expression2.ExpressionListener, EngineBridge, NamedHandler {

    /**
     * Runtime offsets written by onMeasure and added on top of the x/y expressions in getAbsoluteX
     * and getAbsoluteY.
     */
    public float x;
    public float y;
    public float active; // value of the "active" attribute, may be replaced by setScale
    /**
     * Runtime alpha factor on a 0-255 scale, written by setRotation and multiplied into getAlpha.
     */
    public float alpha;
    /**
     * Written by setOffsetX and added in getAbsoluteRotationX; rotationY comes from setOffsetY,
     * and rotation comes from setDensity.
     */
    public float rotationX;
    public float rotationY;
    public float rotation;
    /**
     * Written by onSizeChanged and added to the absolute position alongside x and y.
     */
    public float translateX;
    public float translateY;

    public Object tag; // tag passed on to child elements

    // expressions parsed from the XML attributes
    public String name;
    public Expression2 xExpression;
    public Expression2 yExpression;
    public Expression2 widthExpression;
    public Expression2 heightExpression;
    public Expression2 alphaExpression;
    public Expression2 rotationExpression;
    public Expression2 rotationXExpression;
    public Expression2 rotationYExpression;
    public Expression2 visibilityExpression;

    /**
     * Read by parseImage while children are parsed; only the value 1 sends images without a source
     * into the images list.
     */
    public Expression2 layeredExpression;
    /**
     * Only the value 1 makes isClipped true; neither this nor layeredExpression is bound by
     * bindExpressions.
     */
    public Expression2 clipExpression;

    public SdkContext context;
    public TouchGestureHandler parent;
    /**
     * Receives property names through loadUrl whenever this node changes; child groups join
     * through setParent, others through addListener.
     */
    public ArrayList<EngineBridge> listeners;

    /**
     * Animations parsed under this node, also registered with the context; start, pause and resume
     * iterate this list.
     */
    public ArrayList<Animation> animations;
    /**
     * Sliders are enabled or disabled whenever this node's combined visibility changes.
     */
    public ArrayList<UnlockSlider> sliders;
    /**
     * Filled only through addCommand; each entry gets updateBounds after any position change.
     */
    public ArrayList<TouchArea> commands;
    public ArrayList<PlayerListener> images;

    /**
     * Keyed by exact child tag name; a start tag with no entry is ignored, though its nested start
     * tags are still looked up as the loop reads on.
     */
    public HashMap<String, Converter<XmlPullParser, Void>> parserHandlers;

    public TouchGestureHandler(SdkContext context) {
        this.context = context;
        listeners = new ArrayList<EngineBridge>();
        alpha = 255.0F; // fully opaque
        animations = new ArrayList<Animation>();
        sliders = new ArrayList<UnlockSlider>();
        commands = new ArrayList<TouchArea>();
        images = new ArrayList<PlayerListener>();
        // parse looks up parserHandlers for every child start tag, so the table has to exist
        // before parsing begins.
        registerParsers();
    }

    /**
     * Makes this node a listener of the nine expressions so that their changes reach
     * onValueChanged; it runs at the end of a successful parse, and calling it earlier throws
     * NullPointerException because the expressions are still null.
     */
    public void bindExpressions() {
        xExpression.addListener(this);
        yExpression.addListener(this);
        widthExpression.addListener(this);
        heightExpression.addListener(this);
        alphaExpression.addListener(this);
        rotationExpression.addListener(this);
        rotationXExpression.addListener(this);
        rotationYExpression.addListener(this);
        visibilityExpression.addListener(this);
    }

    public void addCommand(TouchArea command) {
        commands.add(command);
    }

    /**
     * The tag is set before parsing so the nested group can pass it on to its own children; the
     * parent link and name registration happen only when parsing succeeds, and a repeated name
     * replaces the earlier entry in namedElements.
     */
    public final void parseGroup(XmlPullParser xpp) {
        TouchGestureHandler handler = new TouchGestureHandler(context);
        handler.setTag(tag);
        if (handler.parse(xpp, "Group")) {
            handler.setParent(this);
            if (handler.getName() != null) context.namedElements.put(handler.getName(), handler);
        }
    }

    /**
     * Unlike a nested group, the text gets its tag and group only after it has parsed
     * successfully.
     */
    public final void parseText(XmlPullParser xpp) {
        TextElement text = new TextElement(context);
        if (text.parse(xpp, "Text")) {
            text.setTag(tag);
            text.setGroup(this);
            if (text.getName() != null) context.namedElements.put(text.getName(), text);
        }
    }

    /**
     * Images added here are kept only in this list; they get no tag or group and are not put into
     * namedElements.
     */
    public final void addImageElement(PlayerListener image) {
        images.add(image);
    }

    public final void registerImage(PlayerListener image) {
        image.setTag(tag);
        image.setGroup(this);
        if (image.getName() != null) context.namedElements.put(image.getName(), image);
    }

    /**
     * For example, with layered="1" an Image tag without a source goes to the images list, while
     * one with a source, or any image in a group that is not layered, is registered normally.
     */
    public final void parseImage(XmlPullParser xpp) {
        PlayerListener image = new PlayerListener(context);
        if (image.parseElement(xpp, "Image")) {
            // in a layered group, images without content are collected in the image list
            if (layeredExpression.getValue() == 1 && TextUtils.isEmpty(image.getSrc())) {
                addImageElement(image);
            } else {
                registerImage(image);
            }
        }
    }

    public final void parseNumberView(XmlPullParser xpp) {
        NumberView numberView = new NumberView(context);
        if (numberView.parseNumberView(xpp, "ImageNumber")) {
            numberView.setTag(tag);
            numberView.setGroup(this);
            if (numberView.getName() != null) context.namedElements.put(numberView.getName(), numberView);
        }
    }

    public final void parseToggleView(XmlPullParser xpp) {
        ToggleView toggleView = new ToggleView(context);
        if (toggleView.parseToggleView(xpp, "Frame")) {
            toggleView.setTag(tag);
            toggleView.setGroup(this);
            if (toggleView.getName() != null) context.namedElements.put(toggleView.getName(), toggleView);
        }
    }

    /**
     * Every wrapper delegates to a parse routine and returns null.
     */
    public void registerParsers() {
        parserHandlers = new HashMap<String, Converter<XmlPullParser, Void>>();
        parserHandlers.put("Image", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseImage(xpp);
                return null;
            }
        });
        parserHandlers.put("Frame", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseToggleView(xpp);
                return null;
            }
        });
        parserHandlers.put("Text", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseText(xpp);
                return null;
            }
        });
        parserHandlers.put("ImageNumber", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseNumberView(xpp);
                return null;
            }
        });
        parserHandlers.put("Slider", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseSlider(xpp);
                return null;
            }
        });
        parserHandlers.put("Button", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseButton(xpp);
                return null;
            }
        });
        parserHandlers.put("Group", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseGroup(xpp);
                return null;
            }
        });
        parserHandlers.put("PositionAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parsePositionAnimation(xpp);
                return null;
            }
        });
        // The "AlphaAnimation" tag is handled by parseAnimation.
        parserHandlers.put("AlphaAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseAnimation(xpp);
                return null;
            }
        });
        parserHandlers.put("RotationAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser xpp) {
                parseRotationAnimation(xpp);
                return null;
            }
        });
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Parses this element's attributes and its children up to the matching end tag. */
    public boolean parse(XmlPullParser xpp, String tag) {
        // The depth is recorded first so that, after a failure, skipToEnd can move on to this
        // element's own end tag.
        int depth = xpp.getDepth();
        try {
            name = xpp.getAttributeValue(null, "name");
            // Position and size expressions receive true as their last argument, and all the
            // others receive false.
            xExpression = new Expression2(context, "x", xpp.getAttributeValue(null, "x"), 0.0F, null, true);
            yExpression = new Expression2(context, "y", xpp.getAttributeValue(null, "y"), 0.0F, null, true);
            String width = xpp.getAttributeValue(null, "w");
            // "w" takes priority: w="100" with width="50" gives a width of 100.
            width = width == null ? xpp.getAttributeValue(null, "width") : width;
            widthExpression = new Expression2(context, "width", width, 0.0F, null, true);
            String height = xpp.getAttributeValue(null, "h");
            height = height == null ? xpp.getAttributeValue(null, "height") : height;
            heightExpression = new Expression2(context, "height", height, 0.0F, null, true);
            alphaExpression = new Expression2(context, "alpha", xpp.getAttributeValue(null, "alpha"), 255.0F, null, false);
            String rotation = xpp.getAttributeValue(null, "rotation");
            rotation = rotation == null ? xpp.getAttributeValue(null, "angle") : rotation;
            rotationExpression = new Expression2(context, "rotation", rotation, 0.0F, null, false);
            rotationXExpression = new Expression2(context, "rotationX", xpp.getAttributeValue(null, "rotationX"), 0.0F, null, false);
            rotationYExpression = new Expression2(context, "rotationY", xpp.getAttributeValue(null, "rotationY"), 0.0F, null, false);
            // "active" is evaluated once into a plain float with a default of 1 and is not kept as
            // an expression; afterwards only setScale changes it.
            active = new Expression2(context, "active", xpp.getAttributeValue(null, "active"), 1.0F, null, false).getValue();
            // Defaults to 1, so an element without the attribute starts out visible.
            visibilityExpression = new Expression2(context, "visibility", xpp.getAttributeValue(null, "visibility"), 1.0F, null, false);
            layeredExpression = new Expression2(context, "layered", xpp.getAttributeValue(null, "layered"), 0.0F, null, false);
            clipExpression = new Expression2(context, "clip", xpp.getAttributeValue(null, "clip"), 0.0F, null, false);
            // Each child parser consumes its own subtree, so this loop sees this element's closing
            // tag next; if the document ends first, the method returns false without binding.
            while (xpp.next() != XmlPullParser.END_DOCUMENT) {
                switch (xpp.getEventType()) {
                    case XmlPullParser.START_TAG:
                        Converter<XmlPullParser, Void> handler = parserHandlers.get(xpp.getName());
                        if (handler != null) {
                            handler.apply(xpp);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Matching is by name only, not by depth.
                        if (xpp.getName().equals(tag)) {
                            bindExpressions(); // bind dependencies
                            return true;
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            // After any error, events are skipped up to the end tag at the recorded depth so the
            // caller's loop can continue past this element; false tells the caller not to register
            // it.
            e.printStackTrace();
            skipToEnd(xpp, depth);
        }
        return false;
    }

    /**
     * Starts from the current event, so if the parser is already on the end tag at that depth it
     * stops immediately; a start tag and its end tag report the same depth.
     */
    static void skipToEnd(XmlPullParser xpp, int depth) {
        try {
            int type = xpp.getEventType();
            while (type != XmlPullParser.END_DOCUMENT && !(type == XmlPullParser.END_TAG && xpp.getDepth() == depth)) {
                type = xpp.next();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(float right, float bottom) {

    }

    @Override
    public void loadUrl(String state) {
        // Each child passes the name on to its own listeners, so one call reaches the whole
        // subtree.
        for (EngineBridge listener : listeners) listener.loadUrl(state);
    }

    @Override
    public void onOpen(String state) {
        // "play" calls pause, which plays every animation, and "stop" calls resume, which stops
        // them; other strings do nothing, and a null state throws.
        if (state.equals("play")) {
            pause();
        } else if (state.equals("stop")) {
            resume();
        }
    }

    @Override
    public void onError(String state) {
        // Toggle compares with exactly 1, so any other current value, such as 0.5, becomes 1.
        if (state.equals("true")) {
            visibilityExpression.setValue(1);
        } else if (state.equals("false")) {
            visibilityExpression.setValue(0);
        } else if (state.equals("toggle")) {
            if (visibilityExpression.getValue() == 1) {
                visibilityExpression.setValue(0);
            } else {
                visibilityExpression.setValue(1);
            }
        }
    }

    @Override
    public void pause() {
        for (Animation animation : animations) animation.play();
    }

    @Override
    public void resume() {
        for (Animation animation : animations) animation.stop();
    }

    @Override
    public void start() {
        for (Animation animation : animations) animation.start();
    }

    @Override
    public void onClose(String state) {
        // Only listeners that also implement NamedHandler receive the call.
        for (EngineBridge listener : listeners) {
            if (listener instanceof NamedHandler) {
                ((NamedHandler) listener).onClose(state);
            }
        }
    }

    @Override
    public SdkContext getListener() {
        return context;
    }

    @Override
    public void setDensity(float density) {
        // The stored value is added in getAbsoluteRotation, and listeners are told "rotation" so
        // they can recompute.
        rotation = density;
        for (EngineBridge listener : listeners) listener.loadUrl("rotation");
    }

    @Override
    public void setOffsetX(float offsetX) {
        rotationX = offsetX;
        for (EngineBridge listener : listeners) listener.loadUrl("rotationX");
    }

    @Override
    public void setOffsetY(float offsetY) {
        rotationY = offsetY;
        for (EngineBridge listener : listeners) listener.loadUrl("rotationY");
    }

    @Override
    public void setRotation(float angle) {
        // The value goes into the 0-255 alpha factor used by getAlpha.
        alpha = angle;
        for (EngineBridge listener : listeners) listener.loadUrl("alpha");
    }

    @Override
    public void setAlpha(float alpha) {
        // Writes the visibility expression directly; the side effects in onValueChanged depend on
        // that expression notifying this node.
        visibilityExpression.setValue(alpha);
    }

    @Override
    public void setScale(float scale) {
        // active multiplies into getVisibility; for example, a scale of 0 gives a visibility of 0,
        // so animations stop and sliders are disabled.
        active = scale;
        // Re-evaluate the visibility with the new active value.
        onValueChanged("visibility", 0);
    }

    @Override
    public void onMeasure(float width, float height) {
        // Both coordinate names are sent to every listener before the command bounds are
        // refreshed.
        x = width;
        y = height;
        for (EngineBridge listener : listeners) {
            listener.loadUrl("x");
            listener.loadUrl("y");
        }
        for (TouchArea command : commands) command.updateBounds();
    }

    @Override
    public void onSizeChanged(float centerX, float centerY) {
        translateX = centerX;
        translateY = centerY;
        for (EngineBridge listener : listeners) {
            listener.loadUrl("x");
            listener.loadUrl("y");
        }
        for (TouchArea command : commands) command.updateBounds();
    }

    @Override
    public void onValueChanged(String state, float value) {
        // Children are notified first, then this node applies its own effects; the value parameter
        // is not used.
        for (EngineBridge listener : listeners) listener.loadUrl(state);
        if (state.equals("x") || state.equals("y")) {
            // commands depend on the position
            for (TouchArea command : commands) command.updateBounds();
        }
        if (state.equals("visibility")) {
            // Uses the combined value, so a hidden ancestor also counts as hidden here.
            if (getVisibility() != 0) {
                pause();
                for (UnlockSlider slider : sliders) slider.setEnabled("true");
            } else {
                resume();
                for (UnlockSlider slider : sliders) slider.setEnabled("false");
            }
            if (name != null) {
                // Publishes the combined visibility as text, for example "1.0" under
                // "clock.visibility" for a node named clock.
                context.setVariable(name + ".visibility", "" + getVisibility());
            }
        }
    }

    public void addListener(EngineBridge listener) {
        listeners.add(listener);
    }

    /**
     * Recursion up the parent chain: a parent at 10 and a child expression of 5 with zero offsets
     * gives 15.
     */
    public float getAbsoluteX() {
        float absoluteX = 0;
        if (parent != null) absoluteX = parent.getAbsoluteX();
        return xExpression.getValue() + absoluteX + x + translateX;
    }

    public float getAbsoluteY() {
        float absoluteY = 0;
        if (parent != null) absoluteY = parent.getAbsoluteY();
        return yExpression.getValue() + absoluteY + y + translateY;
    }

    public float getWidth() {
        return widthExpression.getValue();
    }

    public float getHeight() {
        return heightExpression.getValue();
    }

    public float getAbsoluteRotation() {
        float parentRotation = 0;
        if (parent != null) parentRotation = parent.getAbsoluteRotation();
        return rotationExpression.getValue() + parentRotation + rotation;
    }

    /**
     * The parent's alpha is scaled to a fraction: parent 128, own expression 255 and factor 255
     * give 255*(128/255)*255/255 + 0.5 = 128.5, which is truncated to 128.
     */
    public float getAlpha() {
        float alphaPercent = 1;
        if (parent != null) alphaPercent = parent.getAlpha() / 255.0F;
        return (int) (alphaExpression.getValue() * alphaPercent * alpha / 255.0F + 0.5F);
    }

    /**
     * This is a product of values, so a 0 anywhere in the chain or an active of 0 hides the node;
     * values are not clamped.
     */
    public float getVisibility() {
        float parentVisibility = 1;
        if (parent != null) parentVisibility = parent.getVisibility();
        return visibilityExpression.getValue() * parentVisibility * active;
    }

    // Return absolute rotation of x axis
    public float getAbsoluteRotationX() {
        float parentRotationX = 0;
        if (parent != null) parentRotationX = parent.getAbsoluteRotationX();
        return rotationXExpression.getValue() + parentRotationX + rotationX;
    }

    // Return absolute rotation of y axis
    public float getAbsoluteRotationY() {
        float parentRotationY = 0;
        if (parent != null) parentRotationY = parent.getAbsoluteRotationY();
        return rotationYExpression.getValue() + parentRotationY + rotationY;
    }

    /**
     * The null check covers calls made before parse has created the expression.
     */
    public boolean isClipped() {
        return clipExpression != null && clipExpression.getValue() == 1;
    }

    /**
     * Adds this node to the parent's listeners; calling this twice adds it twice, so it would then
     * receive every notification twice.
     */
    public void setParent(TouchGestureHandler parent) {
        this.parent = parent;
        parent.addListener(this);
    }

    @Override
    public String getName() {
        return name;
    }

    public ArrayList<PlayerListener> getImages() {
        return images;
    }

    public ArrayList<EngineBridge> getListeners() {
        return listeners;
    }

    /**
     * The animation is registered with both the context and this node's list, and only if parsing
     * succeeds.
     */
    public final void parseRotationAnimation(XmlPullParser xpp) {
        ElementRotationAnimation animation = new ElementRotationAnimation(this);
        if (animation.parse(xpp)) {
            context.addAnimation(animation);
            animations.add(animation);
        }
    }

    /**
     * Sliders go into the context's touch elements and into this node's list, so this node's
     * visibility controls whether they are enabled.
     */
    public final void parseSlider(XmlPullParser xpp) {
        UnlockSlider slider = new UnlockSlider(context);
        if (slider.parse(xpp, "Slider")) {
            context.touchElements.add(slider);
            if (slider.getName() != null) context.namedElements.put(slider.getName(), slider);
            sliders.add(slider);
        }
    }

    /**
     * The container is set before parsing, so the button already refers to this node while its
     * attributes are read; this method does not add it to commands.
     */
    public final void parseButton(XmlPullParser xpp) {
        TouchArea command = new TouchArea(context);
        command.setViewContainer(this);
        if (command.parseAttributes(xpp, "Button")) {
            context.touchElements.add(command);
            if (command.getName() != null) context.namedElements.put(command.getName(), command);
        }
    }

    /**
     * Handles the "AlphaAnimation" tag and registers it the same way as the other animation types.
     */
    public final void parseAnimation(XmlPullParser xpp) {
        AlphaAnimation animation = new AlphaAnimation(this);
        if (animation.parse(xpp)) {
            context.addAnimation(animation);
            animations.add(animation);
        }
    }

    public final void parsePositionAnimation(XmlPullParser xpp) {
        PositionAnimation animation = new PositionAnimation(this);
        if (animation.parse(xpp)) {
            context.addAnimation(animation);
            animations.add(animation);
        }
    }

}
