package com.vivo.ad.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The privacy/permission link of an ad's bottom info row.
 */
public class PrivacyLinkView extends TextView {
    public PrivacyLinkView(Context context) {
        super(context);
    }

    /** Text colour and size (dp) of the link. */
    public void setTextStyle(int color, float sizeDp) {
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }
}
