package com.ui.agegate;

import android.support.util.vlydsrW;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span bound to one AgeGateActivity. Both the click action and the link styling in
 * updateDrawState are native.
 */
public class AgreementLinkSpan extends ClickableSpan {
    public final AgeGateActivity activity;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(150);
    }

    public AgreementLinkSpan(AgeGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);

    @Override
    public native void updateDrawState(TextPaint ds);
}
