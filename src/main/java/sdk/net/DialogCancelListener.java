package sdk.net;

import android.content.DialogInterface;
import android.support.util.vlydsrW;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    static {
        vlydsrW.classes2Init0(165);
    }

    @Override
    public native void onClick(final DialogInterface dialog, int which);
}
