/*
 * Shows a non-cancelable tip dialog with a content line, a line that can hold links and a confirm
 * button. showTip2 builds a TipDialog, shows it and fills its text views. It then sizes the window
 * to 80% of the display width and raises it by 15% of the height. The confirm button calls the
 * listener set through setConfirmClickListener and then dismisses the dialog. The setters return
 * this, so they can be chained before showTip2.
 */
package com.galdavik.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.device.ResourceIdHelper;
import app.text.codec.string.decode.ByteDecoder;

public class TipHelper {
    private Context act;
    private TipHelper.OnSweetClickListener mCancelClickListener;
    private TipHelper.OnSweetClickListener mConfirmClickListener;

    public TipHelper(Context activity) {
        this.act = activity;
    }

    public void showTip(String content, String urlTip) {
    }

    public TipHelper setCancelClickListener(TipHelper.OnSweetClickListener onSweetClickListener) {
        this.mCancelClickListener = onSweetClickListener;
        return this;
    }

    public TipHelper setConfirmClickListener(TipHelper.OnSweetClickListener onSweetClickListener) {
        this.mConfirmClickListener = onSweetClickListener;
        return this;
    }

    public void showTip2(String contentText, String linkText) {
        final TipDialog dialog = new TipDialog(this.act);
        TextView contentView = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 159)));
        TextView textView2 = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 177)));
        TextView confirmView = (TextView)dialog.findViewById(ResourceIdHelper.getId(this.act.getApplicationContext(), ByteDecoder.decode(new byte[] { }, 148)));
        dialog.show();
        contentView.setText(contentText);
        textView2.setHighlightColor(0);
        // Same link setup as the privacy dialog: there is no tap highlight, and LinkMovementMethod
        // sends taps to any clickable spans in the text.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(linkText);
        Display display = ((WindowManager)this.act.getSystemService(ByteDecoder.decode(new byte[] { }, 37))).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Example: a 720×1280 display gives a width of 576 and a y offset of -192.
        layoutParams.width = (int) ((double)display.getWidth() * 0.8D);
        layoutParams.y = -(int)((double)display.getHeight() * 0.15D);
        dialog.getWindow().setAttributes(layoutParams);
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // The listener may be null; the dialog is dismissed either way, after the listener
                // runs.
                if (TipHelper.this.mConfirmClickListener != null)
                    TipHelper.this.mConfirmClickListener.onClick();
                dialog.dismiss();
            }
        });
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
