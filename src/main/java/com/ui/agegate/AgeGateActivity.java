package com.ui.agegate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.util.vlydsrW;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.util.security.crypto.strings.StringDecryptor;

/**
 * @desc: 弹出年龄限制提示窗
 */
public class AgeGateActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView ageAppropriateTips;
    private Button positiveBtn;
    private Button nagativeBtn;
    private Dialog mLimitDialog;
    private Button closeBtn;
    private Dialog cancelDialog;
    private View rootView = null;
    /**
     * The log tag is stored as encrypted bytes and decrypted once for each instance when it is
     * constructed.
     */
    private final String TAG = StringDecryptor.decrypt(new byte[]{38, 84, 59, 79, 32, 67, 44, 64, 4, 109, 12, 96, 15, 104, 41,
            74, 62, 87, 33, 72, 60, 69}, 118);
    /**
     * Delay in milliseconds: 1500 means 1.5 seconds before the age tip appears.
     */
    private final static long DELAYED_SHOW_AGE_TIP = 1500;

    /**
     * Public so that listeners in this package can read and change them. Both start at 0.
     */
    public int flag = 0;
    public int companyIndex = 0;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(30);
    }

    private native void closeDialog();

    private native void showAgeDialog(Context ctx);

    private native void showCancelDialog(int flag);

    private native int getAgreementFlag();

    /**
     * Builds a dialog wired to three separate listeners, for the positive, negative and cancel
     * actions.
     */
    private native Dialog createMyDialog(Context ctx, String layoutId, String title, String content, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener cancelListener);

    private native SpannableStringBuilder createSpannableString(int index);

    private native boolean enableEighteenAgeLimit();

    @Override
    public native void onClick(View v);

    /**
     * Key, touch and create handling are native. The return values of onKeyDown and onTouchEvent
     * decide whether the event is consumed.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

}
