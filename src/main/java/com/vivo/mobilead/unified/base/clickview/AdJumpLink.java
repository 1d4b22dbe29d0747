package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

/**
 * A rounded image view, marked as an S8View, that on each click asks NativeManager for the clicked
 * view's jump info and area and passes them, inside an AdModel, to its click listener.
 */
public class AdJumpLink extends RoundedImageView implements S8View {
    private String titleText = ByteDecoder.decode(new byte[]{-35},236) ;
    private String subtitleText = ByteDecoder.decode(new byte[]{-8},203) ;
    private String buttonText = StringDecoder.decode(new byte[]{},96) ;

    /**
     * The radius goes to RoundedImageView unchanged.
     */
    public AdJumpLink(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void onClick(View v) {
        // The model is built before the listener check, so the NativeManager lookups run on every
        // click. An Exception during the build leaves this empty model, which a set listener still
        // receives.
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
