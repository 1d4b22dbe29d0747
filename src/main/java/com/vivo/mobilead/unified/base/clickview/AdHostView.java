package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.lookup.NonTrackableContainer;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdHostView extends NonTrackableContainer implements S8View {
    private String titleText = StringDecoder.decode(new byte[]{}, 59);
    private String subtitleText = ByteDecoder.decode(new byte[]{-76},135) ;
    private String buttonText = StringDecoder.decode(new byte[]{},1) ;
    public AdHostView(Context context) {
        super(context);
    }

}
