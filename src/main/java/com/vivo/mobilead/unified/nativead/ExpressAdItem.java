package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * A third-party source's native express ad (Pangle, Kuaishou) as one item of a multi-source load:
 * it loads through the source's SDK, its answers go to the requester, and once it wins the
 * media's listener gets its show, click and close.
 */
public class ExpressAdItem extends AdItem {
    private final BaseNativeExpressAd expressAd;

    public ExpressAdItem(Context context, AdParams adParams, int adType, BaseNativeExpressAd expressAd) {
        super(context, adParams, adType);
        this.expressAd = expressAd;
    }

    @Override
    public void load() {
        expressAd.loadAd();
    }

    @Override
    public void setListener(AdResponseListener listener) {
        expressAd.setAdResponseListener(listener);
    }

    @Override
    public void setListener(BaseAdListener listener) {
        super.setListener(listener);
        expressAd.adListener = listener;
    }
}
