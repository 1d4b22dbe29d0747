package com.vivo.mobilead.smallcard;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a small card's video plays in; like the other video views it does not count as
 * covering the ad views under it (ViewPropertyUtil.getSiblingRects skips it).
 */
public class ExcludedVideoHost extends FrameLayout {
    public ExcludedVideoHost(Context context) {
        super(context);
    }
}
