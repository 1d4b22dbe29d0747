package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.LandingInfo;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.material.MaterialCache;
import com.vivo.mobilead.materialinfo.CachedMaterial;
import com.vivo.mobilead.model.AdModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringcrypt.core.text.codec.impl.PrimaryDecoder;
import stringcrypt.core.text.codec.impl.SecondaryDecoder;

public class AdReportUtil2 {

    public static void reportAdShow(AdConfig adConfig, int showType, int showIndex, int scene, String source, String tag, List<Long> durations) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (durations != null && durations.size() > 0) {
            // total of all reported durations plus their count
            long totalDuration = 0L;
            for (Long duration : durations) {
                totalDuration += duration;
            }
            String totalText = String.valueOf(totalDuration);
            map.put(PrimaryDecoder.decode(new byte[]{}, 38), totalText);
            String countText = String.valueOf(durations.size());
            map.put(SecondaryDecoder.decode(new byte[]{}, 2), countText);
        }
        if (adConfig.getStyle() == 9 && adConfig.getBidInfo() != null && !TextUtils.isEmpty(adConfig.getBidInfo().getPackageName())) {
            String packageName = adConfig.getBidInfo().getPackageName();
            CachedMaterial cachedMaterial = MaterialCache.getInstance().getMaterial(packageName);
            if (cachedMaterial != null) {
                String cachedFlag = String.valueOf(ConfigManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(MaterialCache.getInstance().getFilePath(packageName)) ? 1 : 0);
                map.put(SecondaryDecoder.decode(new byte[]{}, 93), cachedFlag);
                String sizeText = String.valueOf(cachedMaterial.size);
                map.put(PrimaryDecoder.decode(new byte[]{}, 34), sizeText);
                String countText = String.valueOf(cachedMaterial.count);
                map.put(PrimaryDecoder.decode(new byte[]{}, 11), countText);
                String materialType = cachedMaterial.type;
                map.put(PrimaryDecoder.decode(new byte[]{}, 101), materialType);
            }
        }
        map.put(SecondaryDecoder.decode(new byte[]{}, 177),
                PrimaryDecoder.decode(new byte[]{}, 72));
        map.put(PrimaryDecoder.decode(new byte[]{}, 172), tag);
        String adId = adConfig.getAdId();
        map.put(PrimaryDecoder.decode(new byte[]{}, 195), adId);
        String materialId = adConfig.getMaterialId();
        map.put(SecondaryDecoder.decode(new byte[]{}, 205), materialId);
        String extraParam = AdInfoUtil.getExtraParam(adConfig);
        map.put(PrimaryDecoder.decode(new byte[]{},
                169), extraParam);
        String adType = String.valueOf(adConfig.getAdType());
        map.put(SecondaryDecoder.decode(new byte[]{}, 146), adType);
        String showTypeText = String.valueOf(showType);
        map.put(PrimaryDecoder.decode(new byte[]{}, 49), showTypeText);
        if (showIndex > 0) {
            String showIndexText = String.valueOf(showIndex);
            map.put(PrimaryDecoder.decode(new byte[]{}, 108), showIndexText);
        }
        String cacheType = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheType());
        map.put(SecondaryDecoder.decode(new byte[]{}, 201), cacheType);
        String sceneText = String.valueOf(scene);
        map.put(SecondaryDecoder.decode(new byte[]{}, 207), sceneText);
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.buildUrl(SecondaryDecoder.decode(new byte[]{}, 210), map),
                SecondaryDecoder.decode(new byte[]{}, 99));
        reportInfo.setRequestId(adConfig.getRequestId());
        reportInfo.setPositionId(adConfig.getPositionId());
        reportInfo.setSource(source);
        reportInfo.setTag(tag);
        sendReport(reportInfo);
    }

    public static void reportAdResult(AdConfig adConfig, int result, int reason, String source) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(SecondaryDecoder.decode(new byte[]{}, 143),
                SecondaryDecoder.decode(new byte[]{}, 240));
        String token = adConfig.getToken();
        map.put(SecondaryDecoder.decode(new byte[]{}, 124), token);
        String materialId = adConfig.getMaterialId();
        map.put(PrimaryDecoder.decode(new byte[]{}, 243), materialId);
        String adId = adConfig.getAdId();
        map.put(PrimaryDecoder.decode(new byte[]{}, 93), adId);
        String adType = String.valueOf(adConfig.getAdType());
        map.put(SecondaryDecoder.decode(new byte[]{}, 104), adType);
        AdExtraInfo imageInfo = adConfig.getImageInfo();
        AppInfo bidInfo = adConfig.getBidInfo();
        String name = bidInfo != null ? bidInfo.getAppName() : imageInfo != null ? imageInfo.getName() : "";
        map.put(PrimaryDecoder.decode(new byte[]{}, 21),
                name);
        AppInfo appInfo = adConfig.getDownloadInfo();
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.getPackageName())) {
                String packageName = appInfo.getPackageName();
                map.put(PrimaryDecoder.decode(new byte[]{}, 195), packageName);
            }
            String versionText = String.valueOf(appInfo.getVersionCode());
            map.put(SecondaryDecoder.decode(new byte[]{}, 65), versionText);
        }
        String resultText = String.valueOf(result);
        map.put(PrimaryDecoder.decode(new byte[]{}, 187), resultText);
        if (result == 0) {
            String reasonText = String.valueOf(reason);
            map.put(PrimaryDecoder.decode(new byte[]{}, 244), reasonText);
        }
        map.put(PrimaryDecoder.decode(new byte[]{}, 87), source);
        reportEventWithParams(adConfig.getPositionId(), adConfig.getRequestId(), null, null, map);
    }

    public static void reportAdClick(AdConfig adConfig, int clickType, int clickArea, String clickPosition, String source) {
        reportAdClick(adConfig, clickType, clickArea, clickPosition, source, null);
    }

    public static void reportAppEvent(AdConfig adConfig, int status, int errorCode, String errorMsg, String source, int materialIndex, int materialCount, String tag) {
        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (adConfig == null) {
                    return;
                }
                Map map = new HashMap<>();
                map.put(SecondaryDecoder.decode(new byte[]{}, 59),
                        SecondaryDecoder.decode(new byte[]{}, 218));
                String tagText = tag;
                map.put(SecondaryDecoder.decode(new byte[]{}, 227), tagText);
                String adId = adConfig.getAdId();
                map.put(SecondaryDecoder.decode(new byte[]{}, 39), adId);
                String materialId = adConfig.getMaterialId();
                map.put(SecondaryDecoder.decode(new byte[]{}, 151), materialId);
                String cacheType = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheType());
                map.put(PrimaryDecoder.decode(new byte[]{}, 20), cacheType);
                String renderType = String.valueOf(adConfig.getRenderType());
                map.put(SecondaryDecoder.decode(new byte[]{}, 52), renderType);
                String value;
                String key;
                if (adConfig.getBidInfo() != null) {
                    String appName = adConfig.getBidInfo().getAppName();
                    map.put(PrimaryDecoder.decode(new byte[]{}, 69), appName);
                    String indexText = String.valueOf(materialIndex);
                    map.put(PrimaryDecoder.decode(new byte[]{}, 151), indexText);
                    value = String.valueOf(materialCount);
                    key = SecondaryDecoder.decode(new byte[]{}, 117);
                    map.put(key, value);
                } else if (adConfig.getImageInfo() != null) {
                    value = adConfig.getImageInfo().getName();
                    key = SecondaryDecoder.decode(new byte[]{}, 117);
                    map.put(key, value);
                }
                if (adConfig.getDownloadInfo() != null && !TextUtils.isEmpty(adConfig.getDownloadInfo().getPackageName())) {
                    map.put(SecondaryDecoder.decode(new byte[]{}, 141),
                            CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adConfig.getDownloadInfo().getPackageName())
                            ? PrimaryDecoder.decode(new byte[]{}, 132)
                            : SecondaryDecoder.decode(new byte[]{}, 120));
                }
                String statusText = String.valueOf(status);
                map.put(SecondaryDecoder.decode(new byte[]{}, 199), statusText);
                String adType = String.valueOf(adConfig.getAdType());
                map.put(SecondaryDecoder.decode(new byte[]{}, 133), adType);
                LandingInfo landingInfo = adConfig.getLandingInfo();
                String landingName = landingInfo != null ? landingInfo.getName() : "";
                map.put(PrimaryDecoder.decode(new byte[]{}, 73), landingName);
                if (1 == status) {
                    String errorText = errorMsg;
                    map.put(PrimaryDecoder.decode(new byte[]{}, 75), errorText);
                    String errorCodeText = String.valueOf(errorCode);
                    map.put(PrimaryDecoder.decode(new byte[]{}, 248),
                            errorCodeText);
                }
                AdReportUtil2.reportWithParams(adConfig.getPositionId(), adConfig.getRequestId(), source, null, map);
            }
        });
    }

    public static void reportAdClick(AdConfig adConfig, int clickType, int clickArea, String clickPosition, String source, String extra) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(SecondaryDecoder.decode(new byte[]{}, 158), SecondaryDecoder.decode(new byte[]{}, 62));
        String token = adConfig.getToken();
        map.put(SecondaryDecoder.decode(new byte[]{}, 99), token);
        String adId = adConfig.getAdId();
        map.put(PrimaryDecoder.decode(new byte[]{}, 27), adId);
        String materialId = adConfig.getMaterialId();
        map.put(PrimaryDecoder.decode(new byte[]{}, 170), materialId);
        String clickTypeText = String.valueOf(clickType);
        map.put(SecondaryDecoder.decode(new byte[]{}, 147), clickTypeText);
        String cacheType = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheType());
        map.put(PrimaryDecoder.decode(new byte[]{},
                215), cacheType);
        String value;
        String key;
        if (adConfig.getBidInfo() != null) {
            value = adConfig.getBidInfo().getAppName();
            key = SecondaryDecoder.decode(new byte[]{}, 146);
            map.put(key, value);
        } else if (adConfig.getImageInfo() != null) {
            value = adConfig.getImageInfo().getName();
            key = SecondaryDecoder.decode(new byte[]{}, 135);
            map.put(key, value);
        }
        String clickAreaText = String.valueOf(clickArea);
        map.put(PrimaryDecoder.decode(new byte[]{}, 68),
                clickAreaText);
        map.put(SecondaryDecoder.decode(new byte[]{}, 46), clickPosition);
        String renderType = String.valueOf(adConfig.getRenderType());
        map.put(SecondaryDecoder.decode(new byte[]{}, 163), renderType);
        map.put(PrimaryDecoder.decode(new byte[]{},
                182), extra);
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.buildUrl(SecondaryDecoder.decode(new byte[]{}, 239), map), SecondaryDecoder.decode(new byte[]{}, 40));
        reportInfo.setPositionId(adConfig.getPositionId());
        reportInfo.setSource(source);
        reportInfo.setRequestId(adConfig.getRequestId());
        AdRecordCache.getInstance().insertRecord(reportInfo);
        ReportManager.getInstance().report(reportInfo);
    }

    public static void reportAdClickWidthModel(AdConfig adConfig, int eventType, AdModel adModel, String source) {
        reportAdEvent(adConfig, eventType, adModel, source, false, SecondaryDecoder.decode(new byte[]{}, 60));
    }
}
