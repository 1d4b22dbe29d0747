package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.decode.impl.StringDecoder;
import obfuscation.strings.runtime.decode.impl.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdEvent(AdConfig adConfig, int eventType, AdModel adModel, String reason, boolean shouldReportError, String errorCode) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 211), ByteDecoder.decode(new byte[]{}, 214));
        params.putAll(AdUtils2.getPluginInfoMap());
        String appName = adConfig.getAppName();
        params.put(ByteDecoder.decode(new byte[]{}, 191), appName);
        if (adConfig.getMaterial() != null) {
            String materialToken = adConfig.getMaterial().getToken();
            params.put(StringDecoder.decode(new byte[]{}, 58), materialToken);
        }

        String slotId = adConfig.getSlotId();
        params.put(ByteDecoder.decode(new byte[]{}, 23), slotId);
        String eCpm = String.valueOf(adConfig.getEcpm());
        params.put(ByteDecoder.decode(new byte[]{}, 170), eCpm);
        params.put(StringDecoder.decode(new byte[]{}, 177), reason);
        String adSource = AdEventReporter.encode(String.valueOf(adConfig.getAdSource()));
        params.put(StringDecoder.decode(new byte[]{}, 237), adSource);

        String url = "";
        if (adModel != null) {
            String npRes = String.valueOf(adModel.npRes);
            params.put(StringDecoder.decode(new byte[]{}, 148), npRes);
            String sdkFrequency = String.valueOf(adModel.sdkFrequency);
            params.put(ByteDecoder.decode(new byte[]{}, 175), sdkFrequency);
            String minSupportedSdkVersion = String.valueOf(adModel.minSupportedSdkVersion);
            params.put(ByteDecoder.decode(new byte[]{}, 91), minSupportedSdkVersion);
            String maxSupportedSdkVersion = String.valueOf(adModel.maxSupportedSdkVersion);
            params.put(StringDecoder.decode(new byte[]{}, 79), maxSupportedSdkVersion);
            String adType = String.valueOf(adModel.adType);
            params.put(ByteDecoder.decode(new byte[]{}, 110), adType);
            String bannerCloseMode = String.valueOf(adModel.bannerCloseMode);
            params.put(ByteDecoder.decode(new byte[]{}, 100), bannerCloseMode);
            String controlSkipTime = String.valueOf(adModel.controlSkipTime);
            params.put(ByteDecoder.decode(new byte[]{}, 27), controlSkipTime);
            int type = adModel.adType;
            if (type == 1 || type == 4) {
                String error = String.valueOf(eventType);
                params.put(ByteDecoder.decode(new byte[]{}, 86), error);
            }
            String source = String.valueOf(adModel.source);
            params.put(StringDecoder.decode(new byte[]{}, 87), source);
            String needCallAdPlatform = adModel.needCallAdPlatform;
            params.put(StringDecoder.decode(new byte[]{}, 232), needCallAdPlatform);
            String isStakeAd = String.valueOf(adModel.isStakeAd);
            params.put(ByteDecoder.decode(new byte[]{}, 225), isStakeAd);
            url = adModel.url;
            if (adConfig.getAdStyle() == 9) {
                String lock = String.valueOf(adModel.lockState);
                params.put(StringDecoder.decode(new byte[]{}, 6), lock);
            }
            String buyoff = String.valueOf(adModel.getBuyoff());
            params.put(StringDecoder.decode(new byte[]{}, 97), buyoff);
        }
        String trackIndex = String.valueOf(adConfig.getTrackIndex());
        params.put(StringDecoder.decode(new byte[]{}, 223), trackIndex);
        String vip = String.valueOf(adConfig.getVip());
        params.put(StringDecoder.decode(new byte[]{}, 108), vip);
        if (!TextUtils.isEmpty(adConfig.getLandingPageUrl())) {
            String landingPageUrl = adConfig.getLandingPageUrl();
            params.put(StringDecoder.decode(new byte[]{}, 146), landingPageUrl);
        }
        if (adConfig.getPostInfo() != null) {
            String bottomBtnStyle = adConfig.getPostInfo().getBottomBtnStyle();
            params.put(ByteDecoder.decode(new byte[]{}, 195), bottomBtnStyle);
        }

        int cacheSource = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getSourceType();
        String cacheSourceType = String.valueOf(cacheSource);
        params.put(StringDecoder.decode(new byte[]{}, 57), cacheSourceType);
        if (AdCheckUtils.shouldReportHack(adConfig)) {
            String sendHackReport;
            if (shouldReportError) {
                sendHackReport = "1";
            } else {
                sendHackReport = "0";
            }
            params.put(StringDecoder.decode(new byte[]{}, 231), sendHackReport);
        }
        if (adConfig.getAdStyle() == 9) {
            String skipMode = String.valueOf(adConfig.getSkipMode());
            params.put(StringDecoder.decode(new byte[]{}, 160), skipMode);
        }
        PostInfo postInfo = adConfig.getPostInfo();
        if (postInfo != null && adConfig.needCheckInstall()) {
            String wxState = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getAppPackage())
                    ? ByteDecoder.decode(new byte[]{}, 92)
                    : StringDecoder.decode(new byte[]{}, 52);
            params.put(ByteDecoder.decode(new byte[]{}, 101), wxState);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            params.put(StringDecoder.decode(new byte[]{}, 147), errorCode);
        }

        if (adConfig.getPostInfo() != null && !TextUtils.isEmpty(adConfig.getPostInfo().getAppPackage())) {
            String loadStrategy = String.valueOf(adConfig.getLoadStrategy());
            params.put(ByteDecoder.decode(new byte[]{}, 177), loadStrategy);
        }
        String type = String.valueOf(System.currentTimeMillis() - getRequestStartTime(adConfig.getRequestId()));
        params.put(StringDecoder.decode(new byte[]{}, 198), type);
        AdViewUtils.appendViewParams(adConfig, params);
        AdUtils.appendAdParams(adConfig, params);
        IdentifierHelper.appendIdentifiers(params);
        SmallCardAd.appendParams(adConfig, params);
        AdShowUtils.appendShowParams(StringDecoder.decode(new byte[]{}, 88), params, adConfig);
        ErrorInfoUtils.appendErrorInfo(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getAdToken(), url, null, params);

    }

    public static void reportAdEventWithCode(AdConfig adConfig, int eventType, AdModel adModel, String reason, boolean shouldReportError, String errorCode, int winnerNumber) {
        reportAdEventWithParams(adConfig, eventType, adModel, reason, shouldReportError, errorCode, winnerNumber, null);
    }

    public static void reportAdEventWithParams(AdConfig adConfig, int eventType, AdModel adModel, String reason, boolean shouldReportError, String errorCode, int winnerNumber, Map<String, String> extraInfo) {
        reportAdEventFull(adConfig, eventType, adModel, reason, shouldReportError, errorCode, winnerNumber, extraInfo, null);
    }

    public static void reportAdEventFull(AdConfig adConfig, int eventType, AdModel adModel, String reason, boolean shouldReportError, String errorCode, int winnerNumber, Map<String, String> extraInfo, AdSize2 adSize) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        if (extraInfo != null) {
            params.putAll(extraInfo);
        }
        params.put(ByteDecoder.decode(new byte[]{}, 149),
                StringDecoder.decode(new byte[]{}, 158));
        params.putAll(AdUtils2.getPluginInfoMap());
        String appName = adConfig.getAppName();
        params.put(StringDecoder.decode(new byte[]{}, 56), appName);
        if (adSize != null) {
            params.put(StringDecoder.decode(new byte[]{}, 143),
                    StringDecoder.decode(new byte[]{}, 83));
        }

        if (winnerNumber != -1) {
            String winner = String.valueOf(winnerNumber);
            params.put(StringDecoder.decode(new byte[]{}, 116), winner);
        }
        if (adConfig.getMaterial() != null) {
            String materialToken = adConfig.getMaterial().getToken();
            params.put(ByteDecoder.decode(new byte[]{}, 179), materialToken);
        }

        String slotId = adConfig.getSlotId();
        params.put(StringDecoder.decode(new byte[]{}, 118), slotId);
        String eCpm = String.valueOf(adConfig.getEcpm());
        params.put(ByteDecoder.decode(new byte[]{}, 249), eCpm);
        String adSource = AdEventReporter.encode(String.valueOf(adConfig.getAdSource()));
        params.put(ByteDecoder.decode(new byte[]{}, 247),
                adSource);
        if (adModel != null) {
            String needCallAdPlatform = adModel.needCallAdPlatform;
            params.put(StringDecoder.decode(new byte[]{}, 125),
                    needCallAdPlatform);
            String isStakeAd = String.valueOf(adModel.isStakeAd);
            params.put(ByteDecoder.decode(new byte[]{}, 36), isStakeAd);
            String npRes = String.valueOf(adModel.npRes);
            params.put(StringDecoder.decode(new byte[]{}, 29), npRes);
            String sdkFrequency = String.valueOf(adModel.sdkFrequency);
            params.put(StringDecoder.decode(new byte[]{}, 218),
                    sdkFrequency);
            String minSupportedSdkVersion = String.valueOf(adModel.minSupportedSdkVersion);
            params.put(StringDecoder.decode(new byte[]{}, 25),
                    minSupportedSdkVersion);
            String maxSupportedSdkVersion = String.valueOf(adModel.maxSupportedSdkVersion);
            params.put(ByteDecoder.decode(new byte[]{}, 219),
                    maxSupportedSdkVersion);
            String adType = String.valueOf(adModel.adType);
            params.put(ByteDecoder.decode(new byte[]{}, 72), adType);
            String bannerCloseMode = String.valueOf(adModel.bannerCloseMode);
            params.put(StringDecoder.decode(new byte[]{}, 119),
                    bannerCloseMode);
            String source = String.valueOf(adModel.source);
            params.put(ByteDecoder.decode(new byte[]{}, 61), source);
            String controlSkipTime = String.valueOf(adModel.controlSkipTime);
            params.put(ByteDecoder.decode(new byte[]{}, 237),
                    controlSkipTime);
            int type = adModel.adType;
            if (type == 1 || type == 4) {
                String error = String.valueOf(eventType);
                params.put(ByteDecoder.decode(new byte[]{}, 255), error);
            }
            AdDetail adDetail = adConfig.getAdDetail();
            if (adDetail != null && adDetail.isAdSourceEnabled() && adDetail.isAdSourceShown() && !TextUtils.isEmpty(adModel.sourceLabelUrl)) {
                String sourceLabelUrl = adModel.sourceLabelUrl;
                params.put(StringDecoder.decode(new byte[]{}, 210), sourceLabelUrl);
            }
            if (adConfig.getAdStyle() == 9) {
                String lock = String.valueOf(adModel.lockState);
                params.put(ByteDecoder.decode(new byte[]{}, 80), lock);
            }
            if (!TextUtils.isEmpty(adModel.getAdLabel())) {
                String adLabel = adModel.getAdLabel();
                params.put(ByteDecoder.decode(new byte[]{}, 132), adLabel);
            }
            String buyoff = String.valueOf(adModel.getBuyoff());
            params.put(ByteDecoder.decode(new byte[]{}, 221), buyoff);
        }
        PostInfo postInfo = adConfig.getPostInfo();
        if (postInfo != null && adConfig.needCheckInstall()) {
            String wxState = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getAppPackage())
                    ? ByteDecoder.decode(new byte[]{}, 42)
                    : StringDecoder.decode(new byte[]{}, 78);
            params.put(ByteDecoder.decode(new byte[]{}, 243), wxState);
        }
        String trackIndex = String.valueOf(adConfig.getTrackIndex());
        params.put(ByteDecoder.decode(new byte[]{}, 122), trackIndex);
        String vip = String.valueOf(adConfig.getVip());
        params.put(ByteDecoder.decode(new byte[]{}, 135), vip);
        if (!TextUtils.isEmpty(adConfig.getLandingPageUrl())) {
            String landingPageUrl = adConfig.getLandingPageUrl();
            params.put(ByteDecoder.decode(new byte[]{}, 64), landingPageUrl);
        }
        if (adConfig.getPostInfo() != null) {
            String bottomBtnStyle = adConfig.getPostInfo().getBottomBtnStyle();
            params.put(ByteDecoder.decode(new byte[]{}, 164), bottomBtnStyle);
        }
        AdDetail adDetail = adConfig.getAdDetail();
        if (adDetail != null) {
            if (adDetail.isAdSourceEnabled() && adDetail.isAdSourceShown()) {
                String adSourceTitle = adDetail.getAdSourceTitle();
                params.put(StringDecoder.decode(new byte[]{}, 109), adSourceTitle);
                String adSourceName = adDetail.getAdSourceName();
                params.put(ByteDecoder.decode(new byte[]{}, 200), adSourceName);
                String adSourceStyle = String.valueOf(adDetail.getAdSourceStyle());
                params.put(ByteDecoder.decode(new byte[]{}, 9), adSourceStyle);
            }
            if (adConfig.getAdStyle() == 9) {
                String lock = adDetail.isAdSourceShown() ? String.valueOf(1) : String.valueOf(0);
                params.put(StringDecoder.decode(new byte[]{}, 197), lock);
            }

        }
        params.put(StringDecoder.decode(new byte[]{}, 9), reason);
        if (adConfig.getPostInfo() != null && !TextUtils.isEmpty(adConfig.getPostInfo().getAppPackage())) {
            String loadStrategy = String.valueOf(adConfig.getLoadStrategy());
            params.put(ByteDecoder.decode(new byte[]{}, 97), loadStrategy);
        }

        int cacheSource = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getSourceType();
        String cacheSourceType = String.valueOf(cacheSource);
        params.put(StringDecoder.decode(new byte[]{}, 144), cacheSourceType);
        if (AdCheckUtils.shouldReportHack(adConfig)) {
            String sendHackReport;
            if (shouldReportError) {
                sendHackReport = "1";
            } else {
                sendHackReport = "0";
            }
            params.put(ByteDecoder.decode(new byte[]{}, 169), sendHackReport);
        }
        if (adConfig.getAdStyle() == 9) {
            String skipMode = String.valueOf(adConfig.getSkipMode());
            params.put(ByteDecoder.decode(new byte[]{}, 214), skipMode);
            String contentType = String.valueOf(adConfig.getContentType());
            params.put(StringDecoder.decode(new byte[]{}, 229),
                    contentType);
            if (adModel == null || (adModel.materialStyle != 1002 && adModel.materialStyle != 1001)) {
                params.put(ByteDecoder.decode(new byte[]{}, 64),
                        StringDecoder.decode(new byte[]{}, 5));
            } else {
                String materialType = String.valueOf(AdUtils.getMaterialType(adConfig));
                params.put(StringDecoder.decode(new byte[]{}, 107),
                        materialType);
            }
        }

        if (!TextUtils.isEmpty(errorCode)) {
            params.put(ByteDecoder.decode(new byte[]{}, 67), errorCode);
        }

        if (adModel != null) {
            BaseAdInfo admInfo = adModel.getAdmInfo();
            if (admInfo != null && admInfo.hasLabelText()) {
                String adLabelText = Base64.encodeToString(admInfo.getLabelText().getBytes(), 2);
                params.put(StringDecoder.decode(new byte[]{}, 246), adLabelText);
            }
            String lock = adModel.isPreloaded() ? StringDecoder.decode(new byte[]{}, 25) : StringDecoder.decode(new byte[]{}, 13);
            params.put(StringDecoder.decode(new byte[]{}, 52), lock);
            boolean isDownloadAd = admInfo != null && admInfo.getActionType() == 5;
            String lock1 = isDownloadAd ? ByteDecoder.decode(new byte[]{}, 79) : ByteDecoder.decode(new byte[]{}, 36);
            params.put(ByteDecoder.decode(new byte[]{}, 177), lock1);
            String lock2 = adModel.isAutoPlay() ? StringDecoder.decode(new byte[]{}, 180) : StringDecoder.decode(new byte[]{}, 15);
            params.put(StringDecoder.decode(new byte[]{}, 131), lock2);
        }
        // media types 1 and 2 are reported as 2 and 3, everything else as 1
        int atoi = 1;
        if (adConfig.getCreative() != null && adConfig.getCreative().getMediaInfo() != null) {
            int mediaType = adConfig.getCreative().getMediaInfo().getMediaType();
            if (mediaType == 1 || mediaType == 2) {
                atoi = 1 + mediaType;
            }
        }
        String lock3 = String.valueOf(atoi);
        params.put(StringDecoder.decode(new byte[]{}, 118), lock3);

        String type = String.valueOf(System.currentTimeMillis() - getRequestStartTime(adConfig.getRequestId()));
        params.put(ByteDecoder.decode(new byte[]{}, 62), type);

        AdViewUtils.appendViewParams(adConfig, params);
        AdUtils.appendAdParams(adConfig, params);
        IdentifierHelper.appendIdentifiers(params);
        SmallCardAd.appendParams(adConfig, params);
        AdShowUtils.appendShowParams(StringDecoder.decode(new byte[]{}, 96), params, adConfig);
        ErrorInfoUtils.appendErrorInfo(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getAdToken(), "", null, params);
    }

}
