package com.vivo.mobilead.util;

import android.util.Base64;

import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.PackageStateManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.parser.config.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import obfuscated.strings.runtime.decoder.impl.StringDecoder;
import obfuscated.strings.runtime.decoder.impl.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdAsync(final AdConfig adConfig, final String exposureStatus, final Map<String, String> vSrmap) {
        if (adConfig == null) {
            return;
        }
        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>(8);
                params.put(ByteDecoder.decode(new byte[]{}, 72), ByteDecoder.decode(new byte[]{}, 255));
                AdBodyConfig bodyConfig = adConfig.getViewConfig();
                params.put(ByteDecoder.decode(new byte[]{}, 29), bodyConfig != null ? String.valueOf(bodyConfig.getMode()) : StringDecoder.decode(new byte[]{}, 105));
                params.putAll(vSrmap);
                reportWithExtras(adConfig.getCacheKey(), adConfig.getTitle(), exposureStatus, null, params);
            }
        });
    }

    private static void sendReport(AdReportInfo adReportInfo) {
        if (adReportInfo != null) {
            AdRecordCache.getInstance().insertRecord(adReportInfo);
            ReportManager.getInstance().report(adReportInfo);
        }
    }

    public static void reportAdStatus(AdModel adInfo, final AdConfig adConfig, int visibleZero, int percentInt, int dynamic, int vSrtime, String exposureStatus, String screenRatio, int minDM) {
        reportAdStatusWithExtras(adInfo, adConfig, visibleZero, percentInt, dynamic, vSrtime, exposureStatus, screenRatio, minDM, null);
    }

    public static void reportAdStatusWithExtras(AdModel adInfo, final AdConfig adConfig, int visibleZero, int percentInt, int dynamic, int vSrtime,
                                                String exposureStatus, String screenRatio, int minDM, Map<String, String> extraMaps) {
        if (adConfig == null) {
            return;
        }
        adConfig.setValidTime(System.currentTimeMillis());
        final Map<String, String> map = new HashMap<>();
        if (extraMaps != null) {
            map.putAll(extraMaps);
        }
        map.put(StringDecoder.decode(new byte[]{}, 229), ByteDecoder.decode(new byte[]{}, 118));
        map.put(StringDecoder.decode(new byte[]{}, 195), exposureStatus);
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(ByteDecoder.decode(new byte[]{}, 114), adConfig.getAppName());
        map.put(StringDecoder.decode(new byte[]{}, 163), adConfig.getAdIdentifier());
        if (adConfig.getBidInfo() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 82), adConfig.getBidInfo().getAppName());
            map.put(ByteDecoder.decode(new byte[]{}, 152), String.valueOf(1));
        } else if (adConfig.getImageInfo() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 85), adConfig.getImageInfo().getUrl());
        }
        map.put(StringDecoder.decode(new byte[]{}, 112), String.valueOf(adConfig.getTimeout()));
        map.put(StringDecoder.decode(new byte[]{}, 137), String.valueOf(visibleZero));
        map.put(ByteDecoder.decode(new byte[]{}, 205), String.valueOf(percentInt));
        map.put(ByteDecoder.decode(new byte[]{}, 66), String.valueOf(dynamic));
        map.put(ByteDecoder.decode(new byte[]{}, 1), String.valueOf(vSrtime));
        map.put(StringDecoder.decode(new byte[]{}, 79), String.valueOf(minDM));
        map.put(adConfig.isExposed() ? StringDecoder.decode(new byte[]{}, 97) : StringDecoder.decode(new byte[]{}, 208), String.valueOf(AdConstants.VERSION));
        if (adInfo != null) {
            BaseAdInfo baseAdInfo = adInfo.getBaseInfo();
            if (baseAdInfo != null && baseAdInfo.isValid()) {
                map.put(StringDecoder.decode(new byte[]{}, 57), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        AdConfig2 configInfo = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (configInfo != null && postInfo != null) {
            map.put(ByteDecoder.decode(new byte[]{}, 180), String.valueOf(configInfo.getCacheDuration()));
            map.put(ByteDecoder.decode(new byte[]{}, 26), String.valueOf(configInfo.getWidthRatio()));
            map.put(StringDecoder.decode(new byte[]{}, 95), String.valueOf(PackageStateManager.getInstance().getStatus(postInfo.getAvatar())));
        }
        // Types 1 and 2 shift the reported value to 2 and 3; anything else stays 1
        int clickType = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getType() != null) {
            int type = adConfig.getControlInfo().getType().getType();
            if (type == 1 || type == 2) {
                clickType += type;
            }
        }
        map.put(ByteDecoder.decode(new byte[]{}, 124), String.valueOf(clickType));
        map.put(StringDecoder.decode(new byte[]{}, 124), String.valueOf(adConfig.getClickType()));
        int rType = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType();
        map.put(ByteDecoder.decode(new byte[]{}, 250), String.valueOf(rType));
        AdDetail info = adConfig.getMixInfo();
        if (info != null && info.isPlaying()) {
            if (info.isAutoPlay()) {
                map.put(StringDecoder.decode(new byte[]{}, 6), info.getTitle());
                map.put(StringDecoder.decode(new byte[]{}, 238), info.getSubtitle());
                map.put(ByteDecoder.decode(new byte[]{}, 28), String.valueOf(info.getStyle()));
            }
        }

        long clickTime = System.currentTimeMillis();
        map.put(StringDecoder.decode(new byte[]{}, 127), String.valueOf(clickTime - parseLeadingLong(adConfig.getCacheKey())));
        map.put(StringDecoder.decode(new byte[]{}, 56), String.valueOf(clickTime - adConfig.getStartTime()));
        if (rType == 41) {
            if (adInfo != null) {
                map.put(StringDecoder.decode(new byte[]{}, 149), AdInfoUtil.isAdCached(adConfig) ? StringDecoder.decode(new byte[]{}, 173) : StringDecoder.decode(new byte[]{}, 16));
            }
            if (adConfig.getControlInfo() != null && adConfig.getControlInfo().isRepeat()) {
                map.put(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 121));
            } else {
                map.put(ByteDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 248));
            }
        }

        AdViewUtils.putAdInfo(adConfig, map);
        IdentifierHelper.fillIdParams(map);
        AdShowUtils.fillReport(ByteDecoder.decode(new byte[]{}, 245), map, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, map);
        String reportUrl = AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 33), map);
        AdReportInfo adr = new AdReportInfo(reportUrl, ByteDecoder.decode(new byte[]{}, 54));
        adr.setTitle(adConfig.getTitle());
        adr.setAppName(adConfig.getCacheKey());
        adr.setName(screenRatio);
        adr.setPageNum(adConfig.getShowType());
        adr.setExtra(exposureStatus);
        sendReport(adr);
    }

    public static void reportAdDuration(AdModel adModel, AdConfig adConfig, int visibleWhen, int isIconAlphaAnim, String oretation, String exposureStatus, int timeout, long error, String iconAlpha, int type) {
        if (adConfig == null) {
            return;
        }
        adConfig.setValidTime(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 183), ByteDecoder.decode(new byte[]{}, 11));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(ByteDecoder.decode(new byte[]{}, 181), exposureStatus);
        params.put(ByteDecoder.decode(new byte[]{}, 189), adConfig.getAppName());
        params.put(ByteDecoder.decode(new byte[]{}, 49), adConfig.getAdIdentifier());
        params.put(ByteDecoder.decode(new byte[]{}, 210), String.valueOf(error));
        params.put(ByteDecoder.decode(new byte[]{}, 21), String.valueOf(type));
        params.put(adConfig.isExposed() ? ByteDecoder.decode(new byte[]{}, 101) : ByteDecoder.decode(new byte[]{}, 120), String.valueOf(iconAlpha));
        params.put(StringDecoder.decode(new byte[]{}, 180), String.valueOf(adConfig.getCacheInfo().getType()));

        if (adConfig.getBidInfo() != null) {
            params.put(StringDecoder.decode(new byte[]{}, 165), String.valueOf(1));
            params.put(StringDecoder.decode(new byte[]{}, 154), adConfig.getBidInfo().getAppName());
        } else if (adConfig.getImageInfo() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 31), adConfig.getImageInfo().getUrl());
        }
        if (adConfig.getStyle() == 2) {
            params.put(StringDecoder.decode(new byte[]{}, 243), String.valueOf(visibleWhen));
            if (visibleWhen == 2) {
                params.put(ByteDecoder.decode(new byte[]{}, 217), String.valueOf(isIconAlphaAnim));
            }
            params.put(ByteDecoder.decode(new byte[]{}, 205), adModel != null && adModel.getBaseInfo() != null ? String.valueOf(2) : String.valueOf(1));
        }

        if (adModel != null) {
            BaseAdInfo adInfo = adModel.getBaseInfo();
            if (adInfo != null && adInfo.isValid()) {
                params.put(StringDecoder.decode(new byte[]{}, 33), Base64.encodeToString(adInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        AdConfig2 configInfo = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (configInfo != null && postInfo != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 135), String.valueOf(configInfo.getCacheDuration()));
            params.put(ByteDecoder.decode(new byte[]{}, 247), String.valueOf(configInfo.getWidthRatio()));
            params.put(StringDecoder.decode(new byte[]{}, 10), String.valueOf(PackageStateManager.getInstance().getStatus(postInfo.getAvatar())));
        }
        params.put(ByteDecoder.decode(new byte[]{}, 213), String.valueOf(adConfig.getTimeout()));
        params.put(StringDecoder.decode(new byte[]{}, 247), String.valueOf(getReportStyle(adConfig)));
        long clickTime = System.currentTimeMillis();
        params.put(StringDecoder.decode(new byte[]{}, 104), String.valueOf(clickTime - parseLeadingLong(adConfig.getCacheKey())));
        params.put(ByteDecoder.decode(new byte[]{}, 193), String.valueOf(clickTime - adConfig.getStartTime()));

        AdViewUtils.putAdInfo(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 151), params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        String newPropUrl = AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 123), params);
        AdReportInfo adReportInfo = new AdReportInfo(newPropUrl, StringDecoder.decode(new byte[]{}, 66));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getCacheKey());
        adReportInfo.setName(oretation);
        sendReport(adReportInfo);
    }

    public static void reportAdWithParams2(AdModel adModel, AdConfig adConfig, AdParams adParams, int visibleWhen, int isIconAlphaAnim, String exposureStatus, long error, String iconAlpha, int type) {
        if (adParams == null) {
            return;
        }
        reportAdDuration(adModel, adConfig, visibleWhen, isIconAlphaAnim, adParams.getSourceAppend(), exposureStatus, adParams.getSplashOrientation(), error, iconAlpha, type);
    }

    public static void reportError(String toEncrypt) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoder.decode(new byte[]{}, 38), ByteDecoder.decode(new byte[]{}, 210));
        params.put(ByteDecoder.decode(new byte[]{}, 198), ByteDecoder.decode(new byte[]{}, 204));
        String newPropUrl = AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 98), params);
        AdReportInfo reportInfo = new AdReportInfo(newPropUrl, ByteDecoder.decode(new byte[]{}, 89));
        reportInfo.setName(toEncrypt);
        reportInfo.setExtra(StringDecoder.decode(new byte[]{}, 177));
        sendReport(reportInfo);
    }

    public static void reportErrorWithType(String vivo_exception, int wst) {
        reportAppInit2(vivo_exception, wst, 2);
    }
}
