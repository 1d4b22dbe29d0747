/*
 * A plain subclass of AdTextBase, marked as an S8View, whose only constructor passes the context
 * straight to the base, so any behaviour it has comes from AdTextBase.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.ad.view.AdTextBase;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdBaseView extends AdTextBase implements S8View {
    private String titleText =StringDecoder.decode(new byte[]{},237) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{13},62) ;
    private String buttonText =StringDecoder.decode(new byte[]{},103) ;

    public AdBaseView(Context context) {
        super(context);
    }

}
