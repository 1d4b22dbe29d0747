/*
 * Makes a rounded image report clicks as ad clicks. The constructor passes the orientation
 * straight to RoundedImageView. onClick builds an AdModel from the inherited touch coordinates
 * plus the clicked view and gives it to the inherited listener when one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class AdClickIntView extends RoundedImageView implements S7View {
    private String titleText = ByteDecoder.decode(new byte[]{-15}, 192);

    private String labelText = StringDecoder.decode(new byte[]{}, 34);

    private String hintText  = ByteDecoder.decode(new byte[]{-116}, 185);

    /**
     * imageOrientation is only passed to the superclass; this class does not read it.
     */
    public AdClickIntView(Context context, int imageOrientation) {
        super(context, imageOrientation);
    }

    @Override
    public void onClick(View view) {
        // Coordinates and listener are inherited, so the values reported depend on what the
        // superclass stored before this click.
        AdModel             adModel    = AdModel.create(rawClickX, rawClickY, clickX, clickY, false,
                ((ClickScene) null).scene).withView(view);
        // The local copy means the null check and the call see the same listener.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
