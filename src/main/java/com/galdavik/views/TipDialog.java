/*
 * A non-cancelable dialog whose style and layout are looked up by resource name; back presses and
 * outside touches leave it open.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import app.device.ResourceIdHelper;
import app.text.codec.string.decode.ByteDecoder;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
        int i = ResourceIdHelper.getStyleId(getContext(), ByteDecoder.decode(new byte[] { }, 178));
        getContext().setTheme(i);
        setContentView(ResourceIdHelper.getLayoutId(getContext(), ByteDecoder.decode(new byte[] { }, 160)));
        setCancelable(false);
        // Closing is left to code, such as a button handler that calls dismiss.
        setCanceledOnTouchOutside(false);
    }
}
