/*
 * Holds one animation segment: a start and end value of type T, an optional interpolator, and the
 * start and end frames, which it turns into progress fractions of the composition's length.
 * Progress bounds and numeric values are computed lazily and cached in fields, so containsFrame
 * and the value getters do their calculation once per keyframe. A keyframe built from a single
 * value has no composition and spans progress 0 to 1, so it contains every frame from 0 up to but
 * not including 1.
 */
package com.vivo.mobilead.lottie.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import obfuscation.strings.runtime.codec.decoder.PrimaryStringDecoder;
import obfuscation.strings.runtime.codec.decoder.SecondaryStringDecoder;

public class Keyframe<T> {
	private final LottieComposition composition;

	public final T startValue;
	public T endValue;
	public final Interpolator interpolator;

	public final float startFrame;
	/**
	 * Null means the segment runs to the end of the composition, and getEndProgress then reports
	 * 1.
	 */
	public Float endFrame;

	/**
	 * These values mark the float and int caches as not yet filled; the first getter call replaces
	 * them with the cast start or end value.
	 */
	private float cachedStartFloat = -3987645.8f;
	private float cachedEndFloat = -3987645.8f;

	private int cachedStartInt = 784923401;
	private int cachedEndInt = 784923401;

	/**
	 * Float.MIN_VALUE marks both progress caches as not yet computed.
	 */
	private float startProgress = Float.MIN_VALUE;

	private float endProgress = Float.MIN_VALUE;

	public PointF inControlPoint = null;

	public PointF outControlPoint = null;

	public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
		this.composition = composition;
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public Keyframe(final T value) {
		this.composition = null;
		this.startValue = value;
		this.endValue = value;
		this.interpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public boolean containsFrame(float frame) {
		return frame >= getStartProgress() && frame < getEndProgress();
	}

	public float getStartProgress() {
		if (composition == null) {
			return 0f;
		}

		if (startProgress == Float.MIN_VALUE) {
			// Example: startFrame 30 in a composition starting at frame 0 and lasting 120 frames
			// gives (30 - 0) / 120 = 0.25.
			startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
		}

		return startProgress;
	}

	public float getEndProgress() {
		if (composition == null) {
			return 1f;
		}
		if (endProgress == Float.MIN_VALUE) {
			if (endFrame == null) {
				endProgress = 1f;
			} else {
				// Adds the keyframe's own span to its start progress; with startFrame 30, endFrame
				// 60 and 120 frames this gives 0.25 + 30 / 120 = 0.5.
				float progress = getStartProgress();
				float durationFrames = endFrame - startFrame;
				float durationProgress = durationFrames / composition.getDurationFrames();
				endProgress = progress + durationProgress;
			}
		}

		return endProgress;
	}

	public boolean hasNoInterpolator() {
		return interpolator == null;
	}

	public float getStartValueFloat() {
		if (cachedStartFloat == -3987645.8f) {
			// Unboxing cast: throws ClassCastException if the value is not a Float, and
			// NullPointerException if it is null; the int getters below behave the same way with
			// Integer.
			cachedStartFloat = (Float) startValue;
		}
		return cachedStartFloat;
	}

	public float getEndValueFloat() {
		if (cachedEndFloat == -3987645.8f) {
			cachedEndFloat = (Float) endValue;
		}
		return cachedEndFloat;
	}

	public int getStartValueInt() {
		if (cachedStartInt == 784923401) {
			cachedStartInt = (Integer) startValue;
		}
		return cachedStartInt;
	}

	public int getEndValueInt() {
		if (cachedEndInt == 784923401) {
			cachedEndInt = (Integer) endValue;
		}
		return cachedEndInt;
	}

	@Override
	public String toString() {
		return PrimaryStringDecoder.decode(new byte[]{}, 109) + startValue + PrimaryStringDecoder.decode(new byte[]{}, 246) + endValue + SecondaryStringDecoder.decode(new byte[]{}, 137) + startFrame + SecondaryStringDecoder.decode(new byte[]{}, 59) + endFrame + PrimaryStringDecoder.decode(new byte[]{}, 155) + interpolator + '}';
	}
}
