/*
 * Reports clicks on this tag container as ad clicks. onClick builds an AdModel from the inherited
 * touch coordinates and attaches the clicked view. It then hands the model to the inherited
 * clickListener; with no listener set, the click is built and then dropped.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTagContainer;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class AdClickHandlerView extends AdTagContainer implements S7View {
    private String labelText = StringDecoder.decode(new byte[]{}, 45);

    private String hintText = StringDecoder.decode(new byte[]{}, 253);

    private String actionText = ByteDecoder.decode(new byte[]{-38}, 235);

    public AdClickHandlerView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The coordinates come from superclass fields, so they hold whatever the superclass
        // recorded for the latest touch.
        AdModel             adModel    = AdModel.create(rawClickX, rawClickY, clickX, clickY, false,
                ((ClickScene) null).scene).withView(view);
        // A local copy keeps the null check and the call on one reference.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
