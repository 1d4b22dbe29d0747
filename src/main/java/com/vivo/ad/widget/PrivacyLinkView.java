package com.vivo.ad.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.p.ContextUtils;

/**
 * The privacy/permission link of an ad's bottom info row: a click opens the ad's detail dialog.
 */
public class PrivacyLinkView extends TextView {
    private AdDetailDialog.Callback2 dialogListener;

    public PrivacyLinkView(Context context) {
        super(context);
    }

    /** Text colour and size (dp) of the link. */
    public void setTextStyle(int color, float sizeDp) {
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    /** A click opens the detail dialog of the ad at its first page. */
    public void bindAd(final AdConfig adConfig, final String posId) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getActivity(getContext()), adConfig, posId);
                dialog.setListener(dialogListener);
                dialog.showAtTab(0);
            }
        });
    }

    public void setDialogListener(AdDetailDialog.Callback2 dialogListener) {
        this.dialogListener = dialogListener;
    }
}
