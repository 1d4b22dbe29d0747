/*
 * An AdClickBase subclass, marked as an S6View, that answers a click by building an AdModel bound
 * to the clicked view and passing both to its click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickBase;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdClickTarget extends AdClickBase implements S6View {
    private String titleText =StringDecoder.decode(new byte[]{},236) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{-69},143) ;
    private String buttonText =ByteDecoder.decode(new byte[]{108},89) ;

    public AdClickTarget(Context context) {
        super(context);
    }
    @Override
    public void onClick(View v) {

        if (clickListener != null) {
            // This create call passes formatType, adType, sceneType and style as its first four
            // arguments, where the other click views here pass adType, adId, style and formatType.
            // With no try block, an exception from create or bindView leaves onClick and the
            // listener is not called.
            AdModel model = AdModel.create(formatType,adType, sceneType,style, true,
                    ((ClickConfig) null).subPosId).bindView(v);
            clickListener.onWidgetClick(v, model);
        }

    }


}
