/*
 * Wraps a feed ad from KsAdSDK as a native express ad of the base class. loadAd and loadBidAd both
 * request the ad through loadFeedAd, whose asynchronous callbacks keep the first returned KsFeedAd
 * and report success or failure through notifyResult. renderExpressView must run after a
 * successful load: it sets video playback and the interaction listener on the stored ad and wraps
 * the ad's feed view in a KsExpressView. The listener then forwards click, show and dislike events
 * to the media's listener and sends reports. The bidding flag, which loadBidAd sets, goes into
 * every report call and decides what getPrice returns.
 */
package com.vivo.mobilead.kuaishou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.ad.express.KsExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdSdkDetector;
import com.vivo.mobilead.util.NetworkStateManager;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdResponse;

import java.util.List;

import encoded.strings.runtime.decode.support.StringDecoder;
import encoded.strings.runtime.decode.support.TextDecoder;

public class KsFeedExpressAd extends BaseNativeExpressAd {
    private KsFeedAd feedAd;
    /**
     * Attached to feedAd only in renderExpressView, so these callbacks fire only for a rendered
     * ad. Each one forwards to the media only when adListener is set, and click and show forward
     * only once expressView also exists.
     */
    private KsFeedAd.AdInteractionListener interactionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            // 回调给媒体的广告点击监听器
            if (adListener != null && expressView != null) {
                // The cast assumes adListener is a UnifiedVivoNativeExpressAdListener; any other
                // listener type makes this throw ClassCastException inside the SDK callback.
                UnifiedVivoNativeExpressAdListener listener = ((UnifiedVivoNativeExpressAdListener) KsFeedExpressAd.this.adListener);
                listener.onAdClick(expressView);
            }
            // The click report still runs when no media listener is set, and it passes the bidding
            // flag along.
            AdReportUtil2.reportWithFlags(
                    StringDecoder.decode(new byte[]{}, 242),
                    String.valueOf(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION),
                    slotInfo.requestId,
                    slotInfo.positionId,
                    slotInfo.token,
                    1, false, bidding);
            AdReportUtil.reportAdBasic(adConfig, ReportEvents.CLICK, null, null);
            AdLogger.logAdDetails(adConfig);
        }

        @Override
        public void onAdShow() {
            // 回调给媒体的广告曝光监听器
            // 广告被展示时候用这个方法
            if (adListener != null && expressView != null) {
                UnifiedVivoNativeExpressAdListener listener = ((UnifiedVivoNativeExpressAdListener) KsFeedExpressAd.this.adListener);
                listener.onAdShow(expressView);
            }
            // Milliseconds from startTime to exposure; for example, a show 1500 ms after startTime
            // reports a duration of 1500.
            long expandTime = (System.currentTimeMillis() - startTime);
            AdReportUtil2.reportWithDuration(
                    TextDecoder.decode(new byte[]{}, 179),
                    String.valueOf(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION),
                    slotInfo.requestId,
                    slotInfo.positionId,
                    slotInfo.token,
                    expandTime,
                    1, bidding);
            AdReportUtil.reportAdBasic(adConfig, ReportEvents.SHOW, null, null);
            AdLogger.logAdSummary(adConfig);
        }

        @Override
        public void onDislikeClicked() {
            // 回调给媒体的广告不喜欢选项关闭监听器
            // 广告关闭时候用这个方法
            if (adListener != null) {
                ((UnifiedVivoNativeExpressAdListener) KsFeedExpressAd.this.adListener).onAdClose(expressView);
            }
        }

        // Download tip dialog events are ignored: nothing is forwarded or reported.
        @Override
        public void onDownloadTipsDialogDismiss() {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }
    };

    public KsFeedExpressAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A null bid response makes loadFeedAd skip setBidResponseV2, so the request goes out as a
        // plain, non-bidding one.
        loadFeedAd(null);
    }

    /**
     * 加载广告的方法，平台定义的入口方法
     */
    @Override
    public void loadBidAd(final AdConfig adBean, long biddingPrice) {
        // The bid path needs both the AdConfig and its bid info; without them it fails at once
        // with code 402130 and sends no SDK request.
        if (adBean != null && adBean.getBidInfo() != null) {
            try {
                // bidding and adConfig are set before the load so that loadFeedAd and its
                // callbacks report with them. If getBidResponse throws, the catch below reports
                // failure, but bidding stays true.
                bidding = true;
                this.adConfig = adBean;
                loadFeedAd(adBean.getBidInfo().getBidResponse());
            } catch (Exception e) {
                notifyResult(new AdResponse()
                        .setMessage(TextDecoder.decode(new byte[]{}, 204))
                        .setCode(402130)
                        .setSuccess(false)
                        .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION));
            }
        } else {
            notifyResult(new AdResponse()
                    .setMessage(StringDecoder.decode(new byte[]{}, 15))
                    .setCode(402130)
                    .setSuccess(false)
                    .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION));
        }
    }

    @Override
    public void renderExpressView() {
        // Calling this before a load, or after a failed one, does nothing and leaves expressView
        // unchanged.
        if (feedAd == null) {
            return;
        }

        View view = feedAd.getFeedView(context);
        if (view == null) {
            return;
        }
        // Video policy mapping: 0 auto-plays only when queryNetType returns 100, 1 always
        // auto-plays, and any other value, such as 2, never does.
        int policy = adParams.getVideoPolicy();
        boolean autoPlay;
        if (policy == 0) {
            autoPlay = NetworkStateManager.queryNetType(context) == 100;
        } else if (policy == 1) {
            autoPlay = true;
        } else {
            autoPlay = false;
        }
        // Sound is always disabled; only auto-start depends on the policy.
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig
                .Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(autoPlay)
                .build();
        feedAd.setVideoPlayConfig(config);
        feedAd.setAdInteractionListener(interactionListener);

        // Built last, after the play config and listener are set, so the view wraps an ad that is
        // ready to report its events.
        expressView = new KsExpressView(context, view, this);
    }

    public void loadFeedAd(String oid) {
        // Fails with 402130 before any SDK call when the SDK is unavailable, there is no context
        // or no params, or the position id is empty.
        if (!AdSdkDetector.isKsSdkAvailable() || context == null
                || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            notifyResult(new AdResponse()
                    .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION)
                    .setCode(402130)
                    .setMessage(TextDecoder.decode(new byte[]{}, 154))
                    .setSuccess(false));
            return;
        }

        try {
            // The position id must be numeric; a value like "abc" throws NumberFormatException,
            // which the catch below turns into a 402130 failure.
            long posId = Long.parseLong(adParams.getPositionId());
            KsScene.Builder builder = new KsScene.Builder(posId);
            if (!TextUtils.isEmpty(oid)) {
                builder.setBidResponseV2(oid);
            }
            // Asynchronous: the outcome arrives later through this FeedAdListener, and
            // notifyResult is called from its callbacks rather than from here.
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The media receives the SDK's error code converted by parseStatus, while the
                    // report keeps the raw code and message.
                    notifyResult(new AdResponse()
                            .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION)
                            .setCode(ErrorCodes.Converter.parseStatus(code))
                            .setMessage(msg)
                            .setSuccess(false));
                    AdReportUtil2.reportDetailed(
                            slotInfo.token,
                            slotInfo.positionId,
                            StringDecoder.decode(new byte[]{}, 255),
                            slotInfo.requestId,
                            1, 1, 2, code, msg,
                            AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION, bidding);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    // Only the first ad is used, and any extra ones are ignored. The load counts
                    // as failed when the list is null or empty, when its first entry is null, or
                    // when that entry gives no feed view. getFeedView is called here and again in
                    // renderExpressView.
                    if (adList == null || adList.size() <= 0 || adList.get(0) == null || adList.get(0).getFeedView(context) == null) {
                        notifyResult(new AdResponse()
                                .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION)
                                .setCode(402130)
                                .setMessage(StringDecoder.decode(new byte[]{}, 252))
                                .setSuccess(false));
                        AdReportUtil2.reportDetailed(
                                slotInfo.token,
                                slotInfo.positionId,
                                StringDecoder.decode(new byte[]{}, 60),
                                slotInfo.requestId,
                                1, 1, 2, 402130,
                                TextDecoder.decode(new byte[]{}, 26),
                                AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION, bidding);
                    } else {
                        // Kept for renderExpressView, which does nothing until this is set.
                        feedAd = adList.get(0);
                        notifyResult(new AdResponse()
                                .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION)
                                .setSuccess(true));
                        AdReportUtil2.reportDetailed(
                                slotInfo.token,
                                slotInfo.positionId,
                                TextDecoder.decode(new byte[]{}, 181),
                                slotInfo.requestId,
                                1, 1, 1, -10000, "",
                                AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION, bidding);
                    }
                }
            });
            // Sent once the load call returns, apart from the success or error reports made in the
            // callbacks.
            AdReportUtil2.reportTimedEventLite(
                    slotInfo.token,
                    slotInfo.positionId,
                    StringDecoder.decode(new byte[]{}, 147),
                    1, 1, 1, AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION, 1, bidding);
        } catch (Exception e) {
            // Catches the position-id parse failure and anything thrown while building the scene
            // or issuing the request, and reports them all with the same 402130 code.
            notifyResult(new AdResponse()
                    .setPosition(AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION)
                    .setCode(402130)
                    .setMessage(TextDecoder.decode(new byte[]{}, 84))
                    .setSuccess(false));
        }

    }

    @Override
    public int getPrice() {
        // Non-bidding ads return the fixed value -3003 instead of a price; only bid-loaded ads use
        // the base class's price.
        if (!this.bidding) {
            return -3003;
        }

        return super.getPrice();
    }
}
