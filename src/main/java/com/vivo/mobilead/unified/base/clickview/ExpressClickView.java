/*
 * Reports clicks on an ad widget view. onClick builds an AdModel from the inherited touch
 * coordinates, passing true as the fifth argument, and adds jump and area data that NativeManager
 * derives from the clicked view. The model then goes to the inherited listener; if building
 * throws, an empty model is sent instead.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class ExpressClickView extends AdWidgetView implements S2View {
    private String titleText = ByteDecoder.decode(new byte[]{-117}, 186);

    private String descText  = ByteDecoder.decode(new byte[]{-12}, 192);

    private String ctaText   = StringDecoder.decode(new byte[]{}, 21);

    public ExpressClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The empty default is what the listener gets if the chain below throws an Exception.
        AdModel adModel = new AdModel();
        try {
            // Unlike the tag-container views, this one attaches jump and area data instead of the
            // view itself; the exception is swallowed, so the click is still reported.
            adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, true, ((ClickScene) null).scene)
                    .withJump(NativeManager.getInstance().handlerJump(view))
                    .withArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        // A local copy keeps the null check and the call on one reference.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
