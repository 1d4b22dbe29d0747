/*
 * A badge-style ad view that turns a click into an AdModel and hands it, with the clicked view, to
 * its widget click listener, and that its owner drives through prepare, refresh and release. On a
 * click it first passes adData back through setData. It then builds the model with down
 * coordinates of -1, click type 1, and the area and jump info NativeManager gives for the clicked
 * view. The three small methods wrap the inherited initStyle, setText and listener setter.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;
import com.vivo.mobilead.util.AdInfoUtil;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdAreaClickView extends AdBadgeView implements S4View {
    private String titleText =StringDecoder.decode(new byte[]{},153) ;
    private String subtitleText =ByteDecoder.decode(new byte[]{38},20) ;
    private String buttonText =StringDecoder.decode(new byte[]{},188) ;
    public AdAreaClickView(Context context) {

        super(context);
    }

    @Override
    public void onClick(View v) {

        // With no listener set, a click does nothing at all, not even the setData call.
        if (clickListener != null) {
            setData(adData);
            AdModel model = new AdModel();
            // If create or any chained setter throws, the throwable is dropped and the listener
            // still receives the blank AdModel made just above, without area or jump info.
            try {
                model = AdModel.create(adType, adId, style, formatType, true,
                        ((ClickConfig) null).subPosId).setDownX(-1.0).setDownY(-1.0)
                        .setClickType(1).setArea(NativeManager.getInstance().getArea(v)).setJumpInfo(NativeManager.getInstance().handlerJump(v));
            } catch (Throwable ignored) {
            }

            clickListener.onWidgetClick(v, model);
        }
    }

    /** Readies the button before its first text: centred single-line text. */
    public void prepare() {
        initStyle();
    }

    /** Shows the text of its ad's app status (AdInfoUtil.getAdLabel). */
    public void refresh() {
        setText(AdInfoUtil.getAdLabel(getContext(), adData));
    }

    /** Lets go of its click listener when its dialog goes away. */
    public void release() {
        setOnADWidgetClickListener(null);
    }
}
