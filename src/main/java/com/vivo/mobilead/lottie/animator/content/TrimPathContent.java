package com.vivo.mobilead.lottie.animator.content;

import com.vivo.mobilead.lottie.animator.keyframe.FloatKeyframeAnimation;

/**
 * A trim-path shape modifier: the start and end (percent of the path length) and the offset
 * (degrees) that cut a path down to a segment, each an animated float.
 */
public class TrimPathContent {
    private final boolean hidden;
    private final FloatKeyframeAnimation start;
    private final FloatKeyframeAnimation end;
    private final FloatKeyframeAnimation offset;

    public TrimPathContent(boolean hidden, FloatKeyframeAnimation start, FloatKeyframeAnimation end,
                           FloatKeyframeAnimation offset) {
        this.hidden = hidden;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    public FloatKeyframeAnimation getStart() {
        return start;
    }

    public FloatKeyframeAnimation getEnd() {
        return end;
    }

    public FloatKeyframeAnimation getOffset() {
        return offset;
    }
}
