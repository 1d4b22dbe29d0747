package sdk.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.util.vlydsrW;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    static {
        vlydsrW.classes2Init0(665);
    }

    public final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(final DialogInterface dialog, int which);
}
