/*
 * A SimpleAdView subclass marked as an S3View; its single constructor forwards the context, and
 * everything else it does is inherited from SimpleAdView.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.widget.SimpleAdView;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdPreviewView extends SimpleAdView implements S3View {
    private String titleText =ByteDecoder.decode(new byte[]{-21},216) ;
    private String subtitleText =StringDecoder.decode(new byte[]{},12) ;
    private String buttonText =ByteDecoder.decode(new byte[]{62},11) ;
    public AdPreviewView(Context context) {
        super(context);
    }
}
