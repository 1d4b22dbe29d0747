/*
 * Thread whose constructors pass straight through to Thread and whose run may first move the
 * thread to Android background priority, depending on a process-wide static flag.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;

public class PriorityThread extends Thread {
    private static final String TAG = OOo0o0O.OOo0o0O(new byte[]{}, 37);
    // When set, threads run at background priority.
    public static boolean highPriority;

    public PriorityThread() {
        super();
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        // The flag is read when the thread starts running, not when it is constructed, so a change
        // affects every thread started afterwards.
        if (highPriority) {
            try {
                // If setting the priority fails, the error is logged and the target still runs at
                // the existing priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                VLog.i(OOo0o0O.OOo0o0O(new byte[]{}, 113), OOo0o0O.OOo0o0O(new byte[]{}, 178) + e.getMessage());
            }
        }
        super.run();
    }
}
