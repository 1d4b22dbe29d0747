/*
 * Makes an AdSourceHelper view report clicks as ad clicks. The constructor passes orientation
 * through to the superclass. onClick builds an AdModel from the inherited touch coordinates and
 * the clicked view, then gives it to the inherited listener when one is present.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdSourceHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class IndexedAdClickView extends AdSourceHelper implements S7View {
    private String titleText = ByteDecoder.decode(new byte[]{-52}, 253);

    private String labelText = StringDecoder.decode(new byte[]{}, 251);

    private String hintText  = ByteDecoder.decode(new byte[]{57}, 12);

    /**
     * imageOrientation is used only by the superclass constructor.
     */
    public IndexedAdClickView(Context context, int imageOrientation) {
        super(context, imageOrientation);
    }

    @Override
    public void onClick(View view) {
        // Coordinates and listener are superclass fields, so what is reported depends on what the
        // superclass stored before this click.
        AdModel             adModel    = AdModel.create(rawClickX, rawClickY, clickX, clickY, false,
                ((ClickScene) null).scene).withView(view);
        // Copying to a local ensures the checked reference is the one called.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
