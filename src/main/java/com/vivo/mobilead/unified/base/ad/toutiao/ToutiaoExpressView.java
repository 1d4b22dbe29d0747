package com.vivo.mobilead.unified.base.ad.toutiao;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;

/**
 * The view a Pangle native express ad is shown in, handed to the media's listener; the ad is
 * destroyed when the view leaves the window.
 */
public class ToutiaoExpressView extends FrameLayout {
    private final TTNativeExpressAd expressAd;

    public ToutiaoExpressView(Context context, TTNativeExpressAd expressAd, String requestId,
                              String thirdPositionId, String positionId, BaseNativeExpressAd owner) {
        super(context);
        this.expressAd = expressAd;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
