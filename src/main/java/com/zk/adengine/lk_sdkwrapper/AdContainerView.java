/*
 * Full-size FrameLayout that builds a "close/" path from a bundle path and asks an AdEngineWrapper
 * to build a view for it. It adds that view as its only content and then attaches itself to the
 * given parent. Its own AdEventListener is handed to the engine and ignores every event except the
 * "anim_end" message, which runs and clears a one-shot callback set through setPendingCallback.
 * Measure and layout pass the container's specs straight to the content view and its direct
 * children, and onClose resumes the engine.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_interfaces.AdEventListener;

import java.util.Map;

public class AdContainerView extends FrameLayout {
	/**
	 * Path handed to the engine in createContent; when built from a non-null bundle path it always
	 * ends in "close/".
	 */
	public String closeUrl = null;
	public View contentView = null;
	public AdEngineWrapper engine;
	public Context context;
	private View parentView;
	/**
	 * One-shot action for the next "anim_end" message; replaced by each setPendingCallback call.
	 */
	private Runnable pendingCallback;
	public AdEventListener listener = new AdEventListener() {
		@Override
		public void onTrackEvent(String s, int i, int i1, Map map) {

		}

		@Override
		public void onViewEvent(View view, Map map) {

		}

		@Override
		public void onMessage(String arg0, int arg1, String arg2) {
			// Any message other than "anim_end" is ignored, and the callback is nulled after it
			// runs, so one setPendingCallback call yields at most one run.
			if(arg0 != null && arg0.equals("anim_end")) {
				if(pendingCallback != null) {
					pendingCallback.run();
					pendingCallback = null;
				}				
			}
		}

		@Override
		public void onFlingEvent(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {

		}

		@Override
		public void onNotify() {

		}

		@Override
		public void onSignal() {

		}

		@Override
		public void loadSound(String s) {

		}

		@Override
		public void onDownEvent(MotionEvent motionEvent, int i, int i1) {

		}

		@Override
		public void onMoveEvent(MotionEvent motionEvent, int i, int i1) {

		}

		@Override
		public void onEventData(String s, int i, int i1, int i2, Map map) {

		}

		@Override
		public void onAnimEvent(String s, int i, int i1, int i2, Map map) {

		}

		@Override
		public void onCustomEvent(String s, int i, int i1, int i2, Map map) {

		}
	};

	public AdContainerView(Context context, View parentView, String bundlePath) {
		super(context);
		this.context = context;
		try {
			// Either form of the path gives the same result, e.g. "/data/ad" and "/data/ad/" both
			// become "/data/ad/close/". A null bundlePath throws here, and the catch leaves the
			// view with no engine and no content.
			closeUrl = bundlePath.endsWith("/") ? (bundlePath + "close/") : (bundlePath + "/close/");
			// parentView must be assigned before loadContent runs, because createContent attaches
			// this view to it.
			this.parentView = parentView;
			setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			loadContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadContent() {
		createContent();
	}

	public synchronized void createContent() {
		try {
			if (engine == null) {
				// Back flag 1; the zero bitmap sizes make the wrapper measure the screen and use
				// that size instead.
				engine = new AdEngineWrapper(context, 1, 0, 0);
			}
			contentView = engine.createView(closeUrl, listener);
			if (contentView != null) {
				// The wrapper caches its view, so a repeated call can return a view that is
				// already a child here; it is added only when it has no parent.
				if(contentView.getParent() == null) {
					addView(contentView);
					invalidate();
				}
			}
			// parentView must be a ViewGroup; any other type throws a ClassCastException that the
			// catch below absorbs.
			if(parentView != null) {
				((ViewGroup)parentView).addView(this);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void onClose() {
		resumeEngine();
	}
	
	public void setPendingCallback(Runnable callback) {
		pendingCallback = callback;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (contentView != null) {
			// The content is placed at the container's origin with its own measured size, whatever
			// left and top are.
			contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try {
			if (contentView != null) {
				// Each direct child gets the container's specs unchanged. The cast requires
				// contentView to be a ViewGroup; otherwise the exception is printed and only
				// contentView itself has been measured.
				contentView.measure(widthMeasureSpec, heightMeasureSpec);
				ViewGroup vg = (ViewGroup)contentView;
				for (int i=0; i<vg.getChildCount(); i++) {
					vg.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public synchronized void resumeEngine() {
		// Does nothing if createContent never got far enough to build the engine.
		if (engine==null) return;
		engine.resume();
	}
}
