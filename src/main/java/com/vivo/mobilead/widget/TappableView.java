package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * FrameLayout base of a tappable ad part. The flag it is built with says whether the ad tag is
 * added automatically; it is kept for the subclass and its users.
 */
public class TappableView extends FrameLayout {
    protected final boolean autoAddTag;

    public TappableView(Context context, boolean autoAddTag) {
        super(context);
        this.autoAddTag = autoAddTag;
    }
}
