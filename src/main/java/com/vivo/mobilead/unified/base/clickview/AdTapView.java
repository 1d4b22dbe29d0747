/*
 * An AdWidgetBase subclass, marked as an S3View, whose click handler binds a fresh AdModel to the
 * clicked view and forwards both to its click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdWidgetBase;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdTapView extends AdWidgetBase implements S3View {
    private String titleText =ByteDecoder.decode(new byte[]{-72},139) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{-90},146) ;
    private String buttonText =ByteDecoder.decode(new byte[]{13},56) ;

    public AdTapView(Context context) {
        super(context);
    }



    @Override
    public void onClick(View v) {
        // There is no fallback model here: if create or bindView throws, the exception leaves
        // onClick and the listener is not called.
        AdModel model = AdModel.create(adType, adId, style, formatType, false,
                ((ClickConfig) null).subPosId).bindView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }

    }


}
