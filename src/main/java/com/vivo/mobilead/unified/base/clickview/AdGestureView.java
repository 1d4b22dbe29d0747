/*
 * A view built on AdSourceHelper from either a layout id or a ratio array, which reports each
 * click to its listener as an AdModel carrying NativeManager's jump info and area for the clicked
 * view.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdSourceHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdGestureView extends AdSourceHelper implements S8View {
    private String titleText;
    private String subtitleText;
    private String buttonText;

    public AdGestureView(Context context, int layoutId) {
        super(context, layoutId);
        titleText =StringDecoder.decode(new byte[]{},222) ;
        subtitleText =StringDecoder.decode(new byte[]{},38) ;
        buttonText =StringDecoder.decode(new byte[]{},209) ;
    }

    /**
     * The ratio array goes to AdSourceHelper as is, so its meaning and expected length are set
     * there.
     */
    public AdGestureView(Context context, float[] ratio) {
        super(context, ratio);
        titleText =StringDecoder.decode(new byte[]{},117) ;
        subtitleText =ByteDecoder.decode(new byte[]{124},79) ;
        buttonText =ByteDecoder.decode(new byte[]{62},11) ;
    }

    @Override
    public void onClick(View v) {
        // The model is built before the listener check, so NativeManager is queried on every click
        // even when no listener is set. On an Exception the listener gets this blank AdModel
        // instead.
        AdModel model = new AdModel();
        try {
            // The flag passed to create is false here, where AdAreaClickView passes true.
            model = AdModel.create(adType, adId, style, formatType, false,
                    ((ClickConfig) null).subPosId).setJumpInfo(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {

        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }

    }
}
