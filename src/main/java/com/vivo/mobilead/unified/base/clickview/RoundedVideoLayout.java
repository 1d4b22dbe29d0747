package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;

/**
 * Media container of a video ad with rounded corners.
 */
public class RoundedVideoLayout extends AdMediaContainer {
    public RoundedVideoLayout(Context context) {
        super(context);
    }
}
