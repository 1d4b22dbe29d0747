package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.parser.config.AdConstants;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.materialcache.MaterialCache;
import com.vivo.mobilead.materialinfo.CachedMaterial;
import obfuscation.strings.codec.runtime.impl.StringDecoder;
import obfuscation.strings.codec.runtime.impl.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdEvent(AdConfig adConfig, int eventId, String activeEvent) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 141));
        extraParams.put(ByteDecoder.decode(new byte[]{}, 197), String.valueOf(eventId));
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(ByteDecoder.decode(new byte[]{}, 149), adIdentifier);
        final String formatType = adConfig.getFormatType();
        extraParams.put(StringDecoder.decode(new byte[]{}, 209), formatType);
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(ByteDecoder.decode(new byte[]{}, 44), String.valueOf(cacheType));
        if (adConfig.getBidInfo() != null) {
            extraParams.put(ByteDecoder.decode(new byte[]{}, 253), adConfig.getBidInfo().getBidToken());
        } else if (adConfig.getImageInfo() != null) {
            extraParams.put(ByteDecoder.decode(new byte[]{}, 165), adConfig.getImageInfo().getUrl());
        }
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 85), extraParams), ByteDecoder.decode(new byte[]{}, 160));
        reportInfo.setAppName(adConfig.getCacheKey());
        reportInfo.setTitle(adConfig.getTitle());
        reportInfo.setName(activeEvent);
        reportInfo.setExtra(adConfig.getFormatType());
        sendReport(reportInfo);
    }


    public static void reportAdStatus(AdConfig adConfig, int eventId, String sourceEvent, int perform, int adsPerform, String reportFrom, String equipment, String evePerformInfo) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode(new byte[]{}, 93), ByteDecoder.decode(new byte[]{}, 51));
        extraParams.put(ByteDecoder.decode(new byte[]{}, 108), reportFrom);
        final String appName = adConfig.getAppName();
        extraParams.put(StringDecoder.decode(new byte[]{}, 175), appName);
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(StringDecoder.decode(new byte[]{}, 115), adIdentifier);
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(ByteDecoder.decode(new byte[]{}, 35), String.valueOf(cacheType));
        final String adType = String.valueOf(adConfig.getAdType());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 253), adType);
        extraParams.put(ByteDecoder.decode(new byte[]{}, 191), equipment);

        if (eventId == 1) {
            extraParams.put(StringDecoder.decode(new byte[]{}, 250), evePerformInfo);
        }
        // Bid materials report their token, other materials their image url
        if (adConfig.getBidInfo() != null) {
            final String token = adConfig.getBidInfo().getBidToken();
            extraParams.put(ByteDecoder.decode(new byte[]{}, 59), token);

            final String perForm = String.valueOf(perform);
            extraParams.put(ByteDecoder.decode(new byte[]{}, 162), perForm);

            final String adsPerforms = String.valueOf(adsPerform);
            extraParams.put(StringDecoder.decode(new byte[]{}, 210), adsPerforms);
        } else if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(ByteDecoder.decode(new byte[]{}, 209), materialUrl);
        }

        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(ByteDecoder.decode(new byte[]{}, 150), eventIdValue);
        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 153), timeout);
        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 197), extraParams, adConfig);
        reportWithParams(adConfig.getCacheKey(), adConfig.getTitle(), sourceEvent, null, extraParams);
    }

    public static void reportAdWithExtra(AdConfig adConfig, int eventId, String supportedCache, String reportFrom) {
        reportPlayDuration(adConfig, eventId, supportedCache, reportFrom, null);
    }

    public static void reportAdAction(AdConfig adConfig, int eventId, String supportedCache, String reportFrom, String equipment, int perform, int adsPerform, AdSize2 adSize, int sizeMode, String evePerformInfo, int dom, int imageId) {
        buildDetailedReportParams(adConfig, null, eventId, supportedCache, reportFrom, equipment, perform, adsPerform, adSize, sizeMode, evePerformInfo, dom, imageId, null);
    }

    public static void reportAdActionText(AdConfig adConfig, int eventId, String supportedCache, String reportFrom, String equipment, int perform, int adsPerform, String evePerformInfo, int dom, int imageId) {
        reportAdEventAt(adConfig, null, eventId, supportedCache, reportFrom, equipment, perform, adsPerform, null, -1, evePerformInfo, dom, imageId);
    }

    public static void reportPlayDuration(AdConfig adConfig, int eventId, String eventType, String reportFrom, List<Long> mediaDurations) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        if (mediaDurations != null && mediaDurations.size() > 0) {
            long mediaTotalTime = 0;
            for (Long mediaTime : mediaDurations) {
                mediaTotalTime += mediaTime;
            }
            extraParams.put(ByteDecoder.decode(new byte[]{}, 66), String.valueOf(mediaTotalTime));
            extraParams.put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(mediaDurations.size()));
        }

        if (adConfig.getStyle() == 9 && adConfig.getBidInfo() != null
                && !TextUtils.isEmpty(adConfig.getBidInfo().getMaterialKey())) {
            final String materialKey = adConfig.getBidInfo().getMaterialKey();
            CachedMaterial cacheMaterial = MaterialCache.getInstance().get(materialKey);
            if (null != cacheMaterial) {
                String isCache = String.valueOf(ConfigManager.getInstance().isAdEnabled()
                        && !TextUtils.isEmpty(MaterialCache.getInstance().getPath(materialKey)) ? 1 : 0);
                extraParams.put(StringDecoder.decode(new byte[]{}, 43), isCache);
                extraParams.put(ByteDecoder.decode(new byte[]{}, 58), String.valueOf(cacheMaterial.timestamp));
                extraParams.put(ByteDecoder.decode(new byte[]{}, 131), String.valueOf(cacheMaterial.size));
                extraParams.put(StringDecoder.decode(new byte[]{}, 191), cacheMaterial.path);

            }

        }
        extraParams.put(StringDecoder.decode(new byte[]{}, 78), ByteDecoder.decode(new byte[]{}, 232));
        extraParams.put(StringDecoder.decode(new byte[]{}, 104), adConfig.getAdIdentifier());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 39), reportFrom);
        extraParams.put(ByteDecoder.decode(new byte[]{}, 158), adConfig.getAppName());
        if (adConfig.getBidInfo() != null) {
            final String token = adConfig.getBidInfo().getBidToken();
            extraParams.put(StringDecoder.decode(new byte[]{}, 51), token);
        } else if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(StringDecoder.decode(new byte[]{}, 136), materialUrl);
        }
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(ByteDecoder.decode(new byte[]{}, 95), String.valueOf(cacheType));

        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 34), timeout);
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(StringDecoder.decode(new byte[]{}, 251), eventIdValue);

        reportWithParams(adConfig.getCacheKey(), adConfig.getTitle(), eventType, null, extraParams);
    }

    public static void reportTiming(AdConfig adConfig, long timeMs, int eventId, String supportedCache, String reportFrom) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(ByteDecoder.decode(new byte[]{}, 39), ByteDecoder.decode(new byte[]{}, 48));
        extraParams.put(ByteDecoder.decode(new byte[]{}, 174), supportedCache);
        final String appName = adConfig.getAppName();
        extraParams.put(StringDecoder.decode(new byte[]{}, 169), appName);
        if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(StringDecoder.decode(new byte[]{}, 225), materialUrl);
        }
        final String mDataSize = String.valueOf(adConfig.getDataSize());
        extraParams.put(StringDecoder.decode(new byte[]{}, 182), mDataSize);
        final String timex = String.valueOf(timeMs);
        extraParams.put(StringDecoder.decode(new byte[]{}, 189), timex);
        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 211), timeout);
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(ByteDecoder.decode(new byte[]{}, 112), adIdentifier);
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(StringDecoder.decode(new byte[]{}, 139), eventIdValue);
        extraParams.put(ByteDecoder.decode(new byte[]{}, 231), String.valueOf(System.currentTimeMillis() - adConfig.getValidTime()));
        extraParams.put(ByteDecoder.decode(new byte[]{}, 214), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey())));
        AdUtils.fillExtraParams(adConfig, extraParams);
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 98), extraParams), ByteDecoder.decode(new byte[]{}, 122));
        reportInfo.setAppName(adConfig.getCacheKey());
        reportInfo.setName(reportFrom);
        reportInfo.setExtra(supportedCache);
        sendReport(reportInfo);
    }

    public static void reportAdDefault(AdConfig adConfig, BaseAdInfo baseAdInfo, int eventId) {
        reportAdRequest(adConfig, baseAdInfo, eventId, 0, 0);
    }


    public static void reportAdRequest(AdConfig adConfig, BaseAdInfo baseAdInfo, int eventId, int type, int errorCode) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(ByteDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 151));
        extraParams.put(StringDecoder.decode(new byte[]{}, 232), adConfig.getFormatType());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 145), adConfig.getAppName());
        extraParams.put(ByteDecoder.decode(new byte[]{}, 238), adConfig.getAdIdentifier());
        extraParams.put(StringDecoder.decode(new byte[]{}, 13), String.valueOf(adConfig.getTimeout()));

        if (adConfig.getBidInfo() != null) {
            extraParams.put(ByteDecoder.decode(new byte[]{}, 104), adConfig.getBidInfo().getBidToken());
        } else if (adConfig.getImageInfo() != null) {
            extraParams.put(ByteDecoder.decode(new byte[]{}, 144), adConfig.getImageInfo().getUrl());
        }
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(StringDecoder.decode(new byte[]{}, 16), String.valueOf(cacheType));

        extraParams.put(ByteDecoder.decode(new byte[]{}, 136), String.valueOf(AdConstants.sdkType));
        extraParams.put(ByteDecoder.decode(new byte[]{}, 245), String.valueOf(1));

        if (adConfig.getStyle() == 9) {
            extraParams.put(StringDecoder.decode(new byte[]{}, 123), String.valueOf(adConfig.getSceneType()));
        }
        final long time = System.currentTimeMillis();
        extraParams.put(ByteDecoder.decode(new byte[]{}, 206), String.valueOf(time - parseLeadingLong(adConfig.getCacheKey())));

        extraParams.put(StringDecoder.decode(new byte[]{}, 248), String.valueOf(time - adConfig.getStartTime()));
        if (baseAdInfo != null && !TextUtils.isEmpty(baseAdInfo.getTitle())) {
            extraParams.put(StringDecoder.decode(new byte[]{}, 153), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), Base64.NO_WRAP));
            extraParams.put(StringDecoder.decode(new byte[]{}, 17), String.valueOf(baseAdInfo.getType()));
        }

        // Event 7 also carries the type and error code
        if (eventId == 7) {
            extraParams.put(ByteDecoder.decode(new byte[]{}, 93), String.valueOf(type));
            extraParams.put(StringDecoder.decode(new byte[]{}, 135), String.valueOf(errorCode));
        }
        AdBodyConfig adBodyConfig = adConfig.getViewConfig();
        extraParams.put(StringDecoder.decode(new byte[]{}, 90), adBodyConfig != null ? String.valueOf(adBodyConfig.getMode()) : ByteDecoder.decode(new byte[]{}, 197));
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(ByteDecoder.decode(new byte[]{}, 65), eventIdValue);
        extraParams.put(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 51));

        reportWithParams(adConfig.getCacheKey(), adConfig.getTitle(), "", null, extraParams);
    }

}
