/*
 * Keeps a named looper thread alive only while it has work. Each send records the latest scheduled
 * time and cancels any pending quit. Each dispatched message re-arms a quit message ten seconds
 * out once that latest time has passed. The quit message asks ThreadManager to stop the thread and
 * marks this handler finished.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * Handler that asks {@link ThreadManager} to quit its thread once no messages
 * have been pending for {@link #IDLE_TIMEOUT_MS}.
 */
public class IdleQuitHandler extends Handler {
    private static final String TAG = null;

    private static final boolean DEBUG = true;
    private static final int QUIT_MESSAGE = -0x1b;
    private static final int IDLE_TIMEOUT_MS = 10000;
    private final String threadName;
    private boolean quit = false;
    /**
     * Uptime of the latest non-quit message ever scheduled, or -1 before any; it only grows.
     */
    private long lastScheduledTime = -1;

    public IdleQuitHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        log(OOo0o0O.OOo0o0O(new byte[]{}, 7));
    }

    // Re-arms the quit message once the latest scheduled message time has passed.
    private void scheduleIdleQuit() {
        if (quit) {
            return;
        }
        // Non-negative once the latest scheduled message is due: last scheduled at 5000 with now
        // 5200 gives 200 and re-arms the quit. A message still queued for 9000 gives a negative
        // value, and the quit is armed after that message runs.
        long delay = SystemClock.uptimeMillis() - lastScheduledTime;
        log(OOo0o0O.OOo0o0O(new byte[]{}, 147) + delay + OOo0o0O.OOo0o0O(new byte[]{}, 92));
        if (delay >= 0) {
            removeMessages(QUIT_MESSAGE);
            sendEmptyMessageDelayed(QUIT_MESSAGE, IDLE_TIMEOUT_MS);
        }
    }

    private void log(String msg) {
        if (DEBUG) {
            msg = threadName + OOooOO0.OOo0o0O(new byte[]{}, 118) + msg;
            VLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 11), msg);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(OOooOO0.OOo0o0O(new byte[]{}, 67) + msg.what);
        super.dispatchMessage(msg);
        // Runs after the message has been handled, so the idle timeout counts from when the work
        // finished.
        scheduleIdleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        log(OOo0o0O.OOo0o0O(new byte[]{}, 117) + msg.what);
        if (msg.what == QUIT_MESSAGE) {
            // Setting quit afterwards stops scheduleIdleQuit from re-arming when dispatchMessage
            // returns from this message.
            ThreadManager.getInstance().quitThread(threadName);
            removeMessages(QUIT_MESSAGE);
            quit = true;
        } else {
            super.handleMessage(msg);
        }
    }

    // Any later-scheduled regular message cancels a pending quit.
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(OOooOO0.OOo0o0O(new byte[]{}, 22) + msg.what);
        if (msg.what != QUIT_MESSAGE && lastScheduledTime < uptimeMillis) {
            lastScheduledTime = uptimeMillis;
            removeMessages(QUIT_MESSAGE);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
