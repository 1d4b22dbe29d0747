/*
 * A media container that registers itself as its own click listener. On each click it builds an
 * AdModel with NativeManager's area and jump info for the clicked view and forwards it to an
 * AdWidgetClickListener kept in its own field. That field is set only through
 * setOnADWidgetClickListener; until then, clicks build a model that reaches no one.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdWidgetButton extends AdMediaContainer implements View.OnClickListener, S8View {
    private String titleText =StringDecoder.decode(new byte[]{},159) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{94},109) ;
    private String buttonText =ByteDecoder.decode(new byte[]{81},100) ;
    private AdWidgetClickListener clickListener;

    public AdWidgetButton(Context context) {
        super(context);
        // This registration routes taps on the container to onClick below.
        setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Any Exception from create or NativeManager leaves this blank AdModel in place for the
        // listener. The model is built even when no listener is set.
        AdModel model = new AdModel();
        try {
            model = AdModel.create(adType, adId, style, formatType, false,
                    ((ClickConfig) null).subPosId).setArea(NativeManager.getInstance().getArea(v)).setJumpInfo(NativeManager.getInstance().handlerJump(v));

        } catch (Exception e) {

        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }

    }

    /**
     * Replaces any earlier listener. Passing null stops clicks from being reported, while the
     * container keeps itself as its click listener.
     */
    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
