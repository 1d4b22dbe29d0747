package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.cache.ReportParams;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.net.NetUtils;

import java.util.HashMap;
import java.util.Map;

import secure.text.codec.impl.core.StringDecoder;
import secure.text.codec.impl.core.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdStatus(AdConfig adParams, boolean isClick, int ecmpCont, int errorCode, int subCode, String subMsg, String requestId) {

        if (adParams == null || TextUtils.isEmpty(adParams.getClickUrl())) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 70), ByteDecoder.decode(new byte[]{}, 121));
        String formatType = adParams.getFormatType();
        params.put(StringDecoder.decode(new byte[]{}, 218), formatType);
        String adIdentifier = adParams.getAdIdentifier();
        params.put(StringDecoder.decode(new byte[]{}, 204), adIdentifier);
        String appName = adParams.getAppName();
        params.put(StringDecoder.decode(new byte[]{}, 170), appName);
        String timeout = String.valueOf(adParams.getTimeout());
        params.put(ByteDecoder.decode(new byte[]{}, 154), timeout);
        if (!TextUtils.isEmpty(adParams.getSubId())) {
            String subId = String.valueOf(adParams.getSubId());
            params.put(ByteDecoder.decode(new byte[]{}, 216), subId);
        }
        String cache = String.valueOf(adParams.getCacheInfo() == null ? -1 : adParams.getCacheInfo().getCode());
        params.put(ByteDecoder.decode(new byte[]{}, 254), cache);

        if (adParams.getBidInfo() != null) {
            String reqId = adParams.getBidInfo().getReqId();
            params.put(ByteDecoder.decode(new byte[]{}, 85), reqId);
        } else if (adParams.getImageInfo() != null) {
            String materialId = adParams.getImageInfo().getMaterialId();
            params.put(StringDecoder.decode(new byte[]{}, 62), materialId);
        }

        if (isClick) {
            params.put(StringDecoder.decode(new byte[]{}, 64), ByteDecoder.decode(new byte[]{}, 236));
            if (adParams.getEcpm() == 2) {
                String ecmp = String.valueOf(ecmpCont);
                params.put(StringDecoder.decode(new byte[]{}, 125), ecmp);
            } else {
                String isWin = String.valueOf(adParams.getWeight());
                params.put(StringDecoder.decode(new byte[]{}, 119), isWin);
            }
            if (adParams.getEcpm() == 2) {
                if (ecmpCont <= 0 || ecmpCont > adParams.getWeight()) {
                    String errorInfo = String.valueOf(10001);
                    params.put(ByteDecoder.decode(new byte[]{}, 218), errorInfo);
                }
            }
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 147));
            if (errorCode != -1) {
                String source = String.valueOf(errorCode);
                params.put(ByteDecoder.decode(new byte[]{}, 41), source);
            }

            if (ecmpCont != -1) {
                String ecmpStr = String.valueOf(ecmpCont);
                params.put(StringDecoder.decode(new byte[]{}, 210), ecmpStr);
            }

            if (subCode != -1) {
                String subCodeStr = String.valueOf(subCode);
                params.put(StringDecoder.decode(new byte[]{}, 101), subCodeStr);
            }

            if (!TextUtils.isEmpty(subMsg)) {
                params.put(ByteDecoder.decode(new byte[]{}, 244), subMsg);
            }
        }
        String playTime = String.valueOf(adParams.getWeight());
        params.put(StringDecoder.decode(new byte[]{}, 0), playTime);
        sendReport(adParams.getCacheKey(), adParams.getTitle(), requestId, null, params);
    }

    public static void sendTrackingUrl(AdConfig adParams, boolean isClick, int ecmpCount, int clickType, String name) {
        if (adParams == null || TextUtils.isEmpty(adParams.getClickUrl())) {
            return;
        }
        String deepLink = adParams.getClickUrl();

        // 替换链接中的宏
        if (isClick) {
            if (adParams.getEcpm() == 2) {
                if (ecmpCount <= 0 || ecmpCount > adParams.getWeight()) {
                    if (deepLink.contains(StringDecoder.decode(new byte[]{}, 236))) {
                        String errorInfo = String.valueOf(10001);
                        errorInfo = NetUtils.encode(errorInfo);
                        deepLink = deepLink.replace(StringDecoder.decode(new byte[]{}, 222), errorInfo);
                    }
                }
            }

        } else {
            if (deepLink.contains(StringDecoder.decode(new byte[]{}, 126))) {
                if (clickType < 1 || clickType > 3) {
                    clickType = 10001;
                }
                String clickTypeStr = String.valueOf(clickType);
                clickTypeStr = NetUtils.encode(clickTypeStr);
                deepLink = deepLink.replace(ByteDecoder.decode(new byte[]{}, 59), clickTypeStr);
            }
        }

        if (deepLink.contains(StringDecoder.decode(new byte[]{}, 62))) {
            String indexStr = String.valueOf(ecmpCount);
            String encodeIndex = NetUtils.encode(indexStr);
            deepLink = deepLink.replace(ByteDecoder.decode(new byte[]{}, 177), encodeIndex);
        }

        AdReportInfo deepReportParams = new AdReportInfo(deepLink, StringDecoder.decode(new byte[]{}, 76));
        deepReportParams.setType(1);
        deepReportParams.setRetryCount(1);
        deepReportParams.setName(name);
        deepReportParams.setAdModel(ReportEvents.TRACKING);
        deepReportParams.setExtra(adParams.getFormatType());

        sendReport(deepReportParams);
    }

    public static void reportAdError(AdError adError, String slotId, String requestId, String type, int ecpmCount, int ecpm, int adIndex, int subType, int webView, int spend,
                                     boolean hasCache) {
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoder.decode(new byte[]{}, 255), ByteDecoder.decode(new byte[]{}, 168));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(ByteDecoder.decode(new byte[]{}, 105), type);
        String adCount = String.valueOf(adIndex);
        params.put(StringDecoder.decode(new byte[]{}, 252), adCount);
        String adModel = String.valueOf(2);
        params.put(ByteDecoder.decode(new byte[]{}, 30), adModel);
        params.put(StringDecoder.decode(new byte[]{}, 81), adError.getADID());
        params.put(ByteDecoder.decode(new byte[]{}, 7), adError.getToken());
        params.put(StringDecoder.decode(new byte[]{}, 216), adError.getMaterialsIDs());
        String ecpmStr = String.valueOf(ecpm);
        params.put(ByteDecoder.decode(new byte[]{}, 92), ecpmStr);
        String errorCode = String.valueOf(adError.getErrorCode());
        params.put(StringDecoder.decode(new byte[]{}, 192), errorCode);
        String position = String.valueOf(subType);
        params.put(ByteDecoder.decode(new byte[]{}, 128), position);
        String scene = String.valueOf(webView);
        params.put(hasCache ? ByteDecoder.decode(new byte[]{}, 48) : StringDecoder.decode(new byte[]{}, 60), scene);
        String source = String.valueOf(spend);
        params.put(ByteDecoder.decode(new byte[]{}, 205), source);
        if (!ByteDecoder.decode(new byte[]{}, 88).equals(type)) {
            ByteDecoder.decode(new byte[]{}, 235).equals(type);
        }

        String cacheTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adError.getRequestId()));
        params.put(StringDecoder.decode(new byte[]{}, 114), cacheTime);

        long limitTime = getTimeoutForKey(type);
        String aLimitTime = String.valueOf(limitTime);
        params.put(ByteDecoder.decode(new byte[]{}, 197), aLimitTime);
        params.put(ByteDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 140));
        params.put(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 90));
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(StringDecoder.decode(new byte[]{}, 155));
        reportParams.setSourceType(ByteDecoder.decode(new byte[]{}, 6));
        if (40218 != adError.getErrorCode() &&
                (adError.getSubCode() < 1 || adError.getSubCode() > 18)) {
            reportParams.setExtraInfo(String.valueOf(-99));
            reportParams.setExtraData(adError.getErrorMsg());
        } else {
            reportParams.setExtraInfo(String.valueOf(adError.getSubCode()));
            reportParams.setExtraData(adError.getSubMsg());
        }
        AdShowUtils.fillReport(ByteDecoder.decode(new byte[]{}, 4), params, null);
        sendReport(adError.getRequestId(), slotId, requestId, reportParams.toJson(), params);
    }

    public static void sendRequest(final AdReportInfo adReportInfo) {
        sendReport(adReportInfo);
    }

    public static void reportAdResult(final AdModel adPage, final AdConfig adIndex, final int ecpmCount,
                                      final int ecpm, final int mixdownCount, final int waterfallsCount, String adSource, String requestId, int errorCode) {
        reportAdEvent(adPage, adIndex, ecpmCount, ecpm, mixdownCount, waterfallsCount, adSource, requestId, errorCode, null);
    }
}
