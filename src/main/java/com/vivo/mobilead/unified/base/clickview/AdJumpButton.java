/*
 * A rounded image view, marked as an S9View, whose click handler packs the ad's type, id, style
 * and format, plus NativeManager's jump info and area for the clicked view, into an AdModel for
 * its click listener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdJumpButton extends RoundedImageView implements S9View {
    private String titleText =StringDecoder.decode(new byte[]{},190) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{20},32) ;
    private String buttonText =ByteDecoder.decode(new byte[]{29},40) ;

    /**
     * The radius is handed to RoundedImageView unchanged.
     */
    public AdJumpButton(Context context, int radius) {
        super(context, radius);
    }




    @Override
    public void onClick(View v) {
        // This blank model is the fallback. If create or a NativeManager call throws an Exception,
        // a set listener still receives the click with this empty model.
        AdModel model = new AdModel();
        try {
            model = AdModel.create(adType, adId, style, formatType, false,
                    ((ClickConfig) null).subPosId).setJumpInfo(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }
    }


}
