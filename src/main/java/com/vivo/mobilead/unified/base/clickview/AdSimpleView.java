/*
 * A NonTrackableView subclass marked as an S9View, with one constructor that passes the context to
 * NonTrackableView; it overrides nothing, so its drawing and touch handling are inherited.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.lookup.NonTrackableView;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdSimpleView extends NonTrackableView implements S9View {
    private String titleText = ByteDecoder.decode(new byte[]{3}, 49);
    private String subtitleText = StringDecoder.decode(new byte[]{},66) ;
    private String buttonText = ByteDecoder.decode(new byte[]{41}, 28);

    public AdSimpleView(Context context) {
        super(context);
    }



}
