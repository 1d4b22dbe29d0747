package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.mobilead.cache.MaterialCache;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.material.CachedMaterial;
import com.vivo.mobilead.cache.AdReportInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codec.runtime.strings.text.decode.ByteDecoder;
import codec.runtime.strings.text.decode.StringDecoder;

public class AdReportUtil2 {

    public static void reportWithTiming(final String url, final String appName, final String tag, final String source, int type, final int errorCode, final int netType, final int requestType, final int status, final int sceneType, final int host, final int ruleId, final boolean isAd) {
        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                final Map<String, String> map = new HashMap<String, String>();
                map.put(ByteDecoder.decode(new byte[]{}, 165), ByteDecoder.decode(new byte[]{}, 93));
                map.putAll(AdUtils2.getPluginInfoMap());
                map.put(ByteDecoder.decode(new byte[]{}, 45), url);
                map.put(ByteDecoder.decode(new byte[]{}, 54), String.valueOf(requestType));
                map.put(StringDecoder.decode(new byte[]{}, 80), String.valueOf(netType));
                map.put(StringDecoder.decode(new byte[]{}, 234), String.valueOf(errorCode));
                map.put(StringDecoder.decode(new byte[]{}, 118), String.valueOf(status));
                map.put(isAd ? StringDecoder.decode(new byte[]{}, 48) : ByteDecoder.decode(new byte[]{}, 104), String.valueOf(ruleId));
                map.put(StringDecoder.decode(new byte[]{}, 65), String.valueOf(sceneType));
                if (host != -1) {
                    map.put(StringDecoder.decode(new byte[]{}, 229), String.valueOf(host));
                }

                // The first lookup that fails stops the rest; the report is still sent
                try {
                    map.put(ByteDecoder.decode(new byte[]{}, 89), DeviceIdConfig.getInstance().getCustomImei());
                    map.put(StringDecoder.decode(new byte[]{}, 40), DeviceIdConfig.getInstance().getCustomOaid());
                    map.put(StringDecoder.decode(new byte[]{}, 10), DeviceIdConfig.getInstance().getCustomLocation());
                } catch (Exception e) {
                    map.put(ByteDecoder.decode(new byte[]{}, 84), String.valueOf((System.currentTimeMillis() - parseLeadingLong(appName))));
                    submitReport(appName, tag, source, null, map);
                    return;
                }
                map.put(ByteDecoder.decode(new byte[]{}, 84), String.valueOf((System.currentTimeMillis() - parseLeadingLong(appName))));
                submitReport(appName, tag, source, null, map);
            }
        });
    }



    public static void reportDetailed(String title, String layer, String adType, String referrer, int ruleId, int adCount, int netType, int errorCode, String inBlocklist, int adPosId, boolean isAd) {


        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 240));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(StringDecoder.decode(new byte[]{}, 100), adType);
        map.put(StringDecoder.decode(new byte[]{}, 12), referrer);
        map.put(ByteDecoder.decode(new byte[]{}, 86), String.valueOf(ruleId));
        map.put(ByteDecoder.decode(new byte[]{}, 249), String.valueOf(adCount));
        map.put(StringDecoder.decode(new byte[]{}, 229), String.valueOf(netType));
        map.put(StringDecoder.decode(new byte[]{}, 208), String.valueOf(errorCode));
        map.put(ByteDecoder.decode(new byte[]{}, 7), inBlocklist);
        if (isAd) {
            map.put(StringDecoder.decode(new byte[]{}, 190), String.valueOf(adPosId));
        } else {
            map.put(ByteDecoder.decode(new byte[]{}, 131), String.valueOf(adPosId));
        }
        map.put(ByteDecoder.decode(new byte[]{}, 153), String.valueOf((System.currentTimeMillis() - parseLeadingLong(layer))));
        map.put(ByteDecoder.decode(new byte[]{}, 29), String.valueOf(getTimeoutForKey(adType)));
        ReportParamHelper.fillReport(StringDecoder.decode(new byte[]{}, 122), map, null);
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 224), map), StringDecoder.decode(new byte[]{}, 112));
        info.setTitle(title);
        info.setAppName(layer);
        info.setExtra(adType);
        sendReportInfo(info);
    }

    public static void reportSimple(String tag, String referrer, String extra, String message, int status, String bodyOrReason) {
        reportWithOptionalExtra(tag, referrer, extra, message, status, bodyOrReason, false, null);
    }


    public static void reportWithDurations(final String tagOrBody, final String referrer, final String extra, final String message, int code, final String cookie, final String headers, final String dns, final List<Long> retryCount, String method) {
        reportWithDurationsAndExtra(tagOrBody, referrer, extra, message, code, cookie, headers, dns, retryCount, method, null);
    }


    public static void reportWithDurationsAndExtra(final String tag, final String referrer, final String extra, final String message, int code, final String cookie, final String headers, final String dns, final List<Long> retryCount, final String extraTag, String redirectTag) {
        Map<String, String> map = new HashMap<String, String>();

        if (retryCount != null && retryCount.size() > 0) {
            long sum = 0;
            for (Long aLong : retryCount) {
                sum += aLong;
            }
            map.put(ByteDecoder.decode(new byte[]{}, 49), String.valueOf(sum));
            map.put(StringDecoder.decode(new byte[]{}, 197), String.valueOf(retryCount.size()));
        }

        if (!TextUtils.isEmpty(tag)) {
            CachedMaterial cachedMaterial =
            MaterialCache.getInstance().getMaterial(tag);
            if (cachedMaterial != null) {
                int isH5 = (ConfigManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getCachedContent(tag))) ? 1 : 0;
                map.put(ByteDecoder.decode(new byte[]{}, 11), String.valueOf(isH5));
                map.put(StringDecoder.decode(new byte[]{}, 205), String.valueOf(cachedMaterial.materialType));
                map.put(StringDecoder.decode(new byte[]{}, 106), String.valueOf(cachedMaterial.materialSize));
                map.put(StringDecoder.decode(new byte[]{}, 132), cachedMaterial.materialKey);
            }
        }

        map.put(ByteDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 71));
        map.put(ByteDecoder.decode(new byte[]{}, 41), tag);
        map.put(ByteDecoder.decode(new byte[]{}, 175), referrer);
        map.put(ByteDecoder.decode(new byte[]{}, 56), extra);
        map.put(StringDecoder.decode(new byte[]{}, 167), message);
        map.put(ByteDecoder.decode(new byte[]{}, 198), String.valueOf(code));
        map.put(ByteDecoder.decode(new byte[]{}, 181), cookie);
        map.put(ByteDecoder.decode(new byte[]{}, 82), String.valueOf(AdConfigHelper.getInstance().getStatus()));
        map.put(StringDecoder.decode(new byte[]{}, 177), extraTag);

        if (!TextUtils.isEmpty(redirectTag)) {
            map.put(ByteDecoder.decode(new byte[]{}, 149), redirectTag);
        }
        sendReport(dns, headers, null, null, map);

    }

    public static void reportWithOptionalExtra(String tagOrPlacement, String uuid, String adId, String url, int ruleId, String adsJson, boolean isAppendReportParams, String additionalParam) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(ByteDecoder.decode(new byte[]{}, 178), ByteDecoder.decode(new byte[]{}, 117));
        map.put(ByteDecoder.decode(new byte[]{}, 31), tagOrPlacement);
        if (isAppendReportParams) {
            map.put(StringDecoder.decode(new byte[]{}, 49), uuid);
        } else {
            map.put(ByteDecoder.decode(new byte[]{}, 139), uuid);
        }


        if (additionalParam != null) {
            map.put(StringDecoder.decode(new byte[]{}, 240), additionalParam);
        }

        map.put(ByteDecoder.decode(new byte[]{}, 92), adsJson);
        map.put(StringDecoder.decode(new byte[]{}, 136), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adId)));
        map.put(StringDecoder.decode(new byte[]{}, 67), String.valueOf(GalbeTecHelper.from().getSdkState()));
        map.put(StringDecoder.decode(new byte[]{}, 152), String.valueOf(ruleId));
        sendReport(adId, url, null, null, map);
    }

    public static void reportDefault(String source, String id, String extra, String tag, String msg) {
        reportSimple(source, id, extra, tag, 1, msg);
    }

    public static void reportInfo(String adType, String appPackage, String positionId, String appName, String title, int ruleId, boolean isAd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 107));
        map.put(StringDecoder.decode(new byte[]{}, 250), adType);
        map.put(ByteDecoder.decode(new byte[]{}, 121), positionId);
        map.put(isAd ? ByteDecoder.decode(new byte[]{}, 193) : StringDecoder.decode(new byte[]{}, 163), appPackage);
        if (ruleId != -1) {
            map.put(ByteDecoder.decode(new byte[]{}, 55), String.valueOf(ruleId));
        }
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 59), map), StringDecoder.decode(new byte[]{}, 167));
        info.setAppName(appName);
        info.setTitle(title);
        info.setExtra(adType);
        sendReportInfo(info);
    }

    public static void reportWithFlags(String adType, String appPackage, String adMuId, String positionId, String url, int ruleId, boolean isAd, boolean isSplash) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 143));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(ByteDecoder.decode(new byte[]{}, 82), adType);
        map.put(StringDecoder.decode(new byte[]{}, 40), adMuId);
        map.put(StringDecoder.decode(new byte[]{}, 145), String.valueOf(ruleId));
        map.put(ByteDecoder.decode(new byte[]{}, 12), AdEventReporter.emptyToDefault(""));
        map.put(isSplash ? ByteDecoder.decode(new byte[]{}, 117) : StringDecoder.decode(new byte[]{}, 202), appPackage);
        map.put(StringDecoder.decode(new byte[]{}, 161), String.valueOf(isAd ? 2 : 1));
        map.put(StringDecoder.decode(new byte[]{}, 170), String.valueOf(System.currentTimeMillis() - parseLeadingLong(positionId)));
        IdentifierHelper.fillIdParams(map);
        sendReport(positionId, url, null, null, map);
    }

    public static void reportWithDuration(String adType, String appPackage, String adMuId, String positionId, String url, long duration, int ruleId, boolean isAd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode(new byte[]{}, 100), ByteDecoder.decode(new byte[]{}, 29));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(ByteDecoder.decode(new byte[]{}, 172), adType);
        map.put(StringDecoder.decode(new byte[]{}, 182), adMuId);
        map.put(ByteDecoder.decode(new byte[]{}, 101), String.valueOf(duration));
        map.put(StringDecoder.decode(new byte[]{}, 226), String.valueOf(ruleId));
        map.put(isAd ? StringDecoder.decode(new byte[]{82, 67, 49, 74, 71, 110, 52, 86, 10}, 38) : StringDecoder.decode(new byte[]{120, 97, 72, 43, 106, 101, 109, 67, 10}, 164), appPackage);
        map.put(StringDecoder.decode(new byte[]{}, 140), String.valueOf(duration));
        map.put(ByteDecoder.decode(new byte[]{}, 98), String.valueOf(System.currentTimeMillis() - parseLeadingLong(positionId)));
        IdentifierHelper.fillIdParams(map);
        ErrorInfoUtils.putStatusCode(null, map);
        ReportParamHelper.fillReport(ByteDecoder.decode(new byte[]{}, 59), map, null);
        sendReport(positionId, url, null, null, map);
    }
}
