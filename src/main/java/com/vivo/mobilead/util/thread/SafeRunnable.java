package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VADLog;

/**
 * A Runnable whose work, safelyRun(), may throw: run() catches whatever it throws and logs it,
 * so a failing task never takes down the thread it runs on.
 */
public abstract class SafeRunnable implements Runnable {

    public abstract void safelyRun();

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            VADLog.e("SafeRunnable", "task failed: " + t, t);
        }
    }
}
