/*
 * Wraps an AdEngine and acts as its AdEventSink, so the engine calls back here for bitmaps,
 * sounds, vibration, activity launches and sensor registration. Bitmaps go to a BitmapPool, and
 * sounds go to a lazily built SoundPool keyed by file path. UI, animation and message events are
 * forwarded to the AdEventListener given to createView. Host code drives the lifecycle through
 * resume, pause, setMuted and release. The running flag set by resume and cleared by pause decides
 * whether the sensor controller is started.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zk.adengine.bitmap.BitmapPool;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.AdEngine;
import com.zk.adengine.lk_sensor.SensorController;

import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AdEngineWrapper implements AdEventSink {
    /**
     * When true, playSound returns at once; it changes only through setMuted while the engine
     * exists.
     */
    public boolean muted;
    /**
     * True between resume and pause; gates startSensor and is passed to sensor registration.
     */
    public boolean running;
    /**
     * Stream id from the last play call; 0 means there is no stream to stop.
     */
    public int streamId;
    public Context context;
    public AdEngine engine;
    public SensorController sensor;
    /**
     * Filled by measureScreen, with screenWidth holding the longer side.
     */
    public int screenWidth;
    public int screenHeight;
    public BitmapPool bitmapPool;
    public SoundPool soundPool;
    /**
     * Maps a sound path to its SoundPool sample id; created on the first loadSound and cleared by
     * release.
     */
    public HashMap<String, Integer> soundIds;

    /**
     * Null until createView runs; every forwarding method checks it before calling.
     */
    public AdEventListener listener;
    public View view;
    
    public AdEngineWrapper(Context context, int backFlag, int bitmapWidth, int bitmapHeight) {
        this.muted = false;
        this.context = context;
        // The engine receives this sink before bitmapPool is assigned, and createBitmap and
        // loadBitmap return null while the pool is null.
        this.engine = new AdEngine(context, this);
        this.engine.setBackFlag(backFlag);
        this.bitmapPool = new BitmapPool();
        // If either size is 0, the screen size is used. The shorter side becomes the width and the
        // longer side the height, e.g. a 1920x1080 screen requests 1080 by 1920. With a null
        // context both stay 0.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            this.measureScreen();
            bitmapWidth = this.screenHeight;
            bitmapHeight = this.screenWidth;
        }
        this.bitmapPool.setRequestSize(bitmapWidth, bitmapHeight);
        this.bitmapPool.setThreshold(0);
        this.bitmapPool.setHost(this);
    }

    public final void startSensor() {
        // The sensor is started only while running, so a start requested while paused waits for
        // resume.
        if (this.running) {
            if (this.sensor != null) {
                this.sensor.start();
            }
        }
    }

    @Override
    public void notifyListener() {
        if (this.listener != null) {
            this.listener.onNotify();
        }
    }

    @Override
    public AdViewHandle createBitmap(final int width, final int height, final Bitmap.Config config) {
        if (this.bitmapPool != null) {
            return this.bitmapPool.createBuffer(width, height, config);
        }
        return null;
    }

    @Override
    public AdViewHandle loadBitmap(final String path, final float scale, final int flags) {
        if (this.bitmapPool != null) {
            return this.bitmapPool.request(path, scale, flags);
        }
        return null;
    }

    @Override
    public void delayBitmapLoading() {
        // Sets a 300 ms load delay on the pool.
        this.bitmapPool.setLoadDelay(300L);
    }

    @Override
    public void resumeBitmapLoading() {
    }

    public synchronized View createView(final String path, final AdEventListener listener) {
        // The listener is replaced on every call, but the view is built only once, so later paths
        // are ignored until release clears the view.
        this.listener = listener;
        if (this.view == null) {
            this.view = this.engine.createView(path, listener);
        }
        return this.view;
    }

    @Override
    public void flush() {
        if (this.bitmapPool == null) {
            return;
        }
        // Wakes the pool's load handler; a no-op once release has dropped the pool.
        this.bitmapPool.wakeLoadHandler();
    }

    @Override
    public void loadSound(final String path) {
        try {
            if (this.soundIds == null) {
                this.soundIds = new HashMap<String, Integer>();
            }
            if (this.soundPool == null) {
                // Up to 10 streams play at once on the music stream; sample-rate quality 0.
                this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            // Loads at priority 1; loading the same path again overwrites its id. Any failure is
            // swallowed and leaves no entry for the path.
            this.soundIds.put(path, this.soundPool.load(path, 1));
        } catch (Throwable t) {
        }
    }

    @Override
    public void vibrate(final long millis) {
        try {
            ((Vibrator) this.context.getSystemService("vibrator")).vibrate(millis);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        try {
            // Launch failures, such as no matching activity, are swallowed without logging.
            this.context.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onAnimEvent(final String name, final int arg1, final int arg2, final int arg3, final Map map) {
        if (this.listener != null) {
            // Like the other forwarding methods, this passes its arguments unchanged to the
            // current listener.
            this.listener.onAnimEvent(name, arg1, arg2, arg3, map);
        }
    }

    @Override
    public void onCancelEvent(final MotionEvent event, final int x, final int y) {
    }

    @Override
    public void onCustomEvent(final String name, final int arg1, final int arg2, final int arg3, final Map map) {
        if (this.listener != null) {
            this.listener.onCustomEvent(name, arg1, arg2, arg3, map);
        }
    }

    @Override
    public void onDownEvent(final MotionEvent event, final int x, final int y) {
        if (this.listener != null) {
            this.listener.onDownEvent(event, x, y);
        }
    }

    @Override
    public void onEventData(final String name, final int arg1, final int arg2, final int arg3, final Map map) {
        if (this.listener != null) {
            this.listener.onEventData(name, arg1, arg2, arg3, map);
        }
    }

    @Override
    public void onFlingEvent(final MotionEvent down, final MotionEvent up, final float velocityX, final float velocityY) {
        if (this.listener != null) {
            this.listener.onFlingEvent(down, up, velocityX, velocityY);
        }
    }

    @Override
    public void onMessage(final String message, final int code, final String data) {
        // Null messages never reach the listener. Exceptions thrown by the listener, including a
        // pending callback run on "anim_end", are swallowed here.
        if (message == null) {
            return;
        }
        try {
            if (this.listener != null) {
                this.listener.onMessage(message, code, data);
            }
        } catch (Throwable t) {}
    }

    @Override
    public void onMoveEvent(final MotionEvent event, final int x, final int y) {
        if (this.listener != null) {
            this.listener.onMoveEvent(event, x, y);
        }
    }

    @Override
    public void onSceneEvent(final String s, final String[] array, final String s2, final String[] array2, final String s3, final String s4, final String[] array3, final String[] array4) {
    }

    @Override
    public void onTrackEvent(final String name, final int arg1, final int arg2, final Map map) {
        if (this.listener != null) {
            this.listener.onTrackEvent(name, arg1, arg2, map);
        }
    }

    @Override
    public void onViewEvent(final View view, final Map map) {
        if (this.listener != null) {
            this.listener.onViewEvent(view, map);
        }
    }

    public void pause() {
        try {
            // running is cleared first, so a startSensor call during or after pause leaves the
            // sensor stopped; autoPause pauses all active sound streams.
            this.running = false;
            this.engine.pause();
            if (this.soundPool != null) {
                this.soundPool.autoPause();
            }
            this.stopSensor();
        } catch (Throwable t) {
        }
    }

    @Override
    public void playSound(final String path, final float volume, final boolean loop, final boolean overlap) {
        try {
            if (this.muted) {
                return;
            }
            // Unless overlap is requested, the previous stream is stopped first. With overlap it
            // keeps playing, and streamId then tracks only the newest stream.
            if (!overlap && this.streamId != 0) {
                this.soundPool.stop(this.streamId);
                this.streamId = 0;
            }
            // -1 loops until stopped, 0 plays once.
            final int loopCount = loop ? -1 : 0;
            Integer soundId = this.soundIds != null ? this.soundIds.get(path) : null;
            // An unknown path is loaded on demand. SoundPool loads asynchronously, so this first
            // play may return stream 0 and stay silent. If loading failed, soundId stays null, the
            // unboxing in play throws, and the catch means nothing plays.
            if (soundId == null) {
                this.loadSound(path);
                soundId = this.soundIds.get(path);
            }
            // The same volume goes to both channels, at priority 0 and normal rate.
            this.streamId = this.soundPool.play(soundId, volume, volume, 0, loopCount, 1.0f);
        } catch (Throwable t) {
        }
    }

    public void release() {
        try {
            // The engine is released first, then the pools, the sound map and the sensor are torn
            // down. Clearing the view lets a later createView build a new one.
            this.engine.release();
            if (this.bitmapPool != null) {
                this.bitmapPool.destroy();
                this.bitmapPool = null;
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
            if (this.soundIds != null) {
                this.soundIds.clear();
                this.soundIds = null;
            }
            this.stopSensor();
            if (this.sensor != null) {
                this.sensor.destroy();
            }
            this.view = null;
        } catch (Throwable t) {
        }
    }

    public void resume() {
        try {
            // running is set before startSensor so that the sensor actually starts.
            this.running = true;
            this.engine.resume();
            this.startSensor();
        } catch (Throwable t) {
        }
    }
    
    @Override
    public void startSensorListening(final String type, final String[] variableNames) {
        try {
            if (this.sensor == null) {
                // The sensor controller is created on first use, bound to the engine, and receives
                // the current running state with each registration.
                this.sensor = new SensorController(this.context, this.engine);
            }
            this.sensor.register(type, variableNames, this.running);
        } catch (Throwable t) {
        }
    }

    public final void stopSensor() {
        if (this.sensor != null) {
            this.sensor.stop();
        }
    }

    // Stores the real screen size, with screenWidth as the longer side
    public final void measureScreen() {
        // A null context leaves both screen sizes at 0.
        if (context == null) {
            return;
        }
        final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // On API 15 and 16 the raw size comes from getRawWidth and getRawHeight through
        // reflection. If that fails, the DisplayMetrics values are kept.
        if (Build.VERSION.SDK_INT >= 15 && Build.VERSION.SDK_INT < 17) {
            try {
                widthPixels = (int)Display.class.getMethod("getRawWidth", new Class[0]).invoke(defaultDisplay, new Object[0]);
                heightPixels = (int)Display.class.getMethod("getRawHeight", new Class[0]).invoke(defaultDisplay, new Object[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // On API 17 and above, getRealSize gives the full display size. If that fails, the earlier
        // values are kept.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                final Point point = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
                widthPixels = point.x;
                heightPixels = point.y;
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // Orientation is normalised, e.g. a 1080x1920 portrait reading gives screenWidth 1920 and
        // screenHeight 1080.
        if (widthPixels > heightPixels) {
            this.screenHeight = heightPixels;
            this.screenWidth = widthPixels;
        }
        else {
            this.screenHeight = widthPixels;
            this.screenWidth = heightPixels;
        }
    }
    
    public void setMuted(final boolean muted) {
        try {
            if (this.engine != null) {
                // The flag is stored only when the engine exists. The engine is then told both
                // directly and through the "mute_external" variable, as "1" or "0".
                this.muted = muted;
                this.engine.setMuted(this.muted);
                this.engine.setVariable("mute_external", this.muted ? "1" : "0");
            }
            // Muting pauses active streams; unmuting does not resume them.
            if (muted && this.soundPool != null) {
                this.soundPool.autoPause();
            }
        }
        catch (Throwable t) {
        }
    }
    
    public AdEngine getEngine() {
        return this.engine;
    }
}
