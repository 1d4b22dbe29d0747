package com.vivo.mobilead.unified.base.ad.express;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;

/**
 * The view a Kuaishou feed ad is shown in, handed to the media's listener: it holds the SDK's feed view.
 */
public class KsExpressView extends FrameLayout {
    public KsExpressView(Context context, View feedView, BaseNativeExpressAd owner) {
        super(context);
        if (feedView != null) {
            addView(feedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
