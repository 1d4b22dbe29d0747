package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * Makes the small text view that names an ad's source (AdInfoUtil.getAdSource) under a card; a click
 * on it is the ad's click.
 */
public class AdTextViewFactory {

    /** The source text in the given colour, or null when the ad names no source. */
    public static TextView createSourceView(Context context, AdConfig adConfig,
                                            final AdWidgetClickListener listener, int color) {
        String source = AdInfoUtil.getAdSource(adConfig);
        if (context == null || TextUtils.isEmpty(source)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(source);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWidgetClick(v, new AdModel().withView(v));
                }
            }
        });
        return textView;
    }

    /**
     * Puts the source text at the bottom of parent in place of the old one: white on a dark card
     * (light), grey otherwise. Returns the new view, or null when the ad names no source.
     */
    public static TextView create(Context context, boolean light, ViewGroup parent, AdConfig adConfig,
                                  View old, AdWidgetClickListener listener) {
        if (parent != null && old != null) {
            parent.removeView(old);
        }
        TextView textView = createSourceView(context, adConfig, listener, light ? Color.WHITE : 0xFF929292);
        if (parent != null && textView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = DensityUtils.dip2px(context, 8);
            parent.addView(textView, params);
        }
        return textView;
    }

    /** Hands a click that has no view of its own (an icon whose text is too long to show) on to the ad's listener. */
    public static void handleClick(Context context, AdConfig adConfig, AdWidgetClickListener listener) {
        if (listener != null && adConfig != null) {
            listener.onWidgetClick(null, new AdModel());
        }
    }
}
