/*
 * Wraps a ByteDance open ad SDK native express ad in the base native express ad contract. A load
 * builds an AdSlot from the ad params: the position id, autoplay chosen from the video policy and
 * network type, an optional bid token and an optional width. It then asks the SDK for one ad. When
 * that ad arrives, the code attaches the interaction listener and the dislike callback and calls
 * render. A successful result goes through notifyResult from onRenderSuccess, not from the load
 * callback. renderExpressView wraps the stored ad, so it belongs after a successful load, and the
 * bidding flag set by a bid load reaches every report and getPrice.
 */
package com.vivo.mobilead.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.ad.toutiao.ToutiaoExpressView;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdResponse;
import com.vivo.mobilead.util.AdSdkManager;
import com.vivo.mobilead.util.NetworkStateManager;

import java.util.List;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class ExpressNativeAd extends BaseNativeExpressAd {

    /**
     * First ad from the most recent successful load; null until onNativeExpressAdLoad stores it,
     * and read by renderExpressView and onRenderFail.
     */
    private TTNativeExpressAd ttNativeExpressAd;

    public ExpressNativeAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A plain load passes a null token, so the slot is built without withBid and stays a
        // non-bid request.
        this.loadNativeExpressAd2(null);
    }

    @Override
    public void loadBidAd(AdConfig adConfig, long l) {
        // A bid load needs both the config and its bid info; if either is null it fails at once
        // with code 402114 and the SDK is never asked.
        if (null != adConfig && null != adConfig.getBidInfo()) {
            try {
                // Set before loading so the request report, the callback reports and getPrice all
                // treat this as a bid.
                bidding = true;
                this.adConfig = adConfig;
                loadNativeExpressAd2(adConfig.getBidInfo().getBidToken());
            } catch (Exception e) {
                notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE)
                        .setMessage(OOooOO0.OOo0o0O(new byte[]{}, 45)).setCode(402114).setSuccess(false));
            }
        } else {
            notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE)
                    .setMessage(OOo0o0O.OOo0o0O(new byte[]{}, 10)).setCode(402114).setSuccess(false));
        }
    }

    @Override
    public void renderExpressView() {
        // Passes ttNativeExpressAd as stored by the load callback, so before a load succeeds the
        // view is given null.
        expressView = new ToutiaoExpressView(context, ttNativeExpressAd,
                slotInfo.requestId, slotInfo.thirdPositionId, slotInfo.positionId, this);
    }

    public void loadNativeExpressAd2(String token) {

        // Guard on SDK readiness, context, params and a non-empty position id; a failure here
        // returns before the request report at the end of the method.
        if (!AdSdkManager.isSdkReady() || context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE)
                    .setCode(402114).setMessage(OOooOO0.OOo0o0O(new byte[]{}, 11)).setSuccess(false));
            return;
        }

        // 0: autoplay only on network type 100, 1: always autoplay
        int videoPolicy = adParams.getVideoPolicy();
        // Worked cases: policy 0 on network type 100 gives true and on any other type false;
        // policy 1 gives true; any other value, such as 2, gives false.
        boolean isAutoPlay = false;
        if (videoPolicy == 0) {
            if (NetworkStateManager.queryNetType(context) == 100) {
                isAutoPlay = true;
            }
        } else if (videoPolicy == 1) {
            isAutoPlay = true;
        } else { // 手动点击播放
            isAutoPlay = false;
        }

        // Requests a single ad, matching the load callback, which uses only the first list
        // element.
        AdSlot.Builder codeIdBuilder = new AdSlot.Builder()
                .setCodeId(adParams.getPositionId())
                .setIsAutoPlay(isAutoPlay)
                .setAdCount(1);
        // A null or empty token leaves the slot as a non-bid request.
        if (!TextUtils.isEmpty(token)) {
            codeIdBuilder.withBid(token);
        }

        // When the computed width is 0 or less, no accepted size is set; otherwise the height is
        // passed as 0 alongside the width.
        int expressWidth = getExpressWidth(context, adParams.getNativeExpressWidth());
        if (expressWidth > 0) {
            codeIdBuilder.setExpressViewAcceptedSize(expressWidth, 0);
        }

        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(context);

        // The SDK answers asynchronously through this listener, either with onError or with
        // onNativeExpressAdLoad.
        adNative.loadNativeExpressAd(codeIdBuilder.build(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // The caller gets the SDK code mapped through ErrorCodes.convertCode, while the
                // detailed report keeps the raw code i and message s.
                notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE).setCode(ErrorCodes.convertCode(i))
                        .setMessage(s).setSuccess(false));
                AdReportUtil2.reportDetailed(slotInfo.positionId,
                        slotInfo.thirdPositionId,
                        OOo0o0O.OOo0o0O(new byte[]{}, 197),
                        slotInfo.requestId,
                        1, 1, 2, i, s, AdConstants.TT_SOURCE, bidding);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null list, an empty list or a null first element is treated as a failed load
                // with code 402114, both notified and reported.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE)
                            .setCode(402114).setMessage(OOooOO0.OOo0o0O(new byte[]{}, 250)).setSuccess(false));
                    AdReportUtil2.reportDetailed(slotInfo.positionId,
                            slotInfo.thirdPositionId,
                            OOooOO0.OOo0o0O(new byte[]{}, 174),
                            slotInfo.requestId,
                            1, 1, 2,
                            402114,
                            OOooOO0.OOo0o0O(new byte[]{}, 96), AdConstants.TT_SOURCE, bidding);
                    return;
                }
                ttNativeExpressAd = list.get(0);
                // The listener must be attached before render, since render's outcome arrives in
                // its onRenderSuccess or onRenderFail.
                ttNativeExpressAd.setExpressInteractionListener(adInteractionListener);
                bindDislikeCallback(ttNativeExpressAd);
                // The load result to the caller depends on this render completing.
                ttNativeExpressAd.render();
            }
        });
        // Sent right after the load is handed to the SDK, before any callback has reported success
        // or failure.
        AdReportUtil2.reportTimedEventLite(slotInfo.positionId, slotInfo.thirdPositionId,
                OOo0o0O.OOo0o0O(new byte[]{}, 201),
                1, 1, 1,
                AdConstants.TT_SOURCE,
                1,
                bidding);
    }

    /**
     * 绑定 dislike 回调
     */
    private void bindDislikeCallback(TTNativeExpressAd mTTAd) {
        // The dislike callback needs an Activity; if the context does not resolve to one, no
        // dislike callback is registered.
        Activity activity = ContextUtils.getActivity(context);
        if (mTTAd != null && activity != null) {
            mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // Choosing any dislike option closes the ad through onAdClose with the current
                    // expressView, whatever option index or text is passed.
                    if (adListener != null) {
                        ((UnifiedVivoNativeExpressAdListener) adListener).onAdClose(expressView);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Created with the instance and shared for every click, dismiss, show and render event of the
     * loaded ad.
     */
    private TTNativeExpressAd.AdInteractionListener adInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int i) {
            // The caller is told only when both the listener and view exist, but the click reports
            // below are sent either way.
            if (adListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdClick(expressView);
            }
            AdReportUtil2.reportWithFlags(OOooOO0.OOo0o0O(new byte[]{}, 8), String.valueOf(AdConstants.TT_SOURCE),
                    slotInfo.requestId, slotInfo.thirdPositionId,
                    slotInfo.positionId, 1,
                    false, bidding);
            AdReportUtil.reportAdBasic(adConfig, ReportEvents.CLICK, null, null);
            AdLogger.logAdDetails(adConfig);
        }

        @Override
        public void onAdDismiss() {
            if (adListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdClose(expressView);
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            if (adListener != null && (expressView != null)) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdShow(expressView);
            }
            // Milliseconds from the base class startTime to this show; for example, a start at
            // 1000 and a show at 1750 gives 750.
            long time = System.currentTimeMillis() - startTime;
            AdReportUtil2.reportWithDuration(OOooOO0.OOo0o0O(new byte[]{}, 146), String.valueOf(AdConstants.TT_SOURCE),
                    slotInfo.requestId, slotInfo.thirdPositionId,
                    slotInfo.positionId, time,
                    1, bidding);
            AdReportUtil.reportAdBasic(adConfig, ReportEvents.SHOW, null, null);
            AdLogger.logAdSummary(adConfig);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // A render failure maps the code for the caller, then destroys the ad; the field still
            // refers to the destroyed ad afterwards.
            notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE).setCode(ErrorCodes.convertCode(code)).setMessage(msg).setSuccess(false));
            if (ttNativeExpressAd != null) {
                ttNativeExpressAd.destroy();
            }
            AdReportUtil2.reportDetailed(slotInfo.positionId,
                    slotInfo.thirdPositionId,
                    OOooOO0.OOo0o0O(new byte[]{}, 34),
                    slotInfo.requestId,
                    1, 1, 2, code, msg, AdConstants.TT_SOURCE, bidding);
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            // Success is notified without a code, and the report passes -10000 with an empty
            // message.
            notifyResult(new AdResponse().setSource(AdConstants.TT_SOURCE).setSuccess(true));
            AdReportUtil2.reportDetailed(slotInfo.positionId,
                    slotInfo.thirdPositionId,
                    OOooOO0.OOo0o0O(new byte[]{}, 131),
                    slotInfo.requestId,
                    1, 1, 1, -10000, "", AdConstants.TT_SOURCE, bidding);
        }
    };

    @Override
    public int getPrice() {
        // A non-bid ad returns -3001 rather than the price held by the base class.
        if (!bidding) {
            return -3001;
        } else {
            return super.getPrice();
        }
    }
}
