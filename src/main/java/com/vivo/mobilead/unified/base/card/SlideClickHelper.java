package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdConfig;

/**
 * Tells a slide from a tap on an ad card: a touch whose end lies farther from its start than the
 * platform's touch slop was a slide, and the card takes it without a click.
 */
public class SlideClickHelper {

    public static boolean isSlideHandled(Context context, AdConfig adConfig, float upY, float downY) {
        return context != null && adConfig != null
                && Math.abs(upY - downY) > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
