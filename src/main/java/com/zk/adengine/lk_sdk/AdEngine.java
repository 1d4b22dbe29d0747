package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import com.zk.adengine.bitmap.BitmapHandle;
import com.zk.adengine.lk_animation.Animation;
import com.zk.adengine.lk_animation.TimeAnimation;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_sdk.interfaces.Converter;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_variable.BinderParser;
import com.zk.adengine.lk_variable.VariableArray;
import com.zk.adengine.lk_view.RootView;
import com.zk.adengine.lk_view.TouchGestureHandler;
import com.zk.adengine.lk_view.VideoCoverView;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Loads a scene bundle and runs it. A bundle is a folder holding scene.xml and the images, sounds
 * and video it names (paths relative to the folder). The scene's root tag (any name; frameRate
 * sets frames per second) is read as a Group, so it takes Image, Frame, Text, ImageNumber, Group,
 * Slider, Button and the animations; the engine adds Video, VarArray and VariableBinders
 * (ContentProviderBinder, SensorBinder). The frame loop ticks the animations and the "time"
 * variable on the main looper while the engine is resumed. Touches on the scene go to its
 * sliders, buttons and scratch images; what the scene does is told to the sink.
 */
public class AdEngine {
    public static final String SCENE_FILE = "scene.xml";

    public Context context;
    public AdEventSink sink;
    public SdkContext sdk;
    public int backFlag;
    public boolean muted;
    public AdEventListener listener;
    public RootView rootView;
    public TouchGestureHandler rootGroup;
    public ArrayList<VideoCoverView> videos = new ArrayList<VideoCoverView>();
    // The touch targets holding the current gesture.
    public ArrayList<TouchListener> touched = new ArrayList<TouchListener>();
    public TouchListener lastClicked;
    public long lastClickTime;

    public AdEngine(Context context, AdEventSink sink) {
        this.context = context;
        this.sink = sink;
        sdk = new SdkContext(context, sink);
        sdk.engine = this;
        sdk.callback = this;
        sdk.eventSink = this;
        sdk.videoStateListener = this;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SdkContext.screenWidth = metrics.widthPixels;
        SdkContext.screenHeight = metrics.heightPixels;
        sdk.portrait = metrics.heightPixels >= metrics.widthPixels;
    }

    public void setBackFlag(int flag) {
        backFlag = flag;
    }

    /**
     * Builds the scene found at path: a bundle folder (its scene.xml) or a scene file (its folder
     * is the bundle). Returns null when the scene cannot be read. The listener hears load start and
     * finish.
     */
    public View createView(String path, AdEventListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onLoadStart();
        }
        File file = new File(path);
        File scene = file.isDirectory() ? new File(file, SCENE_FILE) : file;
        String folder = scene.getParent() + "/";
        sdk.basePath = folder;
        sdk.resourcePath = folder;

        rootView = new RootView(context);
        sdk.rootView = rootView;
        rootGroup = new TouchGestureHandler(sdk);
        registerEngineTags(rootGroup);
        InputStream in = null;
        try {
            in = new FileInputStream(scene);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG) {
                if (type == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
            }
            String frameRate = parser.getAttributeValue(null, "frameRate");
            if (frameRate != null) {
                sdk.frameInterval = (int) (1000 / Float.parseFloat(frameRate));
            }
            if (!rootGroup.parse(parser, parser.getName())) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
        rootView.addElement(rootGroup);
        sdk.addAnimation(new TimeAnimation(sdk));
        for (Animation animation : sdk.animationManager.animations) {
            animation.start();
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchTouch(event);
            }
        });
        if (listener != null) {
            listener.onLoadFinish();
        }
        return rootView;
    }

    public final void registerEngineTags(TouchGestureHandler group) {
        group.parserHandlers.put("Video", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                VideoCoverView video = new VideoCoverView(sdk);
                if (video.parseAttributes(parser, "Video")) {
                    rootView.addElement(video);
                    videos.add(video);
                    video.setMuted(muted);
                    if (video.getName() != null) sdk.namedElements.put(video.getName(), video);
                }
                return null;
            }
        });
        group.parserHandlers.put("VarArray", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                new VariableArray(sdk).parseArray(parser);
                return null;
            }
        });
        group.parserHandlers.put("VariableBinders", new Converter<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                new BinderParser(sdk).parseBinders(parser, "VariableBinders");
                return null;
            }
        });
    }

    /**
     * Down picks the targets under the finger (sliders and buttons that are not passed over, and
     * the scratch images), move drags them, up lets go; an up still inside a target is a click,
     * and a second click on it within 300 ms a double click.
     */
    public boolean dispatchTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sink.onDownEvent(event, (int) x, (int) y);
                touched.clear();
                for (TouchListener target : sdk.touchElements) {
                    if (!target.isEnabled() && target.onTouch(x, y)) {
                        touched.add(target);
                    }
                }
                touched.addAll(sdk.views);
                for (TouchListener target : touched) {
                    target.onPress(x, y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                sink.onMoveEvent(event, (int) x, (int) y);
                for (TouchListener target : touched) {
                    target.onDown(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                for (TouchListener target : touched) {
                    target.onScroll(x, y);
                    if (sdk.touchElements.contains(target) && target.onTouch(x, y)) {
                        target.reset();
                        if (target == lastClicked && event.getEventTime() - lastClickTime < 300) {
                            target.finish();
                            lastClicked = null;
                        } else {
                            lastClicked = target;
                            lastClickTime = event.getEventTime();
                        }
                    }
                }
                touched.clear();
                return true;
            case MotionEvent.ACTION_CANCEL:
                sink.onCancelEvent(event, (int) x, (int) y);
                touched.clear();
                return true;
        }
        return false;
    }

    // The frame loop stops; animations keep their offsets.
    public void pause() {
        sdk.stopped = true;
        sdk.animationManager.pause();
        for (VideoCoverView video : videos) video.stop();
    }

    public void resume() {
        sdk.stopped = false;
        sdk.animationManager.resume();
        for (VideoCoverView video : videos) video.start();
    }

    public void release() {
        sdk.stopped = true;
        sdk.released = true;
        sdk.animationManager.clear();
        for (VideoCoverView video : videos) video.release();
        videos.clear();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        for (VideoCoverView video : videos) video.setMuted(muted);
    }

    public void setVariable(String name, String value) {
        sdk.setVariable(name, value);
    }

    // A variable's number, or 0 when it is unset or not a number.
    public float getValue(String name) {
        String value = sdk.variables.getStringValue(name);
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // A bitmap finished loading: the scene is drawn again.
    public void onBitmapLoaded(BitmapHandle handle) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rootView == null) return;
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    rootView.getChildAt(i).invalidate();
                }
            }
        });
    }

    public void dispatch(View view, Map attrs) {
        sink.onViewEvent(view, attrs);
    }

    // The scene's commands.

    public void unlock() {
        sink.onMessage("unlock", 0, null);
    }

    public void runCommand(String command, int sceneType, String extend) {
        sink.onMessage(command, sceneType, extend);
    }

    public void playSound(String path, float volume, boolean loop, boolean keepCurrent) {
        sink.playSound(path, volume, loop, keepCurrent);
    }

    public void loadSound(String path) {
        sink.loadSound(path);
    }

    // Video reports: start goes out as a track event, progress, pause and end as event data.

    public void reportStart(String scene, int sceneType, int duration, Map extras) {
        sink.onTrackEvent(scene, sceneType, duration, extras);
    }

    public void reportProgress(String scene, int sceneType, int position, int duration, Map extras) {
        sink.onEventData(scene, sceneType, position, duration, extras);
    }

    public void reportPause(String scene, int sceneType, int position, int duration, Map extras) {
        sink.onEventData(scene, sceneType, position, duration, extras);
    }

    public void reportEnd(String scene, int sceneType, int position, int duration, Map extras) {
        sink.onEventData(scene, sceneType, position, duration, extras);
    }

    public void onOpen(String name) {
        sink.onMessage("video_play", 0, name);
    }

    public void onPause(String name) {
        sink.onMessage("video_pause", 0, name);
    }
}
