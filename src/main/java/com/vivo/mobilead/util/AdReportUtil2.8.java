package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdExposureInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

import stringcrypt.runtime.codec.impl.core.StringDecoder;
import stringcrypt.runtime.codec.impl.core.ByteDecoder;

import org.json.JSONArray;

public class AdReportUtil2 {

    public static void reportAdStatus(AdConfig mAdConfig, AdModel mAdModel, int reportType, String eventData) {
        if (mAdConfig == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 238));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 0), mAdConfig.getPositionId());
        reportParams.put(StringDecoder.decode(new byte[]{}, 175), mAdConfig.getAdId());
        reportParams.put(StringDecoder.decode(new byte[]{}, 110), mAdConfig.getAppId());
        reportParams.put(ByteDecoder.decode(new byte[]{}, 134), String.valueOf(mAdConfig.getAdStyle()));
        if (mAdConfig.getAppInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 201), mAdConfig.getAppInfo().getPackageName());
        } else if (mAdConfig.getQuickAppInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 163), mAdConfig.getQuickAppInfo().getPackageName());
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 178), String.valueOf(mAdConfig.getPlayInfo().getType()));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 13), String.valueOf(reportType));

        if (mAdModel != null) {
            JSONArray rt = mAdModel.requestTypes;
            if (rt != null) {
                reportParams.put(ByteDecoder.decode(new byte[]{}, 168), rt.toString());
            }
            JSONArray muf = mAdModel.materialUrls;
            if (muf != null) {
                reportParams.put(ByteDecoder.decode(new byte[]{}, 43), muf.toString());
            }
            JSONArray wuf = mAdModel.widgetUrls;
            if (wuf != null) {
                reportParams.put(StringDecoder.decode(new byte[]{}, 171), wuf.toString());
            }
        }

        BaseAdInfo finalBaseAdInfo = null;
        if (mAdModel != null) {
            finalBaseAdInfo = mAdModel.getAdInfo();
        }
        if (finalBaseAdInfo != null && !TextUtils.isEmpty(finalBaseAdInfo.getTraceData())) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 182), Base64.encodeToString(finalBaseAdInfo.getTraceData().getBytes(), Base64.NO_WRAP));
        }

        if (!TextUtils.isEmpty(eventData)) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 240), eventData);
        }

        reportParams.put(ByteDecoder.decode(new byte[]{}, 104), String.valueOf(mAdModel.retryCount));
        reportParams.put(StringDecoder.decode(new byte[]{}, 176), String.valueOf(mAdModel.retryInterval));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 248), String.valueOf(mAdModel.requestCount));
        reportParams.put(StringDecoder.decode(new byte[]{}, 66), String.valueOf(mAdModel.cacheCount));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 143), String.valueOf(mAdModel.showCount));
        reportParams.put(StringDecoder.decode(new byte[]{}, 118), String.valueOf(mAdModel.loadStatus));
        reportParams.put(StringDecoder.decode(new byte[]{}, 3), mAdModel.sdkVersion);
        reportParams.put(StringDecoder.decode(new byte[]{}, 254), String.valueOf(mAdModel.isMobileNetwork));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 180), String.valueOf(mAdModel.networkType));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 175), String.valueOf(mAdModel.riskLevel));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 126), String.valueOf(mAdModel.retryReason));

        BaseAdInfo bannerAd = mAdConfig.getBannerAdInfo();
        BaseAdInfo rewardVideoAdInfo = mAdConfig.getRewardAdInfo();
        BaseAdInfo nativeAdInfo = mAdConfig.getNativeAdInfo();
        BaseAdInfo templateAdInfo = mAdConfig.getTemplateAdInfo();
        if ((bannerAd != null && bannerAd.isValid())
                || (rewardVideoAdInfo != null && rewardVideoAdInfo.isValid())
                || (nativeAdInfo != null && nativeAdInfo.isValid())
                || (templateAdInfo != null && templateAdInfo.isValid())) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 75));
        } else {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 194), ByteDecoder.decode(new byte[]{}, 150));
        }

        AdDetail adDetail = mAdConfig.getAdDetail();
        if (adDetail != null && adDetail.isEnabled() && adDetail.isShown()) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 228));
        } else {
            reportParams.put(StringDecoder.decode(new byte[]{}, 117), ByteDecoder.decode(new byte[]{}, 80));
        }

        reportParams.put(StringDecoder.decode(new byte[]{}, 226), String.valueOf(mAdModel.cacheStatus));

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.buildUrl(ByteDecoder.decode(new byte[]{}, 154), reportParams), StringDecoder.decode(new byte[]{}, 186));
        reportInfo.setRequestId(mAdConfig.getRequestId());
        sendReport(reportInfo);
    }

    public static void reportAdEvent(AdConfig mAdConfig, AdModel mAdModel, AdExposureInfo exposureInfo, boolean exposureAdData) {
        reportAdDetail(mAdConfig, mAdModel, null, exposureAdData, false, "", -1, null);
    }

    public static void reportAdDetail(AdConfig mAdConfig, AdModel mAdModel, AdExposureInfo exposureInfo, boolean exposureAdData, boolean isPlayNetOpen, String eventData, int reportType, Map<String, String> videoExtParams) {
        if (mAdConfig == null || mAdModel == null) {
            return;
        }

        final Map<String, String> reportParams = new HashMap<>();
        if (videoExtParams != null) {
            reportParams.putAll(videoExtParams);
        }

        reportParams.put(ByteDecoder.decode(new byte[]{}, 255), ByteDecoder.decode(new byte[]{}, 0));
        reportParams.putAll(CommonParamUtil.getCommonParams());
        reportParams.put(ByteDecoder.decode(new byte[]{}, 84), mAdConfig.getAppId());
        if (mAdConfig.getAppInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 240), mAdConfig.getAppInfo().getPackageName());
        } else if (mAdConfig.getQuickAppInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 69), mAdConfig.getQuickAppInfo().getPackageName());
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 125), String.valueOf(mAdConfig.getInteractionType()));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 50), mAdModel.wakeType);
        reportParams.put(ByteDecoder.decode(new byte[]{}, 89), String.valueOf(mAdModel.source));
        reportParams.put(StringDecoder.decode(new byte[]{}, 144), String.valueOf(mAdModel.requestResult));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 233), String.valueOf(mAdModel.requestResults));
        reportParams.put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(mAdModel.renderResult));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 210), String.valueOf(mAdModel.renderResults));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 214), mAdModel.isPromoted ? String.valueOf(2) : String.valueOf(1));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 212), String.valueOf(mAdModel.loadType));
        reportParams.put(StringDecoder.decode(new byte[]{}, 57), String.valueOf(mAdModel.muteState));
        reportParams.put(StringDecoder.decode(new byte[]{}, 92), String.valueOf(mAdModel.getOpenType()));

        reportParams.put(ByteDecoder.decode(new byte[]{}, 149), String.valueOf(mAdConfig.getTemplateType()));
        reportParams.put(StringDecoder.decode(new byte[]{}, 224), String.valueOf(mAdConfig.getPageType()));

        if (!TextUtils.isEmpty(mAdConfig.getAdSource())) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 186), mAdConfig.getAdSource());
        }
        if (mAdConfig.getAdType() == 9) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 81), String.valueOf(mAdModel.templateId));
        }
        reportParams.put(ByteDecoder.decode(new byte[]{}, 123), ParamEncodeUtil.encode(String.valueOf(mAdConfig.getPrice())));
        if (mAdConfig.getPostInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 117), mAdConfig.getPostInfo().getAppName());
        }

        int playType = -1;
        if (mAdConfig.getPlayInfo() != null) {
            playType = mAdConfig.getPlayInfo().getType();
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 81), String.valueOf(playType));
        if (playType == 41) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 242), mAdModel.isVast ? ByteDecoder.decode(new byte[]{}, 128) : ByteDecoder.decode(new byte[]{}, 119));
            if (mAdConfig.getVideo() != null && mAdConfig.getVideo().isThirdParty()) {
                reportParams.put(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 167));
            } else {
                reportParams.put(ByteDecoder.decode(new byte[]{}, 46), ByteDecoder.decode(new byte[]{}, 190));
            }
        }

        PostInfo postInfo = mAdConfig.getPostInfo();
        if (postInfo != null && mAdConfig.isAppAd()) {
            boolean isInstalled = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            reportParams.put(StringDecoder.decode(new byte[]{}, 48), isInstalled ? StringDecoder.decode(new byte[]{}, 36) : ByteDecoder.decode(new byte[]{}, 228));
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 216), mAdConfig.getAdId());
        reportParams.put(StringDecoder.decode(new byte[]{}, 25), String.valueOf(mAdConfig.getAdStyle()));
        if ((mAdConfig.getAdType() == 5)) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 221), isPlayNetOpen ? String.valueOf(2) : String.valueOf(1));
        }
        if (mAdConfig.getPostInfo() != null) {
            if (!TextUtils.isEmpty(mAdConfig.getPostInfo().getPackageName())) {
                reportParams.put(StringDecoder.decode(new byte[]{}, 58), String.valueOf(mAdConfig.getButtonStyle()));
            }
        }

        AdDetail adDetail = mAdConfig.getAdDetail();
        if (adDetail != null && adDetail.isEnabled() && adDetail.isShown()) {
            if (!TextUtils.isEmpty(eventData)) {
                reportParams.put(ByteDecoder.decode(new byte[]{}, 22), eventData);
            }
            if (reportType != -1) {
                reportParams.put(StringDecoder.decode(new byte[]{}, 16), String.valueOf(reportType));
            }

            reportParams.put(StringDecoder.decode(new byte[]{}, 34), adDetail.getTitle());
            reportParams.put(StringDecoder.decode(new byte[]{}, 238), adDetail.getDescription());
            reportParams.put(ByteDecoder.decode(new byte[]{}, 252), String.valueOf(adDetail.getStyle()));
        } else {
            reportParams.put(StringDecoder.decode(new byte[]{}, 200), mAdModel.isPromoted ? String.valueOf(2) : String.valueOf(1));
        }

        reportParams.put(StringDecoder.decode(new byte[]{}, 115), String.valueOf(com.vivo.mobilead.runtime.state.RuntimeState.value));
        if (mAdModel.source == 0 && mAdConfig.getAdType() == 2) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 52), String.valueOf(getReportStyle(mAdConfig)));
        }

        if (mAdModel.getExtraInfo() != null) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 218), mAdModel.getExtraInfo());
        }

        if (AdTypeUtil.isExposureReported(mAdConfig)) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 245), exposureAdData ? String.valueOf(1) : String.valueOf(0));
        }

        if (mAdConfig.getAdType() == 2) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 201), mAdModel.getAdInfo() != null ? String.valueOf(2) : String.valueOf(1));
        }

        boolean isAppWakeUpAd;
        BaseAdInfo traceTrackDto = mAdModel.getAdInfo();
        if (traceTrackDto != null && traceTrackDto.isValid()) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 27), Base64.encodeToString(traceTrackDto.getTraceData().getBytes(), Base64.NO_WRAP));
        }
        if (traceTrackDto != null && traceTrackDto.getLinkType() == 5) {
            isAppWakeUpAd = true;
        } else {
            isAppWakeUpAd = false;
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 201), isAppWakeUpAd ? ByteDecoder.decode(new byte[]{}, 128) : StringDecoder.decode(new byte[]{}, 230));
        // Cache types 1 and 2 are reported shifted by one; anything else is reported as 1.
        int baseVideoCacheType = 1;
        if (mAdConfig.getVideo() != null && mAdConfig.getVideo().getCacheInfo() != null) {
            int cacheType = mAdConfig.getVideo().getCacheInfo().getCacheType();
            if (cacheType == 1 || cacheType == 2) {
                baseVideoCacheType = cacheType + 1;
            }
        }
        reportParams.put(ByteDecoder.decode(new byte[]{}, 129), mAdModel.isVideoCached() ? ByteDecoder.decode(new byte[]{}, 215) : ByteDecoder.decode(new byte[]{}, 71));
        reportParams.put(ByteDecoder.decode(new byte[]{}, 116), String.valueOf(baseVideoCacheType));

        String reportTime = mAdConfig.getRequestId();
        long duration = System.currentTimeMillis() - parseLeadingLong(reportTime);
        reportParams.put(StringDecoder.decode(new byte[]{}, 131), String.valueOf(duration));

        AdViewUtils.putAdInfo(mAdConfig, reportParams);

        if (mAdModel.sourceType == 1005) {
            reportParams.put(ByteDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 114));
        }
        AdUtils.fillExtraParams(mAdConfig, reportParams);
        IdentifierHelper.fillIdParams(reportParams);
        SmallCardAd.putAdTypeParams(mAdConfig, reportParams);
        AdShowUtils.fillReport(ByteDecoder.decode(new byte[]{}, 165), reportParams, mAdConfig);
        ErrorInfoUtils.putErrorCode(mAdConfig, mAdModel, reportParams);
        sendReport(mAdConfig.getRequestId(), mAdConfig.getSourceId(), mAdModel.requestTag, null, reportParams);
    }

}
