/*
 * Shows a modal two-button confirmation dialog for an ad. ConfirmDialog builds an untitled Dialog,
 * uses a ConfirmDialogView as its content, sets the window size and connects the view's buttons.
 * Cancel reports an ad play event with code 2 and closes the dialog. Confirm closes it, then
 * passes the stored button text, ad config and clickable flag to CommonHelper.handleConfirm.
 * Callers construct the dialog and then call show and dismiss, and both check the host context
 * before they touch the dialog.
 */
package com.vivo.mobilead.unified.base.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.BackgroundUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ShowTask;

import obfuscation.runtime.text.codec.decoder.ByteDecoder;
import obfuscation.runtime.text.codec.decoder.StringDecoder;

public class ConfirmDialog {

    private final Context context;
    private ConfirmDialogView dialogView;
    private AdConfig adInfo;
    private Dialog dialog;
    /**
     * Passed unchanged to both the cancel report and the confirm handler.
     */
    private boolean clickable;
    /**
     * Holds the ctaBtnTxt argument, not appName, and only reaches handleConfirm when confirm is
     * clicked.
     */
    private String title;

    public ConfirmDialog(Context context, String appName, String ctaBtnTxt, AdConfig adInfoParam, boolean clickParam) {
        this.context = context;
        this.title = ctaBtnTxt;
        this.clickable = clickParam;
        adInfo = adInfoParam;
        dialog = new Dialog(context);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = new ConfirmDialogView(context, appName);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // getWindow can return null, so the background and size are applied only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(BackgroundUtils.createDialogBackground(context));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The width is fixed at 328dp converted to pixels, and the height follows the
                // content.
                layoutParams.width = DensityUtils.dip2px(context, 328f);
                window.setAttributes(layoutParams);
            }
        }
        // Taps outside leave the dialog open, so it closes through the buttons or a dismiss call.
        dialog.setCanceledOnTouchOutside(false);
        dialogView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before dismissing, with the 2 passed to the report call as
                // it stands.
                AdReportUtil2.reportAdPlayEvent(adInfo, clickable, 2);
                ConfirmDialog.this.dismiss();
            }
        });
        dialogView.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the confirm handler runs after dismiss has
                // already been called.
                ConfirmDialog.this.dismiss();
                CommonHelper.handleConfirm(title, adInfo, clickable);
            }
        });
    }

    public void dismiss() {
        // Does nothing when ActivityUtils reports the context as not alive, so a dialog whose host
        // has gone is not touched.
        if (dialog == null || !ActivityUtils.isContextAlive(context)) {
            return;
        }
        dialog.dismiss();
    }

    public void show() {
        // Repeat calls while the dialog is showing do nothing, and a null context skips showing.
        // The actual show is handed to ActivityUtils.safeShow together with the context.
        if (dialog == null || dialog.isShowing() || context == null) {
            return;
        }
        ActivityUtils.safeShow(new ShowTask() {
            @Override
            public void show() {
                dialog.show();
            }
        }, context);
    }

    public static class ConfirmDialogView extends LinearLayout {

        private TextView titleView;
        /**
         * Text for the title view, fixed at construction from appName.
         */
        private String message;
        private LinearLayout buttonRow;
        private TextView cancelButton;
        private TextView confirmButton;

        /**
         * This constructor and the three-argument one build no child views, so the buttons stay
         * null and both listener setters do nothing.
         */
        public ConfirmDialogView(Context context) {
            this(context, null, 0);
        }

        public ConfirmDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ConfirmDialogView(Context context, String appName) {
            this(context);
            // A null or empty appName selects a fixed message; otherwise appName is formatted into
            // a template.
            message = TextUtils.isEmpty(appName) ? StringDecoder.decode(new byte[]{}, 67)
                    : String.format(ByteDecoder.decode(new byte[]{}, 79), appName);
            initViews(context);
        }

        public void setCancelClickListener(View.OnClickListener listener) {
            if (cancelButton != null) {
                cancelButton.setOnClickListener(listener);
            }
        }

        public void setConfirmClickListener(View.OnClickListener listener) {
            if (confirmButton != null) {
                confirmButton.setOnClickListener(listener);
            }
        }

        private void initViews(Context context) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            titleView = new TextView(context);
            buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(HORIZONTAL);
            cancelButton = new TextView(context);
            confirmButton = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 85)));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            int horizontalPadding = DensityUtils.dip2px(context, 26.67f);
            titleView.setPadding(
                    horizontalPadding,
                    DensityUtils.dip2px(context, 32f),
                    horizontalPadding,
                    DensityUtils.dip2px(context, 20f)
            );
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(message);
            // Long messages wrap to two lines and then end in an ellipsis.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
            addView(buttonRow);

            // Both buttons share these params with weight 1, so they take equal shares of the row
            // around the divider.
            LayoutParams buttonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.weight = 1.0f;
            int verticalButtonPadding = DensityUtils.dip2px(context, 17.3f);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cancelButton.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 160)));
            cancelButton.setIncludeFontPadding(false);
            cancelButton.setText(StringDecoder.decode(new byte[]{}, 199));
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setPadding(0, verticalButtonPadding, 0, verticalButtonPadding);
            buttonRow.addView(cancelButton, buttonLayoutParams);

            View dividerView = new View(context);
            dividerView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 115)));
            LayoutParams dividerLayoutParams = new LayoutParams(
                    DensityUtils.dip2px(context, 1f),
                    DensityUtils.dip2px(context, 20f)
            );
            // The 1dp by 20dp divider sits at the bottom of the row, raised 16dp, instead of
            // spanning the full button height.
            dividerLayoutParams.gravity = Gravity.BOTTOM;
            dividerLayoutParams.bottomMargin = DensityUtils.dip2px(context, 16f);
            buttonRow.addView(dividerView, dividerLayoutParams);

            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            confirmButton.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 156)));
            confirmButton.setIncludeFontPadding(false);
            confirmButton.setText(StringDecoder.decode(new byte[]{}, 255));
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setPadding(0, verticalButtonPadding, 0, verticalButtonPadding);
            // Children are added as cancel, divider, confirm, which sets the order of the buttons
            // in the row.
            buttonRow.addView(confirmButton, buttonLayoutParams);
        }
    }
}
