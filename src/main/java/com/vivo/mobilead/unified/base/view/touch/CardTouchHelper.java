package com.vivo.mobilead.unified.base.view.touch;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Decides whether a touch on a card ends as a swipe up the card should take for itself: the finger
 * went up by more than the slide threshold between down and up.
 */
public class CardTouchHelper {
    /** Slide distance, in dp, beyond which a move up counts as a swipe. */
    private static final int SLIDE_THRESHOLD_DP = 10;

    public static boolean handleTouch(Context context, AdConfig adConfig, float upY, float downY) {
        if (context == null || adConfig == null) {
            return false;
        }
        return downY - upY > DensityUtils.dip2px(context, SLIDE_THRESHOLD_DP);
    }
}
