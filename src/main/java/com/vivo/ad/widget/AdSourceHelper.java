package com.vivo.ad.widget;

import android.content.Context;

/**
 * Rounded, clickable ImageView of an ad's source picture (logo, cover); built with one corner
 * radius or with eight corner radii.
 */
public class AdSourceHelper extends RoundedImageView {
    public AdSourceHelper(Context context) {
        super(context);
    }

    public AdSourceHelper(Context context, int radius) {
        super(context, radius);
    }

    public AdSourceHelper(Context context, float[] radii) {
        super(context, radii);
    }
}
