package com.vivo.mobilead.unified.base.widget.content;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.widget.content.listener.ActionListener;

/**
 * A dialog that shows an ad's content: bound to the ad, with its scene, title and description, and the
 * listeners of its actions, showing and dismissal.
 */
public interface AdContentView<T> {
    void bindAd(T ad);

    void updateDesc();

    void setScene(int scene);

    void setTitle(String title);

    void setDismissListener(DialogInterface.OnDismissListener dismissListener);

    void setShowListener(DialogInterface.OnShowListener showListener);

    void setActionListener(ActionListener actionListener);

    void dismiss();
}
