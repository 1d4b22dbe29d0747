package sdk.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.util.vlydsrW;

public class DialogOkListener implements DialogInterface.OnClickListener {

    static {
        vlydsrW.classes2Init0(481);
    }

    public final Activity activity;

    public DialogOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(final DialogInterface dialog, int which);
}
