/*
 * Base clock for keyframe animations: tick turns the uptime since startTime into an offset and
 * asks the subclass to applyAt it, going back to 0 once the duration is reached. start, stop,
 * pause and resume change the running flag and startTime.
 */
package com.zk.adengine.lk_animation;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

public abstract class Animation {
    public long pauseStart;
    public boolean paused;
    public boolean running;
    public boolean startPending;
    public long startTime;

    public abstract boolean parse(XmlPullParser xmlPullParser);

    public abstract long getDuration();

    public abstract void applyAt(long offset);

    public void start() {
        if (running) return;
        running = true;
        // After stop, start keeps the old startTime instead of restarting at offset 0.
        if (startPending) {
            startPending = false;
        } else {
            startTime = SystemClock.uptimeMillis();
            applyAt(0);
        }
    }

    // Unlike start, play always begins again at offset 0, also after stop.
    public void play() {
        running = false;
        startPending = false;
        start();
    }

    public void stop() {
        running = false;
        startPending = true;
    }

    public void pause() {
        pauseStart = SystemClock.uptimeMillis();
        paused = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Shifts the start by the paused span, e.g. start 1000, pause at 1500 and resume at
            // 2500 give 2000, so offsets exclude the pause.
            startTime += (SystemClock.uptimeMillis() - pauseStart);
        }
    }

    public void end() {
        if (running) {
            running = false;
            applyAt(0);
        }
    }

    public void tick() {
        if (!running) return;
        long time = SystemClock.uptimeMillis() - startTime;
        if (time >= getDuration() || time < 0) {
            // Reset the clock when the animation has played out.
            time = 0;
            startTime = SystemClock.uptimeMillis();
        }
        applyAt(time);
    }
}
