/*
 * Click handler tied to one dialog, which its native onClick can reach through the final field.
 */
package app.pay.sdk;

import android.app.Dialog;
import android.support.util.vlydsrW;
import android.view.View;

/**
 * 对话框消失监听器
 */
public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    static {
        vlydsrW.classes2Init0(385);
    }

    /**
     * The manager argument is accepted but not stored; only the dialog is kept.
     */
    public DialogDismissListener(GameSdkManager manager, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
