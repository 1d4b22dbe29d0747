/*
 * Reports clicks on a rounded image with jump and area data. onClick builds an AdModel from the
 * inherited touch coordinates and adds NativeManager's jump and area for the clicked view. The
 * inherited listener receives it, or receives an empty model if any Throwable occurred while
 * building.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;

public class JumpIntClickView extends RoundedImageView implements S1View {
    private String titleText = StringDecoder.decode(new byte[]{}, 84);
    private String   bodyText = StringDecoder.decode(new byte[]{}, 55);

    private String   descText = StringDecoder.decode(new byte[]{}, 123);

    /**
     * Orientation only reaches the RoundedImageView constructor.
     */
    public JumpIntClickView(Context context, int imageOrientation) {
        super(context, imageOrientation);
    }

    @Override
    public void onClick(View view) {
        // Stays the reported model when building throws.
        AdModel adModel = new AdModel();
        try {
            // The jump lookup runs before the area lookup, so a failure in the first skips the
            // second and leaves the empty model.
            adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ((ClickScene) null).scene)
                    .withJump(NativeManager.getInstance().handlerJump(view))
                    .withArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable e) {
        }
        // The listener is read once into a local for the check and the call.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
