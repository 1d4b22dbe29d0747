/*
 * Records where the last touch lifted and reports clicks with those coordinates. onTouchEvent
 * stores the screen (raw) and view-local positions at ACTION_UP before passing the event to the
 * superclass. The click that follows arrives at onClick, because the constructor registers this
 * view as its own click listener. onClick builds an AdModel from the stored coordinates plus area
 * and jump data from NativeManager, and sends it to the listener set through
 * setOnADWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class ClickCoordinateView extends AdMediaContainer implements OnClickListener, S1View {
    private String titleText = StringDecoder.decode(new byte[]{}, 167);

    private String bodyText  = ByteDecoder.decode(new byte[]{-96}, 146);

    private String descText  = StringDecoder.decode(new byte[]{}, 199);

    /**
     * These four are written only on ACTION_UP and stay 0 until the first one, so a click fired
     * before any up event reports zeros.
     */
    private int clickX    = 0;
    private int clickY    = 0;
    private int rawClickX = 0;
    private int rawClickY = 0;

    private AdWidgetClickListener clickListener;

    public ClickCoordinateView(Context context) {
        super(context);
        // Without this registration, a click on the view would never reach onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The empty model is what the listener receives if any step of the build below throws an
        // Exception.
        AdModel adModel = new AdModel();
        try {
            adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ((ClickScene) null).scene)
                    .withArea(NativeManager.getInstance().getArea(view))
                    .withJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
        }

        // With no listener set, the model is built and then discarded.
        if (clickListener != null) {
            clickListener.onWidgetClick(view, adModel);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The int casts drop fractions; a raw X of 540.7 is stored as 540.
            rawClickX = (int) event.getRawX();
            rawClickY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        // Coordinates are stored before this call, so they are already in place when the
        // superclass's handling leads to onClick.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener onADWidgetClickListener) {
        // Replaces any earlier listener; passing null stops click reports.
        this.clickListener = onADWidgetClickListener;
    }
}
