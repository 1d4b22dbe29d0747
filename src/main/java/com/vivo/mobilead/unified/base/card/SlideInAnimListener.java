package com.vivo.mobilead.unified.base.card;

import android.animation.AnimatorListenerAdapter;

/**
 * The listener of an ad card's slide-in animation, made by the SlideInAnimRunnable that starts it.
 */
public class SlideInAnimListener extends AnimatorListenerAdapter {
    public final SlideInAnimRunnable runnable;

    public SlideInAnimListener(SlideInAnimRunnable runnable) {
        this.runnable = runnable;
    }
}
