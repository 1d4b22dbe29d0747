package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.adbase.BiddingAdapter;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.AdResponse;
import com.vivo.mobilead.util.DensityUtils;

/**
 * A native express ad of a third-party ad source (Pangle, Kuaishou): it loads through the source's
 * SDK (loadAd, or loadBidAd for the source's bid the vivo server returned), builds its express view
 * once the source has an ad, and hands each load result to the AdResponseListener that selects
 * among the sources. The media's listener (a UnifiedVivoNativeExpressAdListener, which
 * ExpressAdItem hands in once the ad wins) gets the view's show, click and close.
 */
public abstract class BaseNativeExpressAd {
    protected final Context context;
    protected final AdParams adParams;
    protected final SlotInfo slotInfo = new SlotInfo();
    protected BaseAdListener adListener;
    protected AdConfig adConfig;
    protected View expressView;
    protected boolean bidding;
    protected long startTime;
    private AdResponseListener responseListener;

    public BaseNativeExpressAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        if (adParams != null) {
            slotInfo.thirdPositionId = adParams.getPositionId();
        }
    }

    public abstract void loadAd();

    public abstract void loadBidAd(AdConfig adConfig, long price);

    public abstract void renderExpressView();

    public void setAdResponseListener(AdResponseListener listener) {
        this.responseListener = listener;
    }

    /** The price of the source's bid ad, as BiddingAdapter prices an ad (-2001 without one). */
    public int getPrice() {
        BiddingAdapter bid = new BiddingAdapter();
        bid.bind(adConfig, null);
        return bid.getPrice();
    }

    protected void notifyResult(AdResponse response) {
        if (response.isSuccess()) {
            renderExpressView();
            startTime = System.currentTimeMillis();
        }
        AdResponseListener listener = responseListener;
        if (listener != null) {
            listener.onAdResponse(response);
        }
    }

    /** The width (dp) the express view is to fit: the media's, else the screen's. */
    protected int getExpressWidth(Context context, int width) {
        if (width > 0 || context == null) {
            return width;
        }
        return DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context));
    }

    /** The ids the source's reports carry. */
    public static class SlotInfo {
        public String requestId;
        public String positionId;
        public String thirdPositionId;
        public String token;
    }
}
