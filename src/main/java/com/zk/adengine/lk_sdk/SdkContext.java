package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zk.adengine.lk_animation.Animation;
import com.zk.adengine.lk_animation.AnimationManager;
import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_variable.ValueListener;
import com.zk.adengine.lk_variable.VariableManager;
import com.zk.adengine.lk_view.BaseView;
import com.zk.adengine.lk_view.PlayerListener;
import com.zk.adengine.lk_view.RootView;
import com.zk.adengine.lk_view.VideoCoverView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The runtime hub one scene shares: its variables, the work thread and handler that variable
 * updates run on, the frame timing, the host's sensor binding, the named elements and touch
 * targets of the scene, its sounds, and the engine that reports what the scene does.
 */
public class SdkContext {
    public Context context;
    public float density;
    // Screen size in pixels; 0 until the engine measures it.
    public static int screenWidth;
    public static int screenHeight;
    // Milliseconds between animation frames.
    public int frameInterval = 33;
    // Milliseconds between video progress reports.
    public int progressInterval = 1000;
    public boolean stopped;
    public boolean released;
    public boolean portrait = true;

    // The bundle folder, with a trailing slash: images and video are read under basePath, sounds
    // under resourcePath.
    public String basePath = "";
    public String resourcePath = "";

    // One manager under both names.
    public VariableManager variables;
    public VariableManager variableManager;

    // Variable updates run on the main thread; from other threads they are posted here.
    public Thread workThread;
    public EngineHandler handler;

    public SensorBridge sensorManager;
    public AdEventSink sink;

    // The engine's sides as the scene's parts see them.
    public AdEngine engine;
    public AdEngine callback;
    public AdEngine eventSink;
    public AdEngine videoStateListener;
    public ResourceResolver resources;

    public RootView rootView;
    public AnimationManager animationManager;

    // Elements by name, for commands ("<name>.<property>" targets) and lookups; one map under both
    // names.
    public Map<String, NamedHandler> namedHandlers = new HashMap<String, NamedHandler>();
    public Map<String, NamedHandler> namedElements = namedHandlers;
    // Sliders and buttons get touches; views are the images painted by touch strokes.
    public List<TouchListener> touchElements = new ArrayList<TouchListener>();
    public List<TouchListener> views = new ArrayList<TouchListener>();

    // Named sounds: their files and volumes.
    public Map<String, String> soundPaths = new HashMap<String, String>();
    public Map<String, Float> soundVolumes = new HashMap<String, Float>();

    public SdkContext(Context context, AdEventSink sink) {
        this.context = context;
        this.sink = sink;
        this.density = context.getResources().getDisplayMetrics().density;
        this.workThread = Looper.getMainLooper().getThread();
        this.handler = new EngineHandler();
        this.variables = new VariableManager(this);
        this.variableManager = this.variables;
        this.sensorManager = new SensorBridge(sink);
        this.resources = new ResourceResolver();
        this.animationManager = new AnimationManager(this);
    }

    /**
     * The main-looper handler; report hands a view event to the engine.
     */
    public class EngineHandler extends Handler {
        public EngineHandler() {
            super(Looper.getMainLooper());
        }

        public void report(View view, Map<String, String> attrs) {
            if (engine != null) {
                engine.dispatch(view, attrs);
            }
        }
    }

    /**
     * Resolves a '@' path: the name is taken under the resource folder.
     */
    public class ResourceResolver {
        public String resolvePath(String name) {
            return resourcePath + name;
        }
    }

    public void registerVariableListener(String name, ValueListener listener) {
        variables.addListener(name, listener);
    }

    public void setVariable(String name, String value) {
        variables.setVariable(name, value);
    }

    public void vibrate(long millis) {
        sink.vibrate(millis);
    }

    public void setSoundVolume(String name, float volume) {
        soundVolumes.put(name, volume);
    }

    // Publishes the volume as the variable "<name>.sound", as the video element does.
    public void applySoundVolume(String name, float volume) {
        setVariable(name + ".sound", "" + volume);
    }

    /**
     * Registers the file under the sound's name and has the host load it. scene, sceneType,
     * extend and report describe the sound for reports; they are not used here.
     */
    public void loadSound(String name, String path, String scene, int sceneType, String extend, String report) {
        soundPaths.put(name, path);
        sink.loadSound(path);
    }

    /**
     * Plays a named sound at its volume (1 when none was set). reset stops the sound playing
     * before; otherwise the new one plays over it. Stopping is the host's pause. Unknown names do
     * nothing.
     */
    public void setSoundPlaying(String name, boolean play, boolean reset) {
        String path = soundPaths.get(name);
        if (path == null) {
            return;
        }
        if (play) {
            Float volume = soundVolumes.get(name);
            sink.playSound(path, volume != null ? volume : 1.0f, false, !reset);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    // Paths are taken under basePath unless they are absolute. The host loads them at the
    // screen density.
    public AdViewHandle loadImage(String path, BaseView view, int flags) {
        return sink.loadBitmap(path.startsWith("/") ? path : basePath + path, 1.0f, flags);
    }

    public AdViewHandle createHandle(String path, PlayerListener view, int flags) {
        return loadImage(path, view, flags);
    }

    // A named element that is a view, or null.
    public View findView(String name) {
        NamedHandler handler = namedElements.get(name);
        return handler instanceof View ? (View) handler : null;
    }

    // Where the element is drawn in its root, in pixels.
    public Rect getBounds(BaseView view) {
        int left = (int) view.getX();
        int top = (int) view.getY();
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public Rect getCoverBounds(VideoCoverView view) {
        int left = (int) view.getX();
        int top = (int) view.getY();
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public void addAnimation(Animation animation) {
        animationManager.add(animation);
    }
}
