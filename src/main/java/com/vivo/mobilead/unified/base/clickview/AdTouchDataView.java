/*
 * A tag container that reports clicks the way its sibling views do and also watches vertical touch
 * movement. A down event records the y position. On the following up event, CardTouchHelper gets
 * the stored AdConfig and both y values and decides whether to consume the gesture. setData
 * supplies that AdConfig; until it is called, adInfo is null when the helper runs.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdTagContainer;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.view.touch.CardTouchHelper;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdTouchDataView extends AdTagContainer implements S1View {
    private String titleText = StringDecoder.decode(new byte[]{},223) ;
    private String subtitleText = ByteDecoder.decode(new byte[]{-7},203) ;
    private String buttonText = ByteDecoder.decode(new byte[]{-99},169) ;
    private float touchDownY; // 触摸时的Y坐标值
    private AdConfig adInfo;
    public AdTouchDataView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdModel model = AdModel.create(adType, adId, style, formatType, false,
                ((ClickConfig) null).subPosId).bindView(v);
        if (clickListener != null) {
            clickListener.onWidgetClick(v, model);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, a down at y 400 followed by an up at y 250 calls handleTouch with 250 and
        // 400. Move and cancel events fall straight through to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (CardTouchHelper.handleTouch(getContext(), adInfo, event.getY(), touchDownY)) {
                    // Returning here skips the base class's onTouchEvent for this up event, so the
                    // base never sees the end of the gesture.
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Stores the AdConfig that onTouchEvent reads on the next up event; nothing here checks it for
     * null.
     */
    public void setData(AdConfig ad) {
        this.adInfo = ad;
    }
}
