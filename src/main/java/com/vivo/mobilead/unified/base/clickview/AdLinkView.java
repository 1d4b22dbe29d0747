/*
 * A ClickableView subclass marked as an S9View, adding only a constructor that forwards the
 * context to ClickableView, so its click and touch handling are inherited.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.widget.ClickableView;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdLinkView extends ClickableView implements S9View {
    private String titleText =StringDecoder.decode(new byte[]{},249) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{106},94) ;
    private String buttonText =StringDecoder.decode(new byte[]{},29) ;

    public AdLinkView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }


}
