/*
 * Builds a Dialog with a transparent window background and a DialogLayout as content, then caches
 * the layout's title, content and two button views. Subclasses fill these views through the HTML
 * setters and through button setters that return the button so a listener can be chained. The
 * constructor runs initLayout, then bindViews, then the background clearing, so any initLayout
 * override must assign layout before bindViews reads it. The busy flag is shared state: subclasses
 * set it in click handlers, and resetBusy clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import protect.strings.codec.core.impl.StringDecoder;

public class CommonDialog extends Dialog {
    public Context hostContext;
    public DialogLayout layout;
    public boolean busy = false;

    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public CommonDialog(Context context) {
        super(context);
        hostContext = context;
        // Touching outside does not cancel the dialog, so it closes only through its buttons, the
        // back key or code.
        setCanceledOnTouchOutside(false);

        // initLayout is overridable and runs here, before any subclass field is assigned.
        initLayout();
        bindViews();
        clearNamedViewBackground();
    }

    public void resetBusy() {
        busy = false;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void initLayout() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogLayout dialogLayout = new DialogLayout(hostContext);
        setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
        layout = dialogLayout;
    }

    // Makes the view found by resource name transparent, if it exists
    private void clearNamedViewBackground() {
        try {
            // Any failure, such as getIdentifier finding no match or findViewById returning null,
            // is caught and ignored, so construction still completes.
            int id = getContext().getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 96), null, null);

            findViewById(id).setBackgroundColor(0);
        } catch (Exception e) {
            // ignore
        }
    }

    private void bindViews() {
        // If an initLayout override leaves layout null, all four view fields stay null and the
        // HTML setters below skip their work.
        if (null != layout) {
            titleView = layout.getTitleTextView();
            contentView = layout.getContentView();
            leftButton = layout.getLeftButton();
            rightButton = layout.getRightButton();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitleHtml(String html) {
        if (null != titleView)
            titleView.setText(Html.fromHtml(html));
    }

    public void setContentHtml(String html) {
        if (null != contentView)
            contentView.setText(Html.fromHtml(html));
    }

    /**
     * Returns the button so the caller can chain setOnClickListener, which needs bindViews to have
     * found a layout.
     */
    public TextView setLeftButtonText(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }
}
