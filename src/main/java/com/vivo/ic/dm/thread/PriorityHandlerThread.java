/*
 * Looper thread that takes its priority from the shared PriorityThread.highPriority flag when
 * built by name alone, or from the caller through the second constructor.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class PriorityHandlerThread extends HandlerThread {

    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        // A true flag gives THREAD_PRIORITY_BACKGROUND and a false one THREAD_PRIORITY_DEFAULT;
        // the flag is read once here, so later changes leave this thread alone.
        super(name, isHighPriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean isHighPriority(String threadName) {
        boolean highPriority = PriorityThread.highPriority;
        String name;
        name = OOooOO0.OOo0o0O(new byte[]{}, 151) + highPriority
                + OOooOO0.OOo0o0O(new byte[]{}, 162) + threadName;
        VLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 166), name);
        return highPriority;
    }
}
