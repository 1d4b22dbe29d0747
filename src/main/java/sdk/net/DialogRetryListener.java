package sdk.net;

import android.content.DialogInterface;
import android.support.util.vlydsrW;

public class DialogRetryListener implements DialogInterface.OnClickListener {

    static {
        vlydsrW.classes2Init0(148);
    }

    @Override
    public native void onClick(final DialogInterface dialog, int which);
}
