package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

/**
 * A rounded image view, marked as an S3View, whose click handler builds an AdModel from the ad's
 * fields and NativeManager's jump info and area for the clicked view, then passes it to its click
 * listener.
 */
public class AdJumpView extends RoundedImageView implements S3View {
    private String titleText =ByteDecoder.decode(new byte[]{-7},202) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{-121},179) ;
    private String buttonText =StringDecoder.decode(new byte[]{},172) ;

    public AdJumpView(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void onClick(View v) {

        // Unlike the Exception catch in the sibling jump views, this catch takes any Throwable,
        // Errors included. Whatever fails, a set listener gets at least this empty model.
        AdModel model = new AdModel();
        try {
            model = AdModel.create(adType, adId, style, formatType, false,
                    ((ClickConfig) null).subPosId).setJumpInfo(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable ignored) {
        }

        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }

    }
}
