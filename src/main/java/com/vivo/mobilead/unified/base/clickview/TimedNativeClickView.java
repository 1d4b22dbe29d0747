package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class TimedNativeClickView extends AdBadgeView implements S9View {
    private String bodyText = StringDecoder.decode(new byte[]{}, 92);
    private String descText = StringDecoder.decode(new byte[]{}, 32);
    private String ctaText  = ByteDecoder.decode(new byte[]{9}, 60);

    public TimedNativeClickView(Context context) {
        super(context);

    }

    @Override

    public void onClick(View view) {
        if (clickListener != null) {
            applyState(state);
            AdModel adModel = new AdModel();
            try {
                adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, true, ((ClickScene) null).scene).withRatio(
                        -1.0).withAngle(-1.0)
                        .withJump(NativeManager.getInstance().handlerJump(view))
                        .withArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable e) {
            }
            clickListener.onWidgetClick(view, adModel);
        }
    }
}
