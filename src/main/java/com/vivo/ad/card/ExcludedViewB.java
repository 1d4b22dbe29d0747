package com.vivo.ad.card;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A card layer that does not count as covering the ad views under it when their visibility is
 * measured (ViewPropertyUtil.getSiblingRects skips it).
 */
public class ExcludedViewB extends FrameLayout {
    public ExcludedViewB(Context context) {
        super(context);
    }
}
