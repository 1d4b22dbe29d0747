/*
 * An AdTagContainer subclass, marked as an S8View, that on a click binds a new AdModel to the
 * clicked view and passes the pair to its click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTagContainer;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdLinkButton extends AdTagContainer implements S8View {
    private String titleText =ByteDecoder.decode(new byte[]{-110},163) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{28},47) ;
    private String buttonText =ByteDecoder.decode(new byte[]{124},73) ;

    public AdLinkButton(Context context) {
        super(context);
    }



    @Override
    public void onClick(View v) {
        // The model is created and bound even when no listener is set. With no try block, an
        // exception from create or bindView leaves onClick.
        AdModel model = AdModel.create(adType, adId, style, formatType, false,
                ((ClickConfig) null).subPosId).bindView(v);

        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }
    }
}
