package com.vivo.ad.dialog.info;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdDetailDialog;

/**
 * Builds and shows the app info dialog of an ad (AdDetailDialog on its first tab), telling the given
 * show and dismiss listeners when it opens and closes.
 */
public class AppInfoDialogBuilder {
    private final Context context;
    private AdConfig adData;
    private String sourceAppend;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public AppInfoDialogBuilder(Context context) {
        this.context = context;
    }

    public AppInfoDialogBuilder setAdData(AdConfig adData) {
        this.adData = adData;
        return this;
    }

    public AppInfoDialogBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AppInfoDialogBuilder setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public AppInfoDialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show() {
        final AdDetailDialog dialog = new AdDetailDialog(context, adData, sourceAppend);
        dialog.setListener(new AdDetailDialog.Callback2() {
            @Override
            public void dismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }

            @Override
            public void onShow() {
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
            }
        });
        dialog.showAtTab(0);
    }
}
