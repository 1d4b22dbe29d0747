/*
 * Turns a click on this tag container into an ad click report. onClick builds an AdModel from
 * touch coordinates kept in inherited fields and attaches the clicked view. It then passes the
 * model to the inherited widget click listener, if one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.AdTagContainer;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class ActionClickView extends AdTagContainer implements S1View {
    private String titleText = ByteDecoder.decode(new byte[]{-110}, 163);
    private String bodyText  = StringDecoder.decode(new byte[]{}, 234);
    private String descText  = ByteDecoder.decode(new byte[]{-48}, 228);

    public ActionClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The four coordinates and clickListener are not declared here, so they are superclass
        // fields, and the values reported are whatever the superclass last stored in them.
        AdModel adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, false,
                ((ClickScene) null).scene).withView(view);
        // Copying the field into a local means the null check and the call both use the same
        // listener reference.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
