/*
 * A non-cancelable dialog that applies a style and a content layout looked up by resource name,
 * leaving it to the caller to fill in the content.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import app.device.ResourceIdHelper;
import app.text.codec.string.decode.StringDecoder;
import app.text.codec.string.decode.ByteDecoder;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        int i = ResourceIdHelper.getStyleId(getContext(), StringDecoder.decode(new byte[] { }, 140));
        getContext().setTheme(i);
        setContentView(ResourceIdHelper.getLayoutId(getContext(), ByteDecoder.decode(new byte[] { }, 173)));
        // Neither back nor an outside touch closes it, so code must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
