/*
 * Runs work on one background looper thread shared by all callers and created when the class
 * loads. Callers can post, delay, replace by message code or cancel runnables, and a caller
 * already on that thread runs its runnable inline.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class BackgroundPoster {
	public interface ResultCallback {
		void onResult(Object result);
	}

	private static HandlerThread backgroundThread;
	private static Handler handler;

	static {
		backgroundThread = new PriorityHandlerThread(
				OOooOO0.OOo0o0O(new byte[]{}, 156));
		backgroundThread.start();
		handler = new Handler(backgroundThread.getLooper());
	}

	/**
	 * Drops every queued message with this code before sending, so two quick calls with code 5
	 * leave only the second runnable waiting.
	 */
	public static void postReplacing(int msgWhat, Runnable right) {
		handler.removeMessages(msgWhat);
		Message msg = Message.obtain(handler, right);
		msg.what = msgWhat;
		msg.sendToTarget();
	}

	public static void cancel(Runnable right) {
		handler.removeCallbacks(right);
	}

	public static void postWithPriority(Runnable right, int priority) {
		postDelayedWithPriority(right, 0, priority);
	}

	// Runs inline when already on the background thread, otherwise posts.
	public static void postDelayedWithPriority(Runnable right, long delay, int priority) {
		// Sets the priority of the shared thread on each call, delayed or not, so it applies to
		// all work queued there.
		backgroundThread.setPriority(priority);

		if (backgroundThread.getThreadId() == Process.myTid()) {
			right.run();
		} else {
			handler.postDelayed(right, delay);
		}
	}

	public static void post(Runnable right) {
		postWithPriority(right, Thread.NORM_PRIORITY);
	}
}
