/*
 * Runs a 1.2 s ObjectAnimator on the AdCardView of the slide task's owner, ending a float property
 * at -80dp. Landscape and portrait animate different properties: landscape starts at 0, portrait
 * at 51dp. A SlideInAnimListener built around this runnable is attached before `start`.
 */
package com.vivo.mobilead.unified.base.card;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class SlideInAnimRunnable extends SafeRunnable {
    public final AdCardLayout.SlideTask outer;

    public SlideInAnimRunnable(AdCardLayout.SlideTask outer) {
        this.outer = outer;
    }

    @Override
    public void safelyRun() {
        // Negated so the end value is 80dp in the negative direction; at density 3.0 that is
        // -240px.
        float dy = -DensityUtils.dip2px(outer.context, 80);

        ObjectAnimator animator;
        if (DeviceInfo2.isLandscape(outer.context)) {
            AdCardView target = AdCardLayout.getCardView(outer.owner);
            animator = ObjectAnimator.ofFloat(target, OOooOO0.OOo0o0O(new byte[]{}, 207), 0.0F, dy);
        } else {
            float top = DensityUtils.dip2px(outer.context, 51);
            AdCardView target = AdCardLayout.getCardView(outer.owner);
            animator = ObjectAnimator.ofFloat(target, OOo0o0O.OOo0o0O(new byte[]{}, 177), top, dy);
        }
        animator.addListener(new SlideInAnimListener(this));
        animator.setDuration(1200);
        animator.start();
    }
}
