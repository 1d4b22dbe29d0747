/*
 * Makes a rounded image report clicks with jump and area data. onClick builds an AdModel from the
 * inherited touch coordinates and adds what NativeManager returns for the clicked view. It then
 * passes the model to the inherited listener; if building fails, an empty model is passed instead.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class JumpClickView extends RoundedImageView implements S2View {
    private String titleText = StringDecoder.decode(new byte[]{}, 101);

    private String labelText = ByteDecoder.decode(new byte[]{62}, 10);

    private String hintText  = StringDecoder.decode(new byte[]{}, 43);

    /**
     * imageOrientation is passed through to RoundedImageView and not kept here.
     */
    public JumpClickView(Context context, int imageOrientation) {
        super(context, imageOrientation);
    }

    @Override
    public void onClick(View view) {
        // Fallback sent to the listener when anything in the build below throws.
        AdModel adModel = new AdModel();
        try {
            // Catching Throwable rather than Exception means even an Error during the build still
            // lets the click be reported, with the empty model.
            adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ((ClickScene) null).scene)
                    .withJump(NativeManager.getInstance().handlerJump(view))
                    .withArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable e) {
        }
        // A local copy so the checked listener is the one called.
        AdWidgetClickListener onADWidgetClickListener = clickListener;
        if (onADWidgetClickListener != null) {
            onADWidgetClickListener.onWidgetClick(view, adModel);
        }
    }
}
