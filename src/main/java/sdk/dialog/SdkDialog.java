/*
 * Dialog subclass whose two constructors both run the native OOo0o0O after super, using either
 * R.style.sdk_dialog or a theme the caller chooses.
 */
package sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.util.vlydsrW;

import androidx.annotation.NonNull;

import com.yq.mmmjgd.vivo.R;

public class SdkDialog extends Dialog {
    static {
        vlydsrW.classes2Init0(212);
    }

    private native void OOo0o0O();

    public SdkDialog(@NonNull Context context) {
        super(context, R.style.sdk_dialog);
        // Java requires super first, so this native setup runs on an already constructed Dialog,
        // once per instance on either constructor path.
        OOo0o0O();
    }

    public SdkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        OOo0o0O();
    }

    public native void OOooOO0();
}
