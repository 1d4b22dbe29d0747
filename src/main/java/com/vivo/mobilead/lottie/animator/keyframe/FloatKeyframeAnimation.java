package com.vivo.mobilead.lottie.animator.keyframe;

import com.vivo.mobilead.lottie.animation.Keyframe;

import java.util.List;

/**
 * A float value animated over keyframes: at the current progress it finds the keyframe that holds
 * that progress and interpolates between its start and end values.
 */
public class FloatKeyframeAnimation {
    private final List<Keyframe<Float>> keyframes;
    private float progress = 0f;

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getFloatValue() {
        Keyframe<Float> keyframe = getCurrentKeyframe();
        if (keyframe.hasNoInterpolator()) {
            return keyframe.getStartValueFloat();
        }
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        float fraction = span == 0f ? 0f : (progress - keyframe.getStartProgress()) / span;
        fraction = keyframe.interpolator.getInterpolation(Math.max(0f, Math.min(1f, fraction)));
        float start = keyframe.getStartValueFloat();
        return start + fraction * (keyframe.getEndValueFloat() - start);
    }

    private Keyframe<Float> getCurrentKeyframe() {
        for (Keyframe<Float> keyframe : keyframes) {
            if (keyframe.containsFrame(progress)) {
                return keyframe;
            }
        }
        return progress < keyframes.get(0).getStartProgress() ? keyframes.get(0) : keyframes.get(keyframes.size() - 1);
    }
}
