/*
 * An ActivityDelegate that, when created, reads a cause from its params and shows an ErrorDialog
 * over the host activity, while keeping the activity's back press from its default handling.
 * ErrorDialog swaps in the DEFAULT-themed DialogLayout and fills the title, the message and a
 * single right button. Because the dialog's own back handling does nothing and touches outside it
 * are ignored, that button is the exit it offers, and it ends the whole process.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import protect.strings.codec.core.impl.StringDecoder;
import protect.strings.codec.core.impl.ByteDecoder;

public class ErrorPopup extends ActivityDelegate {

    public ErrorPopup(Activity hostContext, Map<String, String> params) {
        super(hostContext, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 105));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing key yields null, which ErrorDialog replaces with its fallback text.
        String cause = params.get(ByteDecoder.decode(new byte[]{}, 233));

        new ErrorDialog(activity, cause).show();
    }

    @Override
    public boolean onBackPressed() {
        LOG.d(StringDecoder.decode(new byte[]{}, 135), ByteDecoder.decode(new byte[]{}, 82));
        // Returns true without calling super, so the back press is not passed on to the default
        // handling.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getScreenOrientation() {
        return 1;
    }

    public static class ErrorDialog extends CommonDialog {
        public String message;

        public ErrorDialog(Context context, String message) {
            super(context);
            // super() has already run initLayout and bindViews, so message is set only afterwards,
            // and initDialog runs once it holds its value.
            this.message = message;
            initDialog();
        }

        @Override
        public void initLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogLayout dialogLayout = new DialogLayout(hostContext, DialogLayout.DialogLayoutTheme.DEFAULT);
            setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
            layout = dialogLayout;
        }

        public void initDialog() {
            setTitleHtml(StringDecoder.decode(new byte[]{}, 200));

            // A null or empty cause falls back to fixed text.
            if (TextUtils.isEmpty(message))
                message = ByteDecoder.decode(new byte[]{}, 188);
            setContentHtml(message);

            View view = getContentView();
            if (view instanceof TextView) {
                // 16dp converted to pixels for the current density: on a 3.0 density screen this
                // is 48 px, applied as left padding only.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, hostContext.getResources().getDisplayMetrics());
                view.setPadding(pad, 0, 0, 0);
            }

            setRightButtonText(StringDecoder.decode(new byte[]{}, 156))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ends the process instead of dismissing the dialog, so the app does
                            // not continue past the error.
                            Helpers.killCurrentProcess();
                        }
                    });
        }

        @Override
        public void onBackPressed() {
        }
    }
}
