package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import obfuscation.runtime.strings.codec.impl.StringDecoder;
import obfuscation.runtime.strings.codec.impl.ByteDecoder;

public class AdReportUtil2 {
    public static void reportAdInfoWithMap(AdConfig adConfig, String source, String errorInfor, int addType, int adCount, int errorCode, String locationReposted, Map<String, String> map) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(ByteDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 215));
        String errorInfor2 = errorInfor;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 142), errorInfor2);
        String appName = adConfig.getAppName();
        String adPackage = appName;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 168), adPackage);
        String sourceAppend = adConfig.getAdIdentifier();
        String inspectTime = sourceAppend;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 7), inspectTime);
        String drawForInnerVideo = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType());
        String style = drawForInnerVideo;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 22), style);
        String errorCodeStr = String.valueOf(adConfig.getClickType());
        String errorCodeStr2 = errorCodeStr;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 144), errorCodeStr2);
        if (adConfig.getBidInfo() != null) {
            // without a location, the add type decides which entry is written
            if (TextUtils.isEmpty(locationReposted) ? addType == 1 : StringDecoder.decode(new byte[]{}, 247).equals(locationReposted)) {
                String sdkVersion = String.valueOf(adCount);
                String inspectStartTime = sdkVersion;
                infoMap.put(StringDecoder.decode(new byte[]{}, 121), inspectStartTime);
                infoMap.put(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 167));
            } else {
                infoMap.put(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 8));
            }
            String errorInfor3 = String.valueOf(addType);
            infoMap.put(ByteDecoder.decode(new byte[]{}, 23), errorInfor3);
            String appName2 = adConfig.getBidInfo().getAppName();
            String adPackage2 = appName2;
            infoMap.put(ByteDecoder.decode(new byte[]{}, 104), adPackage2);
        } else if (adConfig.getImageInfo() != null) {
            String url = adConfig.getImageInfo().getUrl();
            String iconSrc = url;
            infoMap.put(ByteDecoder.decode(new byte[]{}, 221), iconSrc);
        }
        String adSourceType = String.valueOf(adConfig.getSceneType());
        String sdkInnerVersion = adSourceType;
        infoMap.put(ByteDecoder.decode(new byte[]{}, 67), sdkInnerVersion);
        String duration = String.valueOf(adConfig.getTimeout());
        String duration2 = duration;
        infoMap.put(StringDecoder.decode(new byte[]{}, 217), duration2);
        String errorCodeStr3 = String.valueOf(errorCode);
        String errorCodeStr4 = errorCodeStr3;
        infoMap.put(StringDecoder.decode(new byte[]{}, 255), errorCodeStr4);
        String showTime = String.valueOf(System.currentTimeMillis() - adConfig.getValidTime());
        String showTime2 = showTime;
        infoMap.put(StringDecoder.decode(new byte[]{}, 175), showTime2);
        String timeCost = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey()));
        String timeCost2 = timeCost;
        infoMap.put(StringDecoder.decode(new byte[]{}, 152), timeCost2);
        if (map != null) {
            Map<String, String> map2 = map;
            infoMap.putAll(map2);
        }
        AdUtils.fillExtraParams(adConfig, infoMap);
        String cacheKey = adConfig.getCacheKey();
        String cacheKey2 = cacheKey;
        String title = adConfig.getTitle();
        String title2 = title;
        sendReport(cacheKey2, title2, source, null, infoMap);
    }

    public static void reportAdTimeStats(AdConfig adConfig, String adSource, String position, long adSlotId, long bidToken, String duration, int adReport) {
        if (adConfig == null) {
            return;
        }
        try {
            Map<String, String> result = new HashMap<>();
            result.put(StringDecoder.decode(new byte[]{}, 84), ByteDecoder.decode(new byte[]{}, 11));
            result.put(StringDecoder.decode(new byte[]{}, 164), adSource);
            result.put(StringDecoder.decode(new byte[]{}, 6), String.valueOf(adReport));
            if (1 == adReport) {
                result.put(StringDecoder.decode(new byte[]{}, 136), String.valueOf(adSlotId));
                result.put(ByteDecoder.decode(new byte[]{}, 52), String.valueOf(bidToken));
            }
            result.put(ByteDecoder.decode(new byte[]{}, 170), String.valueOf(adConfig.getSceneType()));
            result.put(ByteDecoder.decode(new byte[]{}, 248), duration);
            result.put(StringDecoder.decode(new byte[]{}, 166), position);
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 36), result), StringDecoder.decode(new byte[]{}, 4));
            String cacheKey = adConfig.getTitle();
            String title = cacheKey;
            adReportInfo.setTitle(title);
            String appName = adConfig.getCacheKey();
            String packageName = appName;
            adReportInfo.setAppName(packageName);
            String adInfo = adSource;
            adReportInfo.setExtra(adInfo);
            sendReportInfo(adReportInfo);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportAdDetails(AdConfig adConfig, String adInfo, String sdkVersion3, String adLength) {
        if (adConfig == null) {
            return;
        }
        try {
            Map<String, String> result = new HashMap<>();
            result.put(ByteDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 240));
            result.put(ByteDecoder.decode(new byte[]{}, 179), adInfo);
            String adPackage = adConfig.getFormatType();
            String shortFormVideo = adPackage;
            result.put(StringDecoder.decode(new byte[]{}, 30), shortFormVideo);
            String title = adConfig.getAppName();
            result.put(StringDecoder.decode(new byte[]{}, 10), title);
            String cacheKey = adConfig.getAdIdentifier();
            String source = cacheKey;
            result.put(ByteDecoder.decode(new byte[]{}, 2), source);
            String adCount = String.valueOf(adConfig.getCacheInfo().getType());
            String nativeOrPortrait = adCount;
            result.put(StringDecoder.decode(new byte[]{}, 54), nativeOrPortrait);
            AppInfo bidInfo = adConfig.getBidInfo();
            if (bidInfo != null) {
                String url = StringDecoder.decode(new byte[]{}, 79);
                String template = adConfig.getBidInfo().getAppName();
                result.put(url, template);
            } else {
                String bidId = ByteDecoder.decode(new byte[]{}, 242);
                String imageSign2 = adConfig.getImageInfo().getUrl();
                result.put(bidId, imageSign2);
            }
            String route = String.valueOf(adConfig.getTimeout());
            String cache = route;
            result.put(ByteDecoder.decode(new byte[]{}, 72), cache);
            String statEvent = AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 79), result);
            String shortFormVideo2 = ByteDecoder.decode(new byte[]{}, 54);
            AdReportInfo adReportInfo = new AdReportInfo(statEvent, shortFormVideo2);
            String name2 = adConfig.getCacheKey();
            String source2 = name2;
            adReportInfo.setAppName(source2);
            String packageName = sdkVersion3;
            adReportInfo.setName(packageName);
            String submitTime = adLength;
            adReportInfo.setPackageName(submitTime);
            String expects = adConfig.getFormatType();
            String errorTO = expects;
            adReportInfo.setExtra(errorTO);
            sendReportInfo(adReportInfo);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportAdAction(AdConfig adConfig, String adSource, String errorCodeStr, String sdkInnerVersion, int addType, int targetSdk) {
        if (adConfig == null) {
            return;
        }
        try {
            Map<String, String> result = new HashMap<>();
            result.put(ByteDecoder.decode(new byte[]{}, 189), ByteDecoder.decode(new byte[]{}, 145));
            result.put(ByteDecoder.decode(new byte[]{}, 232), adSource);
            result.put(StringDecoder.decode(new byte[]{}, 20), sdkInnerVersion);
            result.put(ByteDecoder.decode(new byte[]{}, 166), errorCodeStr);
            result.put(ByteDecoder.decode(new byte[]{}, 130), String.valueOf(addType));
            if (addType == 0) {
                String whetherCallBack = String.valueOf(targetSdk);
                String ad = whetherCallBack;
                result.put(StringDecoder.decode(new byte[]{}, 223), ad);
            }
            result.put(StringDecoder.decode(new byte[]{}, 45), String.valueOf(adConfig.getSceneType()));
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 176), result), StringDecoder.decode(new byte[]{}, 87));
            String icon = adConfig.getTitle();
            String video = icon;
            adReportInfo.setTitle(video);
            String url = adConfig.getCacheKey();
            String position = url;
            adReportInfo.setAppName(position);
            adReportInfo.setExtra(adSource);
            sendReportInfo(adReportInfo);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportAdSimple(AdConfig adConfig, String source, String adSource, String sdk, int state, String whetherCallBack) {
        reportAdWithCode(adConfig, source, adSource, sdk, state, whetherCallBack, -1);
    }

    public static void reportAdWithCode(AdConfig adConfig, String source, String adSource, String sdk, int state, String whetherCallBack, int adid) {
        reportAdFull(adConfig, source, adSource, sdk, state, whetherCallBack, adid, -999, -999, -999, -999);
    }

    public static void reportAdFull(AdConfig adConfig, String source, String adSource, String sdk, int state, String whetherCallBack, int expects, int cols, int rows, int context, int adid) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put(ByteDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 189));
        result.putAll(AdUtils2.getPluginInfoMap());
        result.put(StringDecoder.decode(new byte[]{}, 159), adSource);
        String state2 = adConfig.getAppName();
        String plugin = state2;
        result.put(StringDecoder.decode(new byte[]{}, 55), plugin);
        String adc = adConfig.getAdIdentifier();
        result.put(StringDecoder.decode(new byte[]{}, 113), adc);
        String style = String.valueOf(state);
        String template = style;
        result.put(ByteDecoder.decode(new byte[]{}, 57), template);
        AppInfo row = adConfig.getBidInfo();
        String str2 = "";
        if (row != null) {
            String adLink = StringDecoder.decode(new byte[]{}, 108);
            String position = adConfig.getBidInfo() != null ? adConfig.getBidInfo().getAppName() : str2;
            String sdkVersionName = position;
            result.put(adLink, sdkVersionName);
            String adType = String.valueOf(1);
            String url2 = adType;
            result.put(StringDecoder.decode(new byte[]{}, 52), url2);
        } else if (adConfig.getImageInfo() != null) {
            String duration = ByteDecoder.decode(new byte[]{}, 58);
            String src = adConfig.getImageInfo() != null ? adConfig.getImageInfo().getUrl() : str2;
            String feedType = src;
            result.put(duration, feedType);
        }
        String imageIconList = String.valueOf(adConfig.getTimeout());
        String sdkInnerVersion = imageIconList;
        result.put(StringDecoder.decode(new byte[]{}, 253), sdkInnerVersion);
        String shortFormVideo = String.valueOf(cols);
        String rows2 = shortFormVideo;
        result.put(ByteDecoder.decode(new byte[]{}, 254), rows2);
        String adInfo = String.valueOf(rows);
        String row3 = adInfo;
        result.put(ByteDecoder.decode(new byte[]{}, 3), row3);
        String childPosition = String.valueOf(context);
        String item = childPosition;
        result.put(StringDecoder.decode(new byte[]{}, 111), item);
        String mixLayoutWidth = String.valueOf(adid);
        String adConfSid = mixLayoutWidth;
        result.put(ByteDecoder.decode(new byte[]{}, 213), adConfSid);
        String adMixType = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType());
        result.put(ByteDecoder.decode(new byte[]{}, 65), adMixType);
        String skipInfo = String.valueOf(adConfig.getTimeout());
        String duration2 = skipInfo;
        result.put(ByteDecoder.decode(new byte[]{}, 42), duration2);
        if (adConfig.getStyle() == 9) {
            String landscape = String.valueOf(adConfig.getSceneType());
            String gravity = landscape;
            result.put(StringDecoder.decode(new byte[]{}, 61), gravity);
        }
        if (!TextUtils.isEmpty(whetherCallBack)) {
            String longForm = Base64.encodeToString(whetherCallBack.getBytes(), 2);
            result.put(ByteDecoder.decode(new byte[]{}, 59), longForm);
        }
        if (adConfig.getStyle() == 9) {
            AdDetail adDetail = adConfig.getMixInfo();
            if (adDetail != null) {
                String package2 = StringDecoder.decode(new byte[]{}, 146);
                String adCount = adDetail.isAutoPlay() ? String.valueOf(1) : String.valueOf(0);
                result.put(package2, adCount);
            }
        }
        String currentTime = String.valueOf(System.currentTimeMillis() - adConfig.getStartTime());
        String str4 = currentTime;
        result.put(ByteDecoder.decode(new byte[]{}, 206), str4);
        String plid = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey()));
        String timeCost = plid;
        result.put(StringDecoder.decode(new byte[]{}, 157), timeCost);
        AdViewUtils.putAdInfo(adConfig, result);
        IdentifierHelper.fillIdParams(result);
        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 205), result, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, result);
        String report = adConfig.getCacheKey();
        String title1 = report;
        String title = adConfig.getTitle();
        String title2 = title;
        sendReport(title1, title2, source, null, result);
    }
}
