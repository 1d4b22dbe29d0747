/*
 * Reports clicks on an interstitial media container as ad clicks. onClick builds an AdModel from
 * the inherited touch coordinates and attaches the clicked view. It then passes the model to the
 * inherited clickListener if one is set, and otherwise drops it.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class InterstitialClickView extends AdMediaContainer implements S7View {
    private String titleText = StringDecoder.decode(new byte[]{}, 19);

    private String labelText = ByteDecoder.decode(new byte[]{91}, 111);

    private String hintText  = StringDecoder.decode(new byte[]{}, 54);

    public InterstitialClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // These coordinates are not declared in this class, so they carry whatever the superclass
        // last recorded.
        AdModel             adModel    = AdModel.create(rawClickX, rawClickY, clickX, clickY, false,
                ((ClickScene) null).scene).withView(view);
        // The local copy keeps the null check and the call consistent.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
