/*
 * An ad item view that reports clicks only while a listener is set. onClick builds an AdModel from
 * the inherited touch coordinates, with true as the fifth argument and -1.0 for both ratio and
 * angle. It adds NativeManager's jump and area for the view and sends the model to the listener.
 * If building throws, the empty model is sent instead.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdItemView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class TimedAdClickView extends AdItemView implements S9View {
    private String bodyText = ByteDecoder.decode(new byte[]{-29}, 209);
    private String descText = ByteDecoder.decode(new byte[]{-109}, 167);
    private String ctaText  = StringDecoder.decode(new byte[]{}, 150);

    public TimedAdClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, no model is built at all.
        if (clickListener != null) {
            // Stays the reported model if any Throwable is raised while building.
            AdModel             adModel     = new AdModel();
            try {
                // Jump is looked up before area, so a failure in the jump lookup also skips the
                // area.
                adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, true, ((ClickScene) null).scene).withRatio(-1.0).withAngle(-1.0)
                        .withJump(NativeManager.getInstance().handlerJump(view))
                        .withArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable e) {
            }
            clickListener.onWidgetClick(view, adModel);
        }
    }
}
