package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The ad card AdUtils3 builds for an ad (its factory returns one).
 */
public class AdCardView extends RelativeLayout {
    public AdCardView(Context context) {
        super(context);
    }
}
