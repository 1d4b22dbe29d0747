/*
 * Builds a scene from an XML description and then drives the elements it created. The constructor
 * takes the root view from the SDK context and maps six tag names to handlers. parseUntilTag reads
 * parser events and passes each recognised start tag to its handler. The handler builds an
 * element, lets it parse itself, and on success hangs it under the current container (or the root
 * view when none is set) and records it in children. start and finish then walk children to set
 * scale, alpha and call their lifecycle methods, flipping the running flag, and start also runs
 * the parsed trigger if there is one.
 */
package com.zk.adengine.lk_unlock;

import com.zk.adengine.lk_command.PlayerListener;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.Converter;
import com.zk.adengine.lk_sdk.interfaces.EngineBridge;
import com.zk.adengine.lk_view.NumberView;
import com.zk.adengine.lk_view.RootView;
import com.zk.adengine.lk_view.TextElement;
import com.zk.adengine.lk_view.ToggleView;
import com.zk.adengine.lk_view.TouchGestureHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public class UnlockScene {
    /**
     * Set true at the end of start and false at the end of finish; read through isRunning.
     */
    public boolean running;
    /**
     * Parent for elements parsed after setContainer is called; while null, new elements go
     * straight onto rootLayer.
     */
    public TouchGestureHandler container;
    /**
     * Tag name to handler; lookup is by exact, case-sensitive name, so an unlisted name is
     * silently ignored by parseUntilTag.
     */
    public HashMap<String, Converter<XmlPullParser, Void>> tagParsers;
    /**
     * At most one trigger is held; a later Trigger tag replaces an earlier one.
     */
    public PlayerListener trigger;
    public SdkContext context;
    public RootView rootLayer;
    /**
     * Every element that parsed successfully, in document order; start, finish and setOffset
     * iterate this list.
     */
    public ArrayList<EngineBridge> children;

    public UnlockScene(SdkContext sdkContext) {
        this.context = sdkContext;
        this.rootLayer = sdkContext.rootView;
        this.children = new ArrayList<>();
        // Handlers must exist before any parseUntilTag call, so registration happens in the
        // constructor.
        this.registerTagParsers();
    }

    public static void parseGroupEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseGroup(parser);
    }

    public static void parseImageEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseImage(parser);
    }

    public static void parseTextEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseText(parser);
    }

    public static void parseFrameEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseFrame(parser);
    }

    public static void parseImageNumberEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseImageNumber(parser);
    }

    public static void parseTriggerEntry(UnlockScene scene, XmlPullParser parser) {
        scene.parseTrigger(parser);
    }

    /**
     * Only affects elements parsed afterwards; elements already in children keep their parent.
     */
    public void setContainer(TouchGestureHandler sceneElement) {
        this.container = sceneElement;
    }

    /**
     * Each handler forwards to the matching parse method through its static entry point and
     * returns null.
     */
    public final void registerTagParsers() {
        this.tagParsers = new HashMap<>();
        this.tagParsers.put("Image", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseImageEntry(UnlockScene.this, parser);
                return null;
            }
        });
        this.tagParsers.put("Frame", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseFrameEntry(UnlockScene.this, parser);
                return null;
            }
        });
        this.tagParsers.put("Text", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseTextEntry(UnlockScene.this, parser);
                return null;
            }
        });
        this.tagParsers.put("ImageNumber", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseImageNumberEntry(UnlockScene.this, parser);
                return null;
            }
        });
        this.tagParsers.put("Group", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseGroupEntry(UnlockScene.this, parser);
                return null;
            }
        });
        this.tagParsers.put("Trigger", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                UnlockScene.parseTriggerEntry(UnlockScene.this, parser);
                return null;
            }
        });
    }

    public void setOffset(float x, float y) {
        EngineBridge child;
        // The loop's update clause makes the onSizeChanged call, so each child receives the same x
        // and y once.
        for (Iterator<EngineBridge> iterator = this.children.iterator(); iterator.hasNext(); child.onSizeChanged(x, y)) {
            child = iterator.next();
        }

    }

    public void start() {
        EngineBridge child;
        // pause sits in the update clause, so for each child it runs after that child's scale and
        // alpha are set to 1.
        for (Iterator<EngineBridge> iterator = this.children.iterator(); iterator.hasNext(); child.pause()) {
            child = iterator.next();
            child.setScale(1.0F);
            child.setAlpha(1.0F);
        }

        // The trigger is fired only after every child has been reset and paused.
        if (this.trigger != null) {
            this.trigger.execute();
        }

        this.running = true;
    }

    public final void parseText(XmlPullParser parser) {
        TextElement element = new TextElement(this.context);
        // A failed parse drops the element; it is neither attached nor added to children.
        if (element.parse(parser, "Text")) {
            TouchGestureHandler parent = this.container;
            if (parent != null) {
                element.attachTo(parent);
            } else {
                this.rootLayer.addElement(element);
            }

            this.children.add(element);
        }

    }

    public void finish(boolean resume) {
        EngineBridge child;
        // setAlpha(0) in the update clause runs after the resume or start call and setScale(0) for
        // that child.
        for (Iterator<EngineBridge> iterator = this.children.iterator(); iterator.hasNext(); child.setAlpha(0.0F)) {
            child = iterator.next();
            // resume true calls resume on each child; false calls start instead.
            if (resume) {
                child.resume();
            } else {
                child.start();
            }

            child.setScale(0.0F);
        }

        this.running = false;
    }

    public final void parseImageNumber(XmlPullParser parser) {
        NumberView element = new NumberView(this.context);
        if (element.parseNumberView(parser, "ImageNumber")) {
            TouchGestureHandler parent = this.container;
            if (parent != null) {
                element.attachTo(parent);
            } else {
                this.rootLayer.addElement(element);
            }

            this.children.add(element);
        }

    }

    public final void parseImage(XmlPullParser parser) {
        com.zk.adengine.lk_view.PlayerListener element = new com.zk.adengine.lk_view.PlayerListener(this.context);
        if (element.parseElement(parser, "Image")) {
            TouchGestureHandler parent = this.container;
            if (parent != null) {
                element.attachTo(parent);
            } else {
                this.rootLayer.addElement(element);
            }

            this.children.add(element);
        }

    }

    // Dispatches start tags to the registered parsers until the closing tag named endTag (1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG).
    public boolean parseUntilTag(XmlPullParser parser, String endTag) {
        // Any exception, including one thrown by a handler, is printed and reported as false.
        try {
            while (true) {
                dispatch:
                {
                    int nextType = parser.next();
                    // Reaching the end of the document before endTag is found counts as failure.
                    if (nextType == 1) {
                        return false;
                    }
                    if (nextType != 2) {
                        // An end tag with a different name does not stop the loop, so endTag must
                        // match the closing tag of the enclosing element.
                        if (nextType == 3 && parser.getName().equals(endTag)) {
                            return true;
                        }
                        // Any other event, such as text, is skipped and the next event is read.
                        break dispatch;
                    }
                    // An unknown start tag is not skipped as a subtree, so start tags nested
                    // inside it are still looked up and dispatched.
                    Converter<XmlPullParser, Void> handler = tagParsers.get(parser.getName());
                    if (handler != null) {
                        handler.apply(parser);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public final void parseGroup(XmlPullParser parser) {
        TouchGestureHandler element = new TouchGestureHandler(this.context);
        if (element.parse(parser, "Group")) {
            TouchGestureHandler parent = this.container;
            if (parent != null) {
                // Unlike the other element types, a group is linked with setParent rather than
                // attachTo; the new group does not become the container for later elements.
                element.setParent(parent);
            } else {
                this.rootLayer.addElement(element);
            }

            this.children.add(element);
        }

    }

    public final void parseTrigger(XmlPullParser parser) {
        this.trigger = new PlayerListener(this.context);
        // On a failed parse the field is cleared, which also discards any trigger parsed earlier.
        if (!this.trigger.parse(parser, "Trigger")) {
            this.trigger = null;
        }

    }

    public final void parseFrame(XmlPullParser parser) {
        ToggleView element = new ToggleView(this.context);
        if (element.parseToggleView(parser, "Frame")) {
            TouchGestureHandler parent = this.container;
            if (parent != null) {
                element.attachTo(parent);
            } else {
                this.rootLayer.addElement(element);
            }

            this.children.add(element);
        }

    }
}
