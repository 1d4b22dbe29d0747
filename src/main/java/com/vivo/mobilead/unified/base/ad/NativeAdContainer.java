/*
 * Extends BaseAdView and implements S2View, adding only a context constructor and three private
 * text fields.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;

import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S2View;

import obfuscation.strings.runtime.decoder.util.StringDecoder;
import obfuscation.strings.runtime.decoder.util.ByteDecoder;

public class NativeAdContainer extends BaseAdView implements S2View{

    /**
     * The three strings are set once for each instance as it is built.
     */
    private String primaryText = StringDecoder.decode(new byte[]{}, 139);
    private String secondaryText = ByteDecoder.decode(new byte[]{0x7F}, 75);
    private String tertiaryText = StringDecoder.decode(new byte[]{}, 117);

    public NativeAdContainer(Context context) {
        super(context);
    }

}
