/*
 * Shows a privacy consent dialog once per app version and reports acceptance through a confirm
 * callback. check compares the stored consent flag and version code with the running app's
 * version: when both match it calls the confirm listener at once, otherwise it builds the dialog.
 * The dialog's message gets two colored, 18 dp, clickable ranges that open the user agreement and
 * the privacy policy. Its confirm button calls the listener, dismisses the dialog and stores the
 * current version and the consent. Set listeners before calling check, because check and the
 * button read the field at the moment they run.
 */
package com.galdavik.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.activity.bridge.PayManager;
import app.device.DeviceInfo;
import app.device.PreferenceHelper;
import app.device.ResourceIdHelper;
import app.text.codec.string.decode.ByteDecoder;
import app.text.codec.string.decode.StringDecoder;
import app.imageloader.util.Logger;

public class PrivicyHelper {
    private Context act;
    private PrivicyHelper.OnSweetClickListener mCancelClickListener;
    private PrivicyHelper.OnSweetClickListener mConfirmClickListener;
    private static String SP_PRIVACY;

    private static String SP_VERSION_CODE;

    /**
     * These static fields are shared by all instances. check writes currentVersionCode and the
     * confirm button reads it later, so calling showPrivacy without check first stores whatever an
     * earlier check left, or 0 if none ran.
     */
    private static boolean isCheckPrivacy;

    private static long currentVersionCode;

    private static long versionCode;

    public PrivicyHelper(Context activity) {
        this.act = activity;
    }

    public void check() {
        currentVersionCode = DeviceInfo.getAppVersionCode(act);
        // The defaults are 0L and false, so a first run with nothing stored takes the dialog
        // branch. The casts require the stored values to be a Long and a Boolean.
        versionCode = (Long) PreferenceHelper.get(act, SP_VERSION_CODE, 0l);
        isCheckPrivacy = (Boolean) PreferenceHelper.get(act, SP_PRIVACY, Boolean.FALSE);
        // Example: consent stored at version 12 with the app now at 13 shows the dialog again;
        // with the app still at 12 the dialog is skipped.
        if (isCheckPrivacy && (versionCode == currentVersionCode)) {
            PrivicyHelper.OnSweetClickListener onSweetClickListener = mConfirmClickListener;
            if (onSweetClickListener != null) {
                onSweetClickListener.onClick();
            }
        } else {
            showPrivacy();
        }
    }

    public PrivicyHelper setCancelClickListener(PrivicyHelper.OnSweetClickListener onSweetClickListener) {
        this.mCancelClickListener = onSweetClickListener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(PrivicyHelper.OnSweetClickListener onSweetClickListener) {
        this.mConfirmClickListener = onSweetClickListener;
        return this;
    }

    public void showPrivacy(){
        Logger.logDebug(StringDecoder.decode(new byte[] { }, 215),StringDecoder.decode(new byte[] { }, 142));
        showPrivacy(true);
    }

    public void showPrivacy(boolean paramBoolean) {
        Logger.logDebug(ByteDecoder.decode(new byte[] { }, 140),StringDecoder.decode(new byte[] { }, 184));
        final PrivacyDialog dialog = new PrivacyDialog(this.act);
        TextView messageView = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), StringDecoder.decode(new byte[] { }, 74)));
        TextView titleView = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), StringDecoder.decode(new byte[] { }, 52)));
        TextView confirmView = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), StringDecoder.decode(new byte[] { }, 76)));
        dialog.show();
        String str1 = this.act.getResources().getString(ResourceIdHelper.getStringId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 113)));
        String str2 = this.act.getResources().getString(ResourceIdHelper.getStringId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 73)));
        String str3 = this.act.getResources().getString(ResourceIdHelper.getStringId(this.act.getApplicationContext(), StringDecoder.decode(new byte[] { }, 29)));
        // indexOf gives each link phrase's start within the full message. Both phrases must appear
        // in it, since a start of -1 makes setSpan throw.
        int j = str1.indexOf(str2);
        int k = str1.indexOf(str3);
        SpannableString spannableString = new SpannableString(str1);
        // Each span covers [start, start + length). Example: a 6-character phrase at index 10
        // covers 10 to 16. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(this.act.getResources().getColor(ResourceIdHelper.getColorId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 151)))), j, str2.length() + j, 34);
        spannableString.setSpan(new ForegroundColorSpan(this.act.getResources().getColor(ResourceIdHelper.getColorId(this.act.getApplicationContext(), StringDecoder.decode(new byte[] { }, 41)))), k, str3.length() + k, 34);
        // 18 with dip set to true means 18 dp, scaled by display density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), j, str2.length() + j, 34);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), k, str3.length() + k, 34);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View param1View) {
                PayManager.getInstance().openUserAgreement();
            }

            public void updateDrawState(TextPaint param1TextPaint) {
                // Removes the default link underline, leaving the color from the foreground span
                // as the only marker.
                param1TextPaint.setUnderlineText(false);
            }
        },j, str2.length() + j, 34);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View param1View) {
                PayManager.getInstance().openPrivacyPolicy();
            }

            public void updateDrawState(TextPaint param1TextPaint) {
                param1TextPaint.setUnderlineText(false);
            }
        }, k, str3.length() + k, 34);
        // A transparent highlight hides the tap flash on the links, and LinkMovementMethod is what
        // routes taps to the ClickableSpans.
        messageView.setHighlightColor(0);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
        Display display = ((WindowManager)this.act.getSystemService(StringDecoder.decode(new byte[] { }, 98))).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Example: a 1080×1920 display gives a width of 864 and a y offset of -288, which is 15%
        // of the height, applied upward.
        layoutParams.width = (int) ((double)display.getWidth() * 0.8D);
        layoutParams.y = -(int)((double)display.getHeight() * 0.15D);
        dialog.getWindow().setAttributes(layoutParams);
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // The listener runs before the dialog is dismissed and before the consent is
                // stored.
                if (PrivicyHelper.this.mConfirmClickListener != null)
                    PrivicyHelper.this.mConfirmClickListener.onClick();
                dialog.dismiss();
                // Storing the version with the flag makes check skip the dialog only until the
                // app's version code changes.
                PreferenceHelper.put(PrivicyHelper.this.act, SP_VERSION_CODE, PrivicyHelper.currentVersionCode);
                PreferenceHelper.put(PrivicyHelper.this.act, SP_PRIVACY, true);

            }
        });
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
