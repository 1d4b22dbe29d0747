package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import com.ae.init.watch.AdWatchers;
import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdExposureInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdRange;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.FrameLimits;
import com.vivo.ad.model.LandingInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.ad.model.PostInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.cache.ReportParams;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.material.CachedMaterial;
import com.vivo.mobilead.material.MaterialCache;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.net.NetUtils;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.state.AppStateManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.mobilead.util.thread.ThreadPool;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import encoded.text.decode.core.cipher.AltTextDecoder;
import encoded.text.decode.core.cipher.TextDecoder;
import obfuscation.strings.runtime.decode.impl.ByteDecoder;
import obfuscation.strings.runtime.decode.impl.StringDecoder;
import obfuscation.strings.runtime.decoder.impl.StringCipher;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;
import stringcodec.runtime.core.decode.impl.SecondaryStringDecoder;
import stringcrypt.core.text.codec.impl.PrimaryDecoder;
import stringcrypt.core.text.codec.impl.SecondaryDecoder;

public class AdReportUtil2 {
    public static long getTimeoutForKey(final String key) {
        if (key == null) {
            return -1L;
        }
        // Pick the slot by hash code first, then confirm with equals.
        int index = -1;
        int hashCode = key.hashCode();
        if (hashCode != 57) {
            switch (hashCode) {
                case 49:
                    if (key.equals(OOooOO0.OOo0o0O(new byte[]{}, 238))) {
                        index = 0;
                    }
                    break;
                case 50:
                    if (key.equals(OOo0o0O.OOo0o0O(new byte[]{}, 206))) {
                        index = 1;
                    }
                    break;
                case 51:
                    if (key.equals(OOo0o0O.OOo0o0O(new byte[]{}, 29))) {
                        index = 2;
                    }
                    break;
                case 52:
                    if (key.equals(OOo0o0O.OOo0o0O(new byte[]{}, 8))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
        } else if (key.equals(OOooOO0.OOo0o0O(new byte[]{}, 207))) {
            index = 4;
        }
        Long timeout;
        switch (index) {
            case 0:
                timeout = AdConfigHelper.getTimeout(4);
                break;
            case 1:
                timeout = AdConfigHelper.getTimeout(3);
                break;
            case 2:
                timeout = AdConfigHelper.getTimeout(2);
                break;
            case 3:
                timeout = AdConfigHelper.getTimeout(5);
                break;
            case 4:
                timeout = AdConfigHelper.getTimeout(9);
                break;
            default:
                return -1L;
        }
        return timeout;
    }

    public static int getReportStyle(AdConfig config) {
        int style = 1;
        if (config == null) {
            return 1;
        }
        AdConfig2 settings = config.getControlInfo();
        if (settings != null) {
            int linkType = settings.getLinkType();
            if (linkType != 0) {
                if (linkType == 1) {
                    style = 2;
                } else if (linkType == 2) {
                    style = 3;
                }
            }
        }
        return style;
    }

    public static void reportDeviceInfo() {
        if (SystemUtils.isVivoPhone()) {
            return;
        }
        if (PackageUtils.isCacheExpired() && PackageUtils.isSwitchOn()) {
            PackageUtils.setCacheTime(System.currentTimeMillis());
            RequestExecutor.runImmediately(new Runnable() {
                @Override
                public void run() {
                    if (GalbeTecHelper.from().getContext() == null) {
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put(OOooOO0.OOo0o0O(new byte[]{}, 180), OOooOO0.OOo0o0O(new byte[]{}, 139));
                    String list = PackageUtils.getInstalledPackageList(GalbeTecHelper.from().getContext());
                    params.put(OOo0o0O.OOo0o0O(new byte[]{}, 252), list);
                    reportWithExtras(null, null, null, null, params);
                }
            });
        }
    }

    public static void reportCode(int code) {
        Map<String, String> params = new HashMap<>();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 0), OOooOO0.OOo0o0O(new byte[]{}, 33));
        String appCode = String.valueOf(code);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 18), appCode);
        sendReport(null, null, null, null, params);
    }

    public static void reportAdStatus(final int status, final int errorInfo, final AdConfig config, final String from, final String pageAction, final String uuidSelf, final int bidRequest) {
        if (config == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (status == 0) {
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 40), OOo0o0O.OOo0o0O(new byte[]{}, 193));
        } else if (status == 1) {
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 92), OOo0o0O.OOo0o0O(new byte[]{}, 104));
            String errorInfoStr = String.valueOf(errorInfo);
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 243), errorInfoStr);
        }
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 21), pageAction);
        String posId = config.getPositionId();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 173), posId);
        String appName = config.getAppId();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 200), appName);
        String count = String.valueOf(bidRequest);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 161), count);
        String reportStr;
        String codeStr;
        if (config.getImageInfo() != null) {
            reportStr = config.getImageInfo().getToken();
            codeStr = OOooOO0.OOo0o0O(new byte[]{}, 84);
            params.put(codeStr, reportStr);
        } else if (config.getBidInfo() != null) {
            reportStr = config.getBidInfo().getBidToken();
            codeStr = OOo0o0O.OOo0o0O(new byte[]{}, 84);
            params.put(codeStr, reportStr);
        }
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 227), uuidSelf);
        String idsUpLoadView = String.valueOf(config.getStyle());
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 50), idsUpLoadView);
        if (config.getEcpm() >= 2 && config.getEcpm() <= 5 && config.getControlInfo() != null && config.getControlInfo().isBidEnabled()) {
            if (status == 0) {
                String weight = String.valueOf(config.getEcpm());
                codeStr = OOooOO0.OOo0o0O(new byte[]{}, 77);
                params.put(codeStr, weight);
            } else if (status == 1) {
                String weight = String.valueOf(10);
                codeStr = OOo0o0O.OOo0o0O(new byte[]{}, 59);
                params.put(codeStr, weight);
            }
        }
        sendReport(config.getRequestId(), config.getSourceAppend(), from, null, params);
    }

    public static void reportError(final int code, final String errorMsg, final String errorCode, final String requestId, final String extra) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 131), OOo0o0O.OOo0o0O(new byte[]{}, 254));
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 61), errorCode);
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 44), requestId);
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 141), extra);
            String codeString = OOo0o0O.OOo0o0O(new byte[]{}, 135);
            String message = String.valueOf(code);
            params.put(codeString, message);
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 39), errorMsg);
            AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 214), params), OOooOO0.OOo0o0O(new byte[]{}, 81));
            sendReport(reportInfo);
        } catch (Exception ignored) {
        }
    }

    public static void reportAdExposure(final AdConfig config, final int style, final int reportCount) {
        if (config == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 135), OOooOO0.OOo0o0O(new byte[]{}, 218));
        String uuid = config.getAdId();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 16), uuid);
        String posId = config.getPositionId();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 91), posId);
        String appId = config.getAppId();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 64), appId);
        String cIdfier = String.valueOf(config.getStyle());
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 230), cIdfier);
        String reportString;
        String codeString;
        if (config.getImageInfo() != null) {
            reportString = config.getImageInfo().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 248);
            params.put(codeString, reportString);
        } else if (config.getBidInfo() != null) {
            reportString = config.getBidInfo().getBidToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 199);
            params.put(codeString, reportString);
        }
        PostInfo postInfo = config.getDownloadInfo();
        if (postInfo != null) {
            String videoLength = String.valueOf(postInfo.getDuration());
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 10), videoLength);
            String idfPlatform = postInfo.getVideoUrl();
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 18), idfPlatform);
        }
        String type = String.valueOf(style);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 190), type);
        String idfPlatformType = String.valueOf(reportCount);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 1), idfPlatformType);
        AdReportInfo acBean = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 21), params), OOo0o0O.OOo0o0O(new byte[]{}, 217));
        acBean.setSourceAppend(config.getSourceAppend());
        acBean.setRequestId(config.getRequestId());
        acBean.setAdId(config.getAdId());
        sendReport(acBean);
    }

    public static void reportAdPlayEvent(final AdConfig config, final int playState, final int currentTime, final int totalLen) {
        if (config == null) {
            return;
        }
        TaskExecutor.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 151), OOooOO0.OOo0o0O(new byte[]{}, 143));
                String uuid = config.getAdId();
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 149), uuid);
                String cacheId = String.valueOf(config.getCacheInfo().getCacheType());
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 184), cacheId);
                String posId = config.getPositionId();
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 184), posId);
                String appId = config.getAppId();
                params.put(OOooOO0.OOo0o0O(new byte[]{}, 184), appId);
                String cF = String.valueOf(config.getStyle());
                params.put(OOooOO0.OOo0o0O(new byte[]{}, 83), cF);
                String reportString;
                String tokenString;
                if (config.getImageInfo() != null) {
                    reportString = config.getImageInfo().getToken();
                    tokenString = OOooOO0.OOo0o0O(new byte[]{}, 145);
                    params.put(tokenString, reportString);
                } else if (config.getBidInfo() != null) {
                    reportString = config.getBidInfo().getBidToken();
                    tokenString = OOooOO0.OOo0o0O(new byte[]{}, 116);
                    params.put(tokenString, reportString);
                }
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 160), currentTime == 0 ? OOooOO0.OOo0o0O(new byte[]{}, 181) : OOo0o0O.OOo0o0O(new byte[]{}, 215));
                PostInfo postInfo = config.getDownloadInfo();
                if (postInfo != null && config.isVideoAd()) {
                    params.put(OOo0o0O.OOo0o0O(new byte[]{}, 14), CacheManager.getInstance().hasVideo(postInfo.getVideoUrl()) ? OOo0o0O.OOo0o0O(new byte[]{}, 98) : OOo0o0O.OOo0o0O(new byte[]{}, 121));
                }
                String playVideoCode = String.valueOf(playState);
                String adVideoError = OOooOO0.OOo0o0O(new byte[]{}, 97);
                params.put(adVideoError, playVideoCode);
                String plVideoCode = String.valueOf(currentTime);
                params.put(OOooOO0.OOo0o0O(new byte[]{}, 205), plVideoCode);
                String videoSize = String.valueOf(totalLen);
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 5), videoSize);
                AdReportInfo acBean = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 133), params), OOooOO0.OOo0o0O(new byte[]{}, 15));
                acBean.setSourceAppend(config.getSourceAppend());
                acBean.setRequestId(config.getRequestId());
                sendRequest(acBean);
            }
        });
    }

    public static void reportAdLoad(AdConfig config, int code, int idsUpload, int reportV2, String from, String pageAction) {
        if (config == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 107), OOo0o0O.OOo0o0O(new byte[]{}, 174));
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 103), from);
        String appname = config.getAppId();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 130), appname);
        String adfier = config.getPositionId();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 190), adfier);
        String cacheid = String.valueOf(config.getCacheInfo() == null ? -1 : config.getCacheInfo().getCacheType());
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 45), cacheid);
        String reportString;
        String codeString;
        if (config.getImageInfo() != null) {
            String tokenString;
            String reportStyle;
            if (code == 1) {
                reportStyle = String.valueOf(idsUpload);
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 77), reportStyle);
                tokenString = OOo0o0O.OOo0o0O(new byte[]{}, 226);
                reportStyle = OOo0o0O.OOo0o0O(new byte[]{}, 25);
            } else {
                tokenString = OOooOO0.OOo0o0O(new byte[]{}, 184);
                reportStyle = OOooOO0.OOo0o0O(new byte[]{}, 102);
            }
            params.put(tokenString, reportStyle);
            reportStyle = String.valueOf(code);
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 63), reportStyle);
            reportString = config.getImageInfo().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 30);
            params.put(codeString, reportString);
        } else if (config.getBidInfo() != null) {
            reportString = config.getBidInfo().getBidToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 135);
            params.put(codeString, reportString);
        }
        AdUtils.putControlParam(config, params);
        String idsUploadView = String.valueOf(config.getStyle());
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 45), idsUploadView);
        String reportScale = String.valueOf(reportV2);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 23), reportScale);
        idsUploadView = String.valueOf(System.currentTimeMillis() - config.getLoadStartTime());
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 181), idsUploadView);
        idsUploadView = String.valueOf(System.currentTimeMillis() - parseLeadingLong(config.getRequestId()));
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 125), idsUploadView);
        new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 191), params), OOooOO0.OOo0o0O(new byte[]{}, 11));
        sendReport(config.getRequestId(), config.getSourceAppend(), pageAction, null, params);
    }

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
                String cachedFlag = String.valueOf(ConfigManager.getInstance().isEnabled()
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
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(SecondaryDecoder.decode(new byte[]{}, 210), map),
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
        AppInfo appInfo = adConfig.getBidInfo();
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
        sendReport(adConfig.getPositionId(), adConfig.getRequestId(), null, null, map);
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
                AdReportUtil2.sendReport(adConfig.getPositionId(), adConfig.getRequestId(), source, null, map);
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
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(SecondaryDecoder.decode(new byte[]{}, 239), map), SecondaryDecoder.decode(new byte[]{}, 40));
        reportInfo.setPositionId(adConfig.getPositionId());
        reportInfo.setSource(source);
        reportInfo.setRequestId(adConfig.getRequestId());
        AdRecordCache.getInstance().insertRecord(reportInfo);
        ReportManager.getInstance().report(reportInfo);
    }

    public static void reportAdClickWidthModel(AdConfig adConfig, int eventType, AdModel adModel, String source) {
        reportAdEvent(adConfig, eventType, adModel, source, false, SecondaryDecoder.decode(new byte[]{}, 60));
    }

    public static void reportAdEvent(AdConfig adConfig, int eventType, AdModel adModel, String reason, boolean shouldReportError, String errorCode) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 211), ByteDecoder.decode(new byte[]{}, 214));
        params.putAll(AdUtils2.getPluginInfoMap());
        String appName = adConfig.getAppName();
        params.put(ByteDecoder.decode(new byte[]{}, 191), appName);
        if (adConfig.getImageInfo() != null) {
            String materialToken = adConfig.getImageInfo().getToken();
            params.put(StringDecoder.decode(new byte[]{}, 58), materialToken);
        }

        String slotId = adConfig.getSlotId();
        params.put(ByteDecoder.decode(new byte[]{}, 23), slotId);
        String eCpm = String.valueOf(adConfig.getEcpm());
        params.put(ByteDecoder.decode(new byte[]{}, 170), eCpm);
        params.put(StringDecoder.decode(new byte[]{}, 177), reason);
        String adSource = NetUtils.encodeParam(String.valueOf(adConfig.getSource()));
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
            if (adConfig.getStyle() == 9) {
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
        if (!TextUtils.isEmpty(adConfig.getOriginId())) {
            String landingPageUrl = adConfig.getOriginId();
            params.put(StringDecoder.decode(new byte[]{}, 146), landingPageUrl);
        }
        if (adConfig.getDownloadInfo() != null) {
            String bottomBtnStyle = adConfig.getDownloadInfo().getBottomBtnStyle();
            params.put(ByteDecoder.decode(new byte[]{}, 195), bottomBtnStyle);
        }

        int cacheSource = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getSourceType();
        String cacheSourceType = String.valueOf(cacheSource);
        params.put(StringDecoder.decode(new byte[]{}, 57), cacheSourceType);
        if (AdCheckUtils.isDownloadAd(adConfig)) {
            String sendHackReport;
            if (shouldReportError) {
                sendHackReport = "1";
            } else {
                sendHackReport = "0";
            }
            params.put(StringDecoder.decode(new byte[]{}, 231), sendHackReport);
        }
        if (adConfig.getStyle() == 9) {
            String skipMode = String.valueOf(adConfig.getSkipMode());
            params.put(StringDecoder.decode(new byte[]{}, 160), skipMode);
        }
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (postInfo != null && adConfig.isAppAd()) {
            String wxState = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName())
                    ? ByteDecoder.decode(new byte[]{}, 92)
                    : StringDecoder.decode(new byte[]{}, 52);
            params.put(ByteDecoder.decode(new byte[]{}, 101), wxState);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            params.put(StringDecoder.decode(new byte[]{}, 147), errorCode);
        }

        if (adConfig.getDownloadInfo() != null && !TextUtils.isEmpty(adConfig.getDownloadInfo().getPackageName())) {
            String loadStrategy = String.valueOf(adConfig.getLoadStrategy());
            params.put(ByteDecoder.decode(new byte[]{}, 177), loadStrategy);
        }
        String type = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        params.put(StringDecoder.decode(new byte[]{}, 198), type);
        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.putControlParam(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);
        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 88), params, adConfig);
        ErrorInfoUtils.putErrorCode(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getToken(), url, null, params);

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
        if (adConfig.getImageInfo() != null) {
            String materialToken = adConfig.getImageInfo().getToken();
            params.put(ByteDecoder.decode(new byte[]{}, 179), materialToken);
        }

        String slotId = adConfig.getSlotId();
        params.put(StringDecoder.decode(new byte[]{}, 118), slotId);
        String eCpm = String.valueOf(adConfig.getEcpm());
        params.put(ByteDecoder.decode(new byte[]{}, 249), eCpm);
        String adSource = NetUtils.encodeParam(String.valueOf(adConfig.getSource()));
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
            AdDetail adDetail = adConfig.getMixInfo();
            if (adDetail != null && adDetail.isAdSourceEnabled() && adDetail.isAdSourceShown() && !TextUtils.isEmpty(adModel.sourceLabelUrl)) {
                String sourceLabelUrl = adModel.sourceLabelUrl;
                params.put(StringDecoder.decode(new byte[]{}, 210), sourceLabelUrl);
            }
            if (adConfig.getStyle() == 9) {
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
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (postInfo != null && adConfig.isAppAd()) {
            String wxState = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName())
                    ? ByteDecoder.decode(new byte[]{}, 42)
                    : StringDecoder.decode(new byte[]{}, 78);
            params.put(ByteDecoder.decode(new byte[]{}, 243), wxState);
        }
        String trackIndex = String.valueOf(adConfig.getTrackIndex());
        params.put(ByteDecoder.decode(new byte[]{}, 122), trackIndex);
        String vip = String.valueOf(adConfig.getVip());
        params.put(ByteDecoder.decode(new byte[]{}, 135), vip);
        if (!TextUtils.isEmpty(adConfig.getOriginId())) {
            String landingPageUrl = adConfig.getOriginId();
            params.put(ByteDecoder.decode(new byte[]{}, 64), landingPageUrl);
        }
        if (adConfig.getDownloadInfo() != null) {
            String bottomBtnStyle = adConfig.getDownloadInfo().getBottomBtnStyle();
            params.put(ByteDecoder.decode(new byte[]{}, 164), bottomBtnStyle);
        }
        AdDetail adDetail = adConfig.getMixInfo();
        if (adDetail != null) {
            if (adDetail.isAdSourceEnabled() && adDetail.isAdSourceShown()) {
                String adSourceTitle = adDetail.getAdSourceTitle();
                params.put(StringDecoder.decode(new byte[]{}, 109), adSourceTitle);
                String adSourceName = adDetail.getAdSourceName();
                params.put(ByteDecoder.decode(new byte[]{}, 200), adSourceName);
                String adSourceStyle = String.valueOf(adDetail.getAdSourceStyle());
                params.put(ByteDecoder.decode(new byte[]{}, 9), adSourceStyle);
            }
            if (adConfig.getStyle() == 9) {
                String lock = adDetail.isAdSourceShown() ? String.valueOf(1) : String.valueOf(0);
                params.put(StringDecoder.decode(new byte[]{}, 197), lock);
            }

        }
        params.put(StringDecoder.decode(new byte[]{}, 9), reason);
        if (adConfig.getDownloadInfo() != null && !TextUtils.isEmpty(adConfig.getDownloadInfo().getPackageName())) {
            String loadStrategy = String.valueOf(adConfig.getLoadStrategy());
            params.put(ByteDecoder.decode(new byte[]{}, 97), loadStrategy);
        }

        int cacheSource = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getSourceType();
        String cacheSourceType = String.valueOf(cacheSource);
        params.put(StringDecoder.decode(new byte[]{}, 144), cacheSourceType);
        if (AdCheckUtils.isDownloadAd(adConfig)) {
            String sendHackReport;
            if (shouldReportError) {
                sendHackReport = "1";
            } else {
                sendHackReport = "0";
            }
            params.put(ByteDecoder.decode(new byte[]{}, 169), sendHackReport);
        }
        if (adConfig.getStyle() == 9) {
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
            BaseAdInfo admInfo = adModel.getAdInfo();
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
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getMediaInfo() != null) {
            int mediaType = adConfig.getControlInfo().getMediaInfo().getActionType();
            if (mediaType == 1 || mediaType == 2) {
                atoi = 1 + mediaType;
            }
        }
        String lock3 = String.valueOf(atoi);
        params.put(StringDecoder.decode(new byte[]{}, 118), lock3);

        String type = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        params.put(ByteDecoder.decode(new byte[]{}, 62), type);

        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.putControlParam(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);
        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 96), params, adConfig);
        ErrorInfoUtils.putErrorCode(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getToken(), "", null, params);
    }

    public static void reportAdEvent(AdConfig adConfig, int eventId, String activeEvent) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 80), obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 141));
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 197), String.valueOf(eventId));
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 149), adIdentifier);
        final String formatType = adConfig.getFormatType();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 209), formatType);
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 44), String.valueOf(cacheType));
        if (adConfig.getBidInfo() != null) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 253), adConfig.getBidInfo().getBidToken());
        } else if (adConfig.getImageInfo() != null) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 165), adConfig.getImageInfo().getUrl());
        }
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 85), extraParams), obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 160));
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
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 93), obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 51));
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 108), reportFrom);
        final String appName = adConfig.getAppName();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 175), appName);
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 115), adIdentifier);
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 35), String.valueOf(cacheType));
        final String adType = String.valueOf(adConfig.getAdType());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 253), adType);
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 191), equipment);

        if (eventId == 1) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 250), evePerformInfo);
        }
        // Bid materials report their token, other materials their image url
        if (adConfig.getBidInfo() != null) {
            final String token = adConfig.getBidInfo().getBidToken();
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 59), token);

            final String perForm = String.valueOf(perform);
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 162), perForm);

            final String adsPerforms = String.valueOf(adsPerform);
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 210), adsPerforms);
        } else if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 209), materialUrl);
        }

        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 150), eventIdValue);
        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 153), timeout);
        AdShowUtils.fillReport(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 197), extraParams, adConfig);
        sendReport(adConfig.getCacheKey(), adConfig.getTitle(), sourceEvent, null, extraParams);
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
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 66), String.valueOf(mediaTotalTime));
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 142), String.valueOf(mediaDurations.size()));
        }

        if (adConfig.getStyle() == 9 && adConfig.getBidInfo() != null
                && !TextUtils.isEmpty(adConfig.getBidInfo().getMaterialKey())) {
            final String materialKey = adConfig.getBidInfo().getMaterialKey();
            CachedMaterial cacheMaterial = MaterialCache.getInstance().get(materialKey);
            if (null != cacheMaterial) {
                String isCache = String.valueOf(ConfigManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(MaterialCache.getInstance().getPath(materialKey)) ? 1 : 0);
                extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 43), isCache);
                extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 58), String.valueOf(cacheMaterial.timestamp));
                extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 131), String.valueOf(cacheMaterial.size));
                extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 191), cacheMaterial.path);

            }

        }
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 78), obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 232));
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 104), adConfig.getAdIdentifier());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 39), reportFrom);
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 158), adConfig.getAppName());
        if (adConfig.getBidInfo() != null) {
            final String token = adConfig.getBidInfo().getBidToken();
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 51), token);
        } else if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 136), materialUrl);
        }
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 95), String.valueOf(cacheType));

        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 34), timeout);
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 251), eventIdValue);

        sendReport(adConfig.getCacheKey(), adConfig.getTitle(), eventType, null, extraParams);
    }

    public static void reportTiming(AdConfig adConfig, long timeMs, int eventId, String supportedCache, String reportFrom) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 39), obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 48));
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 174), supportedCache);
        final String appName = adConfig.getAppName();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 169), appName);
        if (adConfig.getImageInfo() != null) {
            final String materialUrl = adConfig.getImageInfo().getUrl();
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 225), materialUrl);
        }
        final String mDataSize = String.valueOf(adConfig.getDataSize());
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 182), mDataSize);
        final String timex = String.valueOf(timeMs);
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 189), timex);
        final String timeout = String.valueOf(adConfig.getTimeout());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 211), timeout);
        final String adIdentifier = adConfig.getAdIdentifier();
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 112), adIdentifier);
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 139), eventIdValue);
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 231), String.valueOf(System.currentTimeMillis() - adConfig.getValidTime()));
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 214), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey())));
        AdUtils.putControlParam(adConfig, extraParams);
        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 98), extraParams), obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 122));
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
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 163), obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 151));
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 232), adConfig.getFormatType());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 145), adConfig.getAppName());
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 238), adConfig.getAdIdentifier());
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 13), String.valueOf(adConfig.getTimeout()));

        if (adConfig.getBidInfo() != null) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 104), adConfig.getBidInfo().getBidToken());
        } else if (adConfig.getImageInfo() != null) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 144), adConfig.getImageInfo().getUrl());
        }
        int cacheType = -1;
        if (adConfig.getCacheInfo() != null) {
            cacheType = adConfig.getCacheInfo().getCacheType();
        }
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 16), String.valueOf(cacheType));

        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 136), String.valueOf(AdConstants.sdkType));
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 245), String.valueOf(1));

        if (adConfig.getStyle() == 9) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 123), String.valueOf(adConfig.getSceneType()));
        }
        final long time = System.currentTimeMillis();
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 206), String.valueOf(time - parseLeadingLong(adConfig.getCacheKey())));

        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 248), String.valueOf(time - adConfig.getStartTime()));
        if (baseAdInfo != null && !TextUtils.isEmpty(baseAdInfo.getTitle())) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 153), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), Base64.NO_WRAP));
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 17), String.valueOf(baseAdInfo.getType()));
        }

        // Event 7 also carries the type and error code
        if (eventId == 7) {
            extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 93), String.valueOf(type));
            extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 135), String.valueOf(errorCode));
        }
        AdBodyConfig adBodyConfig = adConfig.getViewConfig();
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 90), adBodyConfig != null ? String.valueOf(adBodyConfig.getMode()) : obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 197));
        final String eventIdValue = String.valueOf(eventId);
        extraParams.put(obfuscation.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 65), eventIdValue);
        extraParams.put(obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 71), obfuscation.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 51));

        sendReport(adConfig.getCacheKey(), adConfig.getTitle(), "", null, extraParams);
    }

    public static void reportAdEvent(AdConfig adConfig, BaseAdInfo baseAdInfo, int adTypePoi, String uid,
            String apiVer, String strategyInfo, int creativeNum, int templateRule,
            AdSize2 adSize2, int adTypeStrategy, String csjRefer, int adType) {

        if (adConfig == null) return;

        Map<String, String> report = new HashMap<>();

        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 35), obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 183));

        Map<String, String> fixedValues = AdUtils2.getPluginInfoMap();
        report.putAll(fixedValues);

        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 99), apiVer);

        String appTitle = adConfig.getAppTitle();
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 158), appTitle);

        String adTag = adConfig.getAdTag();
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 108), adTag);

        if (adSize2 != null) {
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 221), obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 19));
        }

        String creativeId = String.valueOf(creativeNum);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 250), creativeId);

        // -999 means no template rule was given
        if (templateRule != -999) {
            String strategyId = String.valueOf(templateRule);
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 137), strategyId);
        }

        String win_price_value;
        String win_price_key;
        if (adConfig.getWinPrice() != null) {
            String winPrice = adConfig.getWinPrice();
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 201), winPrice);
            win_price_value = String.valueOf(1);
            win_price_key = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 253);
            report.put(win_price_key, win_price_value);
        } else if (adConfig.getFloorPrice() != null) {
            win_price_value = adConfig.getFloorPrice();
            win_price_key = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 131);
            report.put(win_price_key, win_price_value);
        }

        if (adConfig.isStrategyEncrypted()) {
            String en = strategyInfo;
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 147), String.valueOf(en));
        } else {
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 187), String.valueOf(strategyInfo));
        }

        String adSource = adConfig.getCacheInfo() == null ? String.valueOf(-1) : String.valueOf(adConfig.getCacheInfo().getType());
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 9), adSource);

        String timeOut = String.valueOf(adConfig.getTimeout());
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 181), timeOut);

        String requestType = String.valueOf(adTypePoi);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 240), requestType);

        if(adConfig.getAdType() == 9){
            String feedsSceneType =String.valueOf(adConfig.getFeedsSceneType());
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 194), feedsSceneType);

            String feedsViewType = String.valueOf(adConfig.getFeedsViewType());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 119), feedsViewType);
        }

        String refer = "";
        String materialIds;
        if(baseAdInfo!=null && baseAdInfo.isValid()){
            materialIds = baseAdInfo.getMaterialIds();
        } else {
            materialIds = "";
        }
        AdDetail adDetail = adConfig.getMixInfo();
        BaseAdInfo bannerAdInfo;
        if (adDetail != null) {
            bannerAdInfo = adDetail.getBannerAd();
        } else {
            bannerAdInfo = baseAdInfo;
        }

        // Material ids are joined and sent Base64 encoded
        if (bannerAdInfo != null && bannerAdInfo.isValid()) {
            if(TextUtils.isEmpty(materialIds)){
                materialIds = bannerAdInfo.getMaterialIds();
            }else {
                materialIds += obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 175);
                materialIds += bannerAdInfo.getMaterialIds();
            }
        }
        if (!TextUtils.isEmpty(materialIds)) {
            materialIds = Base64.encodeToString(materialIds.getBytes(), Base64.NO_WRAP);
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 160), materialIds);
        }

        // Types 1 and 2 are reported shifted by one, anything else as 1
        AdConfig2 adConfig2 = adConfig.getControlInfo();
        int placeHolder;
        if (adConfig2 != null && adConfig2.getInventoryInfo() != null) {
            int inventoryType = adConfig2.getInventoryInfo().getActionType();
            if (inventoryType == 1 || inventoryType == 2) {
                placeHolder = inventoryType + 1;
            } else {
                placeHolder = 1;
            }
        } else {
            placeHolder = 1;
        }

        String placeHolderFlag = String.valueOf(placeHolder);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 211), placeHolderFlag);

        if(adConfig.getAdType() == 9 && adDetail != null && adDetail.isSwitchAvailable()){
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 89), adDetail.isSwitchOn()?String.valueOf(1):(String.valueOf(0)));
        }

        String difftime = String.valueOf((System.currentTimeMillis() - adConfig.getStartTime()));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 59), difftime);

        String diffTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 209), diffTime);

        PostInfo postInfo = adConfig.getDownloadInfo();

        if (adConfig2 != null && postInfo != null) {
            String cloudSwSpace = String.valueOf(adConfig2.getCloudSwSpace());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 105), cloudSwSpace);

            String intervalTime = String.valueOf(adConfig2.getIntervalTime());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 175), intervalTime);

            int packageState = AppStateManager.getInstance().getState(postInfo.getPackageName());
            String packageName = String.valueOf(packageState);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 145), packageName);
        }

        if (postInfo != null) {
            String appStatus = String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName()));
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 162), appStatus);
        }

        if (adConfig2 != null) {
            String refreshInterval = String.valueOf(adConfig.isRefreshing() ? System.currentTimeMillis() - adConfig.getRefreshStartTime() : adConfig2.getRefreshInterval());
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 28), refreshInterval);

            String imgTrack = String.valueOf(adConfig2.getImgTrack());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 29), imgTrack);

            String rewardStr = String.valueOf(adConfig2.getRewardAmount());
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 10), rewardStr);

        }

        if (postInfo != null && adConfig.isAppAd()) {
            String vapp = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ?
                    obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 137) :
                    obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 183);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 84), vapp);
        }

        AdViewUtils.putAdInfo(adConfig, report);
        AdUtils.putControlParam(adConfig, report);

        IdentifierHelper.fillIdParams(report);

        SmallCardAd.putAdMeta(adConfig, report);

        if (adTypeStrategy != -1) {
            String adTypeStr = String.valueOf(adTypeStrategy);
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 145), adTypeStr);
        }

        if (!TextUtils.isEmpty(csjRefer) && adDetail != null) {
            BaseAdInfo feedBack = adDetail.getFeedAd();
            if (feedBack != null && feedBack.isValid()) {
                refer = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 105);
            }
            BaseAdInfo info = adDetail.getBannerAd();
            if (info != null && info.isValid()) {
                if (TextUtils.isEmpty(refer)) {
                    refer = obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 91);
                } else {
                    refer += obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 72);
                }
            }
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 206), refer);
        }

        String keyType = String.valueOf(AdUtils2.mapType(adType));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 212), keyType);

        String appStatusStr = adConfig.hasAppStatus() ? obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 75) : obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 103);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 63), appStatusStr);

        AdShowUtils.fillReport(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 198), report, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, report);

        String pri = adConfig.getRequestId();
        String seq = adConfig.getSequenceId();

        sendReport(pri, seq, uid, null, report);
    }

    public static void reportAdEventAt(AdConfig adConfig, BaseAdInfo baseAdInfo, int adTypePoi, String uid,
            String apiVer, String strategyInfo, int creativeNum, int templateRule,
            AdSize2 adSize2, int adTypeStrategy, String csjRefer, int lastPeriod, int adType) {

        if (adConfig == null) return;
        adConfig.setValidTime(System.currentTimeMillis());

        Map<String, String> report = new HashMap<>();

        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 0), obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 178));

        Map<String, String> fixedValues = AdUtils2.getPluginInfoMap();
        report.putAll(fixedValues);

        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 6), apiVer);

        String appTitle = adConfig.getAppTitle();
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 34), appTitle);

        String adTag = adConfig.getAdTag();
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 89), adTag);

        if (adSize2 != null) {
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 73), obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 3));
        }

        String creativeId = String.valueOf(creativeNum);
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 129), creativeId);

        // -999 means no template rule was given
        if (templateRule != -999) {
            String strategyId = String.valueOf(templateRule);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 36), strategyId);
        }

        String win_price_value;
        String win_price_key;
        if (adConfig.getWinPrice() != null) {
            String winPrice = adConfig.getWinPrice();
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 127), winPrice);
            win_price_value = String.valueOf(1);
            win_price_key = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 108);
            report.put(win_price_key, win_price_value);
        } else if (adConfig.getFloorPrice() != null) {
            win_price_value = adConfig.getFloorPrice();
            win_price_key = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 140);
            report.put(win_price_key, win_price_value);
        }

        if(adConfig.isStrategyEncrypted()){
            String en = String.valueOf(strategyInfo);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 243), en);
        }else {
            String mo = String.valueOf(strategyInfo);
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 154), mo);
        }

        String adSource = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType());
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 38), adSource);

        String timeOut = String.valueOf(adConfig.getTimeout());
        report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 65), timeOut);

        String requestType = String.valueOf(adTypePoi);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 249), requestType);

        if(adConfig.getAdType() == 9){
            String feedsSceneType = String.valueOf(adConfig.getFeedsSceneType());
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 219), feedsSceneType);

            String feedsViewType =String.valueOf(adConfig.getFeedsViewType());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 98), feedsViewType);

        }

        String refer = "";
        String materialIds;
        if(baseAdInfo!=null && baseAdInfo.isValid()){
            materialIds = baseAdInfo.getMaterialIds();
        } else {
            materialIds = "";
        }
        BaseAdInfo adInfo = adConfig.getBannerAd();

        // Material ids are joined and sent Base64 encoded
        if (adInfo != null && adInfo.isValid()) {
            if(TextUtils.isEmpty(materialIds)){
                materialIds = adInfo.getMaterialIds();
            }else {
                materialIds += obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 88);
                materialIds += adInfo.getMaterialIds();
            }
        }
        if (!TextUtils.isEmpty(materialIds)) {
            materialIds = Base64.encodeToString(materialIds.getBytes(), Base64.NO_WRAP);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 181), materialIds);
        }

        AdConfig2 adConfig2 = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();

        if (adConfig2 != null && postInfo != null) {
            String cloudSwSpace = String.valueOf(adConfig2.getCloudSwSpace());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 197), cloudSwSpace);

            String intervalTime = String.valueOf(adConfig2.getIntervalTime());
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 157), intervalTime);

            int packageState = AppStateManager.getInstance().getState(postInfo.getPackageName());
            String packageName = String.valueOf(packageState);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 45), packageName);

        }

        // Types 1 and 2 are reported shifted by one, anything else as 1
        int placeHolder;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getInventoryInfo() != null) {
            int inventoryType = adConfig.getControlInfo().getInventoryInfo().getActionType();
            if (inventoryType == 1 || inventoryType == 2) {
                placeHolder = inventoryType + 1;
            } else {
                placeHolder = 1;
            }
        } else {
            placeHolder = 1;
        }

        String placeHolderFlag = String.valueOf(placeHolder);
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 115), placeHolderFlag);

        if (adConfig.getAdType() == 9) {
            AdDetail adDetail = adConfig.getMixInfo();
            if (adDetail != null && adDetail.isSwitchAvailable()) {
                report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 69), adDetail.isSwitchOn() ? (String.valueOf(1)) : (String.valueOf(0)));
            }
        }

        String gap = String.valueOf((System.currentTimeMillis() - adConfig.getStartTime()));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 68), gap);

        String diffTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 242), diffTime);

        AdViewUtils.putAdInfo(adConfig, report);

        if (adTypeStrategy != -1) {
            String adTypeStr = String.valueOf(adTypeStrategy);
            report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 77), adTypeStr);
        }

        IdentifierHelper.fillIdParams(report);

        if (!TextUtils.isEmpty(csjRefer)) {
            BaseAdInfo feedBack = adConfig.getFeedAd();
            if (feedBack != null && feedBack.isValid()) {
                refer = obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 182);
            }
            BaseAdInfo info = adConfig.getBannerAd();
            if (info != null && info.isValid()) {
                if (TextUtils.isEmpty(refer)) {
                    refer = obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 80);
                } else {
                    refer += obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 155);
                }
            }
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 122), refer);
        }

        if (lastPeriod != -1) {
            String restTime = String.valueOf(lastPeriod);
            report.put(obfuscation.text.codec.runtime.decode.StringDecoder.decode(new byte[]{}, 109), restTime);
        }

        String keyType = String.valueOf(AdUtils2.mapType(adType));
        report.put(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 141), keyType);

        AdShowUtils.fillReport(obfuscation.text.codec.runtime.decode.ByteDecoder.decode(new byte[]{}, 146), report, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, report);

        String pri = adConfig.getRequestId();
        String seq = adConfig.getSequenceId();

        sendReport(pri, seq, uid, null, report);
    }

    public static void buildDetailedReportParams(AdConfig adConfig, BaseAdInfo baseAdInfo, int adType, String requestId,
                                                 String traceId, String token, int impSeq, int renderId,
                                                 AdSize2 adSize, int traceType, String fillTraceId, int netType,
                                                 int unionType, Map<String, String> enhanceMap) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (enhanceMap != null && !enhanceMap.isEmpty()) {
            params.putAll(enhanceMap);
        }

        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 91), obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 20));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 237), traceId);
        String appName = adConfig.getAppName();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 132), appName);
        String appId = adConfig.getAppId();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 71), appId);

        if (adSize != null) {
            params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 137), obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 33));
        }

        String token_str = String.valueOf(impSeq);
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 198), token_str);

        if (renderId != -999) {
            String renderId_str = String.valueOf(renderId);
            params.put(obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 248), renderId_str);
        }

        if (adConfig.getUnifiedRequestId() != null) {
            String unifiedRequestId = adConfig.getUnifiedRequestId();
            params.put(obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 184), unifiedRequestId);
            String ver_str = String.valueOf(1);
            String ver = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 101);
            params.put(ver, ver_str);
        } else if (adConfig.getRequestId() != null) {
            String ad_request_id = adConfig.getRequestId();
            String requestIdString = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 162);
            params.put(requestIdString, ad_request_id);
        }

        String aplat_code;
        if (adConfig.isFirstRequest()) {
            aplat_code = String.valueOf(token);
            String TAG_first = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 2);
            params.put(TAG_first, aplat_code);
        } else {
            aplat_code = String.valueOf(token);
            String TAG = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 221);
            params.put(TAG, aplat_code);
        }


        String priority = String.valueOf(adConfig.getControlInfo() == null ? -1 : adConfig.getControlInfo().getPriority());
        String priority_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 210);
        params.put(priority_key, priority);
        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 168);
        params.put(timeout, timeout_str);
        String type_str = String.valueOf(adType);
        String type = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 110);
        params.put(type, type_str);

        if (adConfig.getAdType() == 9) {
            String wallpaper_type = String.valueOf(adConfig.getWallpaperType());
            String wallpaper_type_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 134);
            params.put(wallpaper_type_key, wallpaper_type);

            String wallpaper_content = String.valueOf(adConfig.getWallpaperContent());
            String wallpaper_content_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 134);
            params.put(wallpaper_content_key, wallpaper_content);
        }
        String ads_resource = String.valueOf(AdUtils.getMaterialType(adConfig));
        String ads_resource_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 210);
        params.put(ads_resource_key, ads_resource);

        String info = "";
        if (baseAdInfo != null && baseAdInfo.isValid()) {
            info = baseAdInfo.getInfo();
        }
        BaseAdInfo secondaryAdInfo = adConfig.getSecondaryAdInfo();
        if (secondaryAdInfo != null && secondaryAdInfo.isValid()) {
            if (TextUtils.isEmpty(info)) {
                info = secondaryAdInfo.getInfo();
            } else {
                info = info + obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 72) + secondaryAdInfo.getInfo();
            }
        }
        if (!TextUtils.isEmpty(info)) {
            info = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            String info_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 253);
            params.put(info_key, info);
        }

        int adnetid = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getNetworkInfo() != null) {
            adnetid = adConfig.getControlInfo().getNetworkInfo().getActionType();
            // levels 1 and 2 are shifted up by one, anything else reports as 1
            if (adnetid == 1 || adnetid == 2) {
                adnetid = adnetid + 1;
            } else {
                adnetid = 1;
            }
        }
        String net_id = String.valueOf(adnetid);
        String net_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 155);
        params.put(net_key, net_id);

        if (adConfig.getAdType() == 9) {
            AdDetail adDetail = adConfig.getMixInfo();
            if (adDetail != null && adDetail.hasPreloadFlag()) {
                String is_preload = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 15);
                params.put(is_preload, adDetail.isPreload() ? String.valueOf(1) : String.valueOf(0));
            }
        }

        String request_time = String.valueOf(System.currentTimeMillis() - adConfig.getLastRequestTime());
        String request_time_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 150);
        params.put(request_time_key, request_time);

        String load_time = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        String load_time_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 165);
        params.put(load_time_key, load_time);
        AdConfig2 config = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (config != null && postInfo != null) {
            String buy_jump_position = String.valueOf(config.getJumpPosition());

            String buy_jump_position_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 210);
            params.put(buy_jump_position_key, buy_jump_position);

            String buy_jump_ratio = String.valueOf(config.getJumpRatio());
            String buy_jump_ratio_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 46);
            params.put(buy_jump_ratio_key, buy_jump_ratio);

            String status_installed = String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName()));
            String status_installed_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 144);
            params.put(status_installed_key, status_installed);

        }
        if (postInfo != null) {
            String status_running = String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName()));
            String status_running_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 117);
            params.put(status_running_key, status_running);
        }
        if (config != null) {
            String time_out_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 222);
            long show_time;
            if (adConfig.isExposed()) {
                show_time = System.currentTimeMillis() - adConfig.getShowTime();
            } else {
                show_time = config.getShowDuration();
            }
            String show_time_str = String.valueOf(show_time);
            params.put(time_out_key, show_time_str);
            String num_refresh = String.valueOf(config.getRefreshCount());
            String num_refresh_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 110);
            params.put(num_refresh_key, num_refresh);
            String num_show = String.valueOf(config.getShowCount());
            String num_show_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 153);
            params.put(num_show_key, num_show);
        }
        if (postInfo != null && adConfig.isAppAd()) {
            boolean notification = CommonHelper.isNotificationEnabled(GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 195), notification ? obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 81) : obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 62));
        }
        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.putControlParam(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);
        if (traceType != -1) {
            String ads_token = String.valueOf(traceType);
            String ads_token_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 191);
            params.put(ads_token_key, ads_token);
        }

        if (!TextUtils.isEmpty(fillTraceId)) {
            info = "";
            BaseAdInfo primaryAdInfo = adConfig.getPrimaryAdInfo();
            if (primaryAdInfo != null && primaryAdInfo.isValid()) {
                info = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 191);
            }
            secondaryAdInfo = adConfig.getSecondaryAdInfo();
            if (secondaryAdInfo != null && secondaryAdInfo.isValid()) {
                if (TextUtils.isEmpty(info)) {
                    info = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 242);
                } else {
                    info = info + obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 54);
                }
            }
            String request_id_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 55);
            params.put(request_id_key, info);
        }
        if (netType != -1) {
            String batch_num = String.valueOf(netType);
            String batch_num_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 55);
            params.put(batch_num_key, batch_num);
        }
        String render_type = String.valueOf(AdUtils2.mapType(unionType));
        String render_type_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 140);
        params.put(render_type_key, render_type);
        String third_paid_ad = adConfig.isThirdPartyAd() ? obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 180) : obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 212);
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 207), third_paid_ad);
        String unicodeEvent = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 216);
        AdShowUtils.fillReport(unicodeEvent, params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        sendReport(adConfig.getRequestId(), adConfig.getReportSource(), requestId, null, params);
    }

    public static void buildReportParams(AdConfig adConfig, BaseAdInfo baseAdInfo, String requestId, int adType, int traceType) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String uuid = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 140);
        params.put(obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 230), uuid);
        String ad_location_id = adConfig.getPositionId();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 178), ad_location_id);

        String app_id = adConfig.getAppId();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 200), app_id);

        String app_name = adConfig.getAppName();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 61), app_name);

        String type_str = String.valueOf(adType);
        String type = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 120);
        params.put(type, type_str);

        String sequence = String.valueOf(traceType);
        String sequence_key = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 162);
        params.put(sequence_key, sequence);

        AdDetail adDetail = adConfig.getMixInfo();
        if (adDetail != null) {
            String detail_id_str = adDetail.getDetailId();
            String detail_id = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 22);
            params.put(detail_id, detail_id_str);
        } else {
            if (adConfig.getPushId() != null) {
                String push_id_str = adConfig.getPushId();
                String push_id = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 169);
                params.put(push_id, push_id_str);
            }
        }

        if (traceType == 3) {
            if (baseAdInfo != null && !TextUtils.isEmpty(baseAdInfo.getInfo())) {
                String app_head = baseAdInfo.getInfo();
                params.put(obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 163), app_head);
            }
        }

        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 4);
        params.put(timeout, timeout_str);
        String priority = String.valueOf(adConfig.getControlInfo() == null ? -1 : adConfig.getControlInfo().getPriority());
        String priority_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 97);
        params.put(priority_key, priority);

        if (adConfig.getUnifiedRequestId() != null) {
            String unifiedRequestId = adConfig.getUnifiedRequestId();
            String unifiedRequestId_str = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 53);
            params.put(unifiedRequestId_str, unifiedRequestId);
        } else {
            if (adConfig.getRequestId() != null) {
                String ad_request_id = adConfig.getRequestId();
                String adRequestId = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 117);
                params.put(adRequestId, ad_request_id);
            }
        }


        sendReport(adConfig.getRequestId(), adConfig.getReportSource(), requestId, null, params);
    }

    public static void buildInteractionReportParams(AdConfig adConfig, AdPolicy adPolicy, int buttonNumber) {
        if (adConfig == null || adPolicy == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String uuid = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 81);
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 190), uuid);
        String ad_location_id = adConfig.getPositionId();
        String ad_location_id_str = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 83);
        params.put(ad_location_id_str, ad_location_id);

        String app_name = adConfig.getAppName();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 211), app_name);

        String app_id = adConfig.getAppId();
        params.put(obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 192), app_id);

        String priority = String.valueOf(adConfig.getControlInfo() == null ? -1 : adConfig.getControlInfo().getPriority());
        String priority_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 55);
        params.put(priority_key, priority);

        if (adConfig.getUnifiedRequestId() != null) {
            String unifiedRequestId = adConfig.getUnifiedRequestId();
            String unifiedRequestId_str = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 52);
            params.put(unifiedRequestId_str, unifiedRequestId);
        } else {
            if (adConfig.getRequestId() != null) {
                String ad_request_id = adConfig.getRequestId();
                String adRequestId = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 182);
                params.put(adRequestId, ad_request_id);
            }
        }

        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 194);
        params.put(timeout, timeout_str);

        if (adPolicy.getButtonType() == 1 || adPolicy.getButtonType() == 2) {
            String buttonType = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 172);
            String button = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 104);
            params.put(buttonType, button);
        } else if (adPolicy.getButtonType() == 3 || adPolicy.getButtonType() == 4) {
            String buttonType = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 32);
            String button = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 19);
            params.put(buttonType, button);
        } else if (adPolicy.getButtonType() == 5 || adPolicy.getButtonType() == 6) {
            String buttonType = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 22);
            String button = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 32);
            params.put(buttonType, button);
        }
        String button_name_text = adPolicy.getButtonName();
        String button_name = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 163);
        params.put(button_name, button_name_text);

        String button_number_text = String.valueOf(buttonNumber);
        String button_number = obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 238);
        params.put(button_number, button_number_text);
        params.put(obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 6), obfuscation.runtime.strings.codec.decoder.StringDecoder.decode(new byte[] {}, 134));

        String adAction_key = obfuscation.runtime.strings.codec.decoder.ByteDecoder.decode(new byte[] {}, 168);
        params.put(adAction_key, String.valueOf(adPolicy.getAction()));


        sendReport(adConfig.getRequestId(), adConfig.getReportSource(), "", null, params);

    }

    /**
     * 上报广告事件
     *
     * @param adConfig 广告配置
     * @param adRange 事件范围
     * @param errorCode 错误码
     */
    public static void reportAdEvent(AdConfig adConfig, AdRange adRange, int errorCode) {
        if (adConfig == null || adRange == null) return;

        Map<String, String> params = new HashMap<>();

        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 154), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 150));

        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 71), adConfig.getToken());
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 114), adConfig.getAdId());
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 149), adConfig.getPositionId());
        int adCacheFlag = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheFlag();
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 3), String.valueOf(adCacheFlag));

        if (adConfig.getVideoInfo() != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 144), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 57), adConfig.getImageInfo().getMaterialId());
        }
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 83), String.valueOf(adConfig.getRequestSource()));

        // 按范围类型（1/2、3/4、5/6）写入不同的键值
        if (adRange.getRangeType() == 1 || adRange.getRangeType() == 2) {
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 55), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 19));
        } else if (adRange.getRangeType() == 3 || adRange.getRangeType() == 4) {
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 169), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 241));
        } else if (adRange.getRangeType() == 5 || adRange.getRangeType() == 6) {
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 236), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 118));
        }
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 20), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 52));

        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 106), adRange.getRangeId());

        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 14), String.valueOf(errorCode));

        sendReport(adConfig.getRequestId(), adConfig.getReportType(), "", null, params);
    }

    public static void collectReportParams(AdConfig adConfig, AdModel adModel) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 94), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 89));
        params.putAll(AdUtils2.getPluginInfoMap());

        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 177), adConfig.getAdId());

        if (adConfig.getVideoInfo() != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 11), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 182), adConfig.getImageInfo().getMaterialId());
        }
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 127), adConfig.getPositionId());

        int adCacheFlag = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheFlag();
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 255), String.valueOf(adCacheFlag));
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 144), String.valueOf(adConfig.getRequestSource()));

        String renderTypeValue = AdEventReporter.emptyToDefault(String.valueOf(adConfig.getRenderType()));
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 62), renderTypeValue);

        String reportExtra;
        if (adModel != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 212), String.valueOf(adModel.requestTime));
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 193), String.valueOf(adModel.loadTime));
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 134), String.valueOf(adModel.renderTime));
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 54), String.valueOf(adModel.showTime));
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 112), String.valueOf(adModel.requestType));

            String encryptShow = adModel.encrypted ? String.valueOf(2) : String.valueOf(1);
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 188), encryptShow);

            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 134), String.valueOf(adModel.adSource));

            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 114), String.valueOf(adModel.responseCode));

            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 142), adModel.ext);

            reportExtra = adModel.reportExtra;
            if (adConfig.getAdType() == 9) {
                params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 5), String.valueOf(adModel.rewardState));
            }
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 183), String.valueOf(adModel.loadStatus));
        } else {
            reportExtra = "";
        }


        PostInfo postInfo = adConfig.getDownloadInfo();

        if (postInfo != null && adConfig.isAppAd()) {
            boolean isad = CommonHelper.isAppInstalled(
                    GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            String adflag = isad ? guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 107) : guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 214);
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 220), adflag);
        }

        int showCount = adConfig.getShowCount();
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 42), String.valueOf(showCount));

        int position = adConfig.getIndex();
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 78), String.valueOf(position));

        String advertiser = adConfig.getAdvertiser();
        if (!TextUtils.isEmpty(advertiser)) {
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 172), advertiser);
        }
        if (adConfig.getDownloadInfo() != null) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 146), adConfig.getDownloadInfo().getAppName());
        }

        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getInteractionConfig() != null) {
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 249), guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 9));
            if (adModel != null) {
                String gyroscope = adModel.isGyroscopeEnabled() ? guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 225) : guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 104);
                params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 238), gyroscope);
            }

        } else {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 103), guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 178));
        }

        if (adCacheFlag == 41) {
            if (adConfig.getControlInfo() != null && adConfig.getControlInfo().isCacheable()) {
                params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 164), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 87));
            } else {
                params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 220), guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 98));
            }
        }

        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 146), String.valueOf(AdConstants.currentVersion));
        params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 17), String.valueOf(adConfig.getClickType()));

        if (adConfig.getAdType() == 2) {
            String download = (adModel != null && adModel.getAdInfo() != null) ? String.valueOf(2) : String.valueOf(1);
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 26), download);
        }

        if (adModel != null) {
            BaseAdInfo baseAdInfo = adModel.getAdInfo();

            if (baseAdInfo != null && baseAdInfo.hasAdName()) {
                String adName = Base64.encodeToString(baseAdInfo.getAdName().getBytes(), Base64.NO_WRAP);
                params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 4), adName);
            }

            boolean isDownload = baseAdInfo != null && baseAdInfo.getActionType() == 5;
            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 135), isDownload ? guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 201) : guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 195));

            params.put(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 64), adModel.isPreloaded() ? guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 160) : guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 207));
        }

        if (adConfig.getDownloadInfo() != null && !TextUtils.isEmpty(adConfig.getDownloadInfo().getPackageName())) {
            params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 165), String.valueOf(adConfig.getSampleType()));
        }

        // 解析模式为 1 或 2 时分别记为 2 或 3，其余为 1
        int loadtype = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getParseConfig() != null) {
            int parseMode = adConfig.getControlInfo().getParseConfig().getActionType();
            if (parseMode == 1 || parseMode == 2) {
                loadtype += parseMode;
            }
        }

        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 180), String.valueOf(loadtype));
        final String reportTraceId = adConfig.getRequestId();
        params.put(guard.strings.codec.strings.strings.ByteDecoder.decode(new byte[]{}, 195),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(reportTraceId)));


        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.putControlParam(adConfig, params);
        IdentifierHelper.fillIdParams(params);

        SmallCardAd.putAdTypeParams(adConfig, params);


        AdShowUtils.fillReport(guard.strings.codec.strings.strings.StringDecoder.decode(new byte[]{}, 163), params, adConfig);


        ErrorInfoUtils.putErrorCode(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getReportType(), reportExtra, null, params);

    }



    public static void reportAdStatus(AdConfig adConfig, AdModel adModel, int query) {
        reportAdStatus(adConfig, adModel, query, "");
    }

    public static void reportAdStatus(AdConfig mAdConfig, AdModel mAdModel, int reportType, String eventData) {
        if (mAdConfig == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 79), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 238));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 0), mAdConfig.getPositionId());
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 175), mAdConfig.getAdId());
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 110), mAdConfig.getAppId());
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 134), String.valueOf(mAdConfig.getStyle()));
        if (mAdConfig.getBidInfo() != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 201), mAdConfig.getBidInfo().getPackageName());
        } else if (mAdConfig.getShareInfo() != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 163), mAdConfig.getShareInfo().getPackageName());
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 178), String.valueOf(mAdConfig.getPlayInfo() == null ? -1 : mAdConfig.getPlayInfo().getType()));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 13), String.valueOf(reportType));

        if (mAdModel != null) {
            JSONArray rt = mAdModel.requestTypes;
            if (rt != null) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 168), rt.toString());
            }
            JSONArray muf = mAdModel.materialUrls;
            if (muf != null) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 43), muf.toString());
            }
            JSONArray wuf = mAdModel.widgetUrls;
            if (wuf != null) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 171), wuf.toString());
            }
        }

        BaseAdInfo finalBaseAdInfo = null;
        if (mAdModel != null) {
            finalBaseAdInfo = mAdModel.getAdInfo();
        }
        if (finalBaseAdInfo != null && !TextUtils.isEmpty(finalBaseAdInfo.getTraceData())) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 182), Base64.encodeToString(finalBaseAdInfo.getTraceData().getBytes(), Base64.NO_WRAP));
        }

        if (!TextUtils.isEmpty(eventData)) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 240), eventData);
        }

        if (mAdModel != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 104), String.valueOf(mAdModel.retryCount));
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 176), String.valueOf(mAdModel.retryInterval));
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 248), String.valueOf(mAdModel.requestCount));
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 66), String.valueOf(mAdModel.cacheCount));
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 143), String.valueOf(mAdModel.showCount));
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 118), String.valueOf(mAdModel.loadStatus));
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 3), mAdModel.sdkVersion);
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 254), String.valueOf(mAdModel.isMobileNetwork));
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 180), String.valueOf(mAdModel.networkType));
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 175), String.valueOf(mAdModel.riskLevel));
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 126), String.valueOf(mAdModel.retryReason));
        }

        BaseAdInfo bannerAd = mAdConfig.getBannerAd();
        BaseAdInfo rewardVideoAdInfo = mAdConfig.getRewardAd();
        BaseAdInfo nativeAdInfo = mAdConfig.getFeedAd();
        BaseAdInfo templateAdInfo = mAdConfig.getTemplateAdInfo();
        if ((bannerAd != null && bannerAd.isValid())
                || (rewardVideoAdInfo != null && rewardVideoAdInfo.isValid())
                || (nativeAdInfo != null && nativeAdInfo.isValid())
                || (templateAdInfo != null && templateAdInfo.isValid())) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 33), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 75));
        } else {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 194), stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 150));
        }

        AdDetail adDetail = mAdConfig.getMixInfo();
        if (adDetail != null && adDetail.isEnabled() && adDetail.isShown()) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 198), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 228));
        } else {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 117), stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 80));
        }

        if (mAdModel != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 226), String.valueOf(mAdModel.cacheStatus));
        }

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 154), reportParams), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 186));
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

        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 255), stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 0));
        reportParams.putAll(AdUtils2.getPluginInfoMap());
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 84), mAdConfig.getAppId());
        if (mAdConfig.getBidInfo() != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 240), mAdConfig.getBidInfo().getPackageName());
        } else if (mAdConfig.getShareInfo() != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 69), mAdConfig.getShareInfo().getPackageName());
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 125), String.valueOf(mAdConfig.getInteractionType()));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 50), mAdModel.wakeType);
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 89), String.valueOf(mAdModel.source));
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 144), String.valueOf(mAdModel.requestResult));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 233), String.valueOf(mAdModel.requestResults));
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 48), String.valueOf(mAdModel.renderResult));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 210), String.valueOf(mAdModel.renderResults));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 214), mAdModel.isPromoted ? String.valueOf(2) : String.valueOf(1));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 212), String.valueOf(mAdModel.loadType));
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 57), String.valueOf(mAdModel.muteState));
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 92), String.valueOf(mAdModel.getOpenType()));

        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 149), String.valueOf(mAdConfig.getTemplateType()));
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 224), String.valueOf(mAdConfig.getCacheInfo().getPageType()));

        if (!TextUtils.isEmpty(mAdConfig.getSource())) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 186), mAdConfig.getSource());
        }
        if (mAdConfig.getAdType() == 9) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 81), String.valueOf(mAdModel.templateId));
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 123), NetUtils.encodeParam(String.valueOf(mAdConfig.getWeight())));
        if (mAdConfig.getDownloadInfo() != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 117), mAdConfig.getDownloadInfo().getAppName());
        }

        int playType = -1;
        if (mAdConfig.getPlayInfo() != null) {
            playType = mAdConfig.getPlayInfo().getType();
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 81), String.valueOf(playType));
        if (playType == 41) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 242), mAdModel.isVast ? stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 128) : stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 119));
            if (mAdConfig.getVideoInfo() != null && mAdConfig.getVideoInfo().isThirdParty()) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 99), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 167));
            } else {
                reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 46), stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 190));
            }
        }

        PostInfo postInfo = mAdConfig.getDownloadInfo();
        if (postInfo != null && mAdConfig.isAppAd()) {
            boolean isInstalled = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 48), isInstalled ? stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 36) : stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 228));
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 216), mAdConfig.getAdId());
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 25), String.valueOf(mAdConfig.getStyle()));
        if ((mAdConfig.getAdType() == 5)) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 221), isPlayNetOpen ? String.valueOf(2) : String.valueOf(1));
        }
        if (mAdConfig.getDownloadInfo() != null) {
            if (!TextUtils.isEmpty(mAdConfig.getDownloadInfo().getPackageName())) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 58), String.valueOf(mAdConfig.getButtonStyle()));
            }
        }

        AdDetail adDetail = mAdConfig.getMixInfo();
        if (adDetail != null && adDetail.isEnabled() && adDetail.isShown()) {
            if (!TextUtils.isEmpty(eventData)) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 22), eventData);
            }
            if (reportType != -1) {
                reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 16), String.valueOf(reportType));
            }

            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 34), adDetail.getTitle());
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 238), adDetail.getDescription());
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 252), String.valueOf(adDetail.getStyle()));
        } else {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 200), mAdModel.isPromoted ? String.valueOf(2) : String.valueOf(1));
        }

        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 115), String.valueOf(GalbeTecHelper.from().isInitialized()));
        if (mAdModel.source == 0 && mAdConfig.getAdType() == 2) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 52), String.valueOf(getReportStyle(mAdConfig)));
        }

        if (mAdModel.ext != null) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 218), mAdModel.ext);
        }

        if (mAdConfig.isExposed()) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 245), exposureAdData ? String.valueOf(1) : String.valueOf(0));
        }

        if (mAdConfig.getAdType() == 2) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 201), mAdModel.getAdInfo() != null ? String.valueOf(2) : String.valueOf(1));
        }

        boolean isAppWakeUpAd;
        BaseAdInfo traceTrackDto = mAdModel.getAdInfo();
        if (traceTrackDto != null && traceTrackDto.isValid()) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 27), Base64.encodeToString(traceTrackDto.getTraceData().getBytes(), Base64.NO_WRAP));
        }
        if (traceTrackDto != null && traceTrackDto.getLinkType() == 5) {
            isAppWakeUpAd = true;
        } else {
            isAppWakeUpAd = false;
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 201), isAppWakeUpAd ? stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 128) : stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 230));
        // Cache types 1 and 2 are reported shifted by one; anything else is reported as 1.
        int baseVideoCacheType = 1;
        if (mAdConfig.getVideoInfo() != null && mAdConfig.getVideoInfo().getCacheInfo() != null) {
            int cacheType = mAdConfig.getVideoInfo().getCacheInfo().getCacheType();
            if (cacheType == 1 || cacheType == 2) {
                baseVideoCacheType = cacheType + 1;
            }
        }
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 129), mAdModel.isVideoCached() ? stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 215) : stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 71));
        reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 116), String.valueOf(baseVideoCacheType));

        String reportTime = mAdConfig.getRequestId();
        long duration = System.currentTimeMillis() - parseLeadingLong(reportTime);
        reportParams.put(stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 131), String.valueOf(duration));

        AdViewUtils.putAdInfo(mAdConfig, reportParams);

        if (mAdModel.sourceType == 1005) {
            reportParams.put(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 170), stringcrypt.runtime.codec.impl.core.StringDecoder.decode(new byte[]{}, 114));
        }
        AdUtils.putControlParam(mAdConfig, reportParams);
        IdentifierHelper.fillIdParams(reportParams);
        SmallCardAd.putAdTypeParams(mAdConfig, reportParams);
        AdShowUtils.fillReport(stringcrypt.runtime.codec.impl.core.ByteDecoder.decode(new byte[]{}, 165), reportParams, mAdConfig);
        ErrorInfoUtils.putErrorCode(mAdConfig, mAdModel, reportParams);
        sendReport(mAdConfig.getRequestId(), mAdConfig.getSourceId(), mAdModel.reportTag, null, reportParams);
    }

    /**
     * 广告异步上报
     */
    public static void reportAdAsync(final AdConfig adConfig, final String reportType, final int errorCode) {
        if (adConfig == null) {
            return;
        }

        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<String, String>(8);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 86), encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 94));
                String value = adConfig.getAdId();
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 71), value);
                value = adConfig.getPositionId();
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 159), value);
                value = adConfig.getToken();
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 5), value);
                value = String.valueOf(adConfig.getStyle());
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 177), value);
                if (adConfig.getVideoInfo() != null) {
                    value = adConfig.getVideoInfo().getVideoId();
                    params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 245), value);
                } else if (adConfig.getImageInfo() != null) {
                    value = adConfig.getImageInfo().getMaterialId();
                    params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 185), value);
                }
                value = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getId());
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 225), value);
                value = String.valueOf(adConfig.getSceneType());
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 1), value);
                value = String.valueOf(AdConstants.VERSION);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 196), value);
                value = String.valueOf(errorCode);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 182), value);
                value = AdEventReporter.emptyToDefault(String.valueOf(adConfig.getLoadType()));
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 230), value);
                value = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 229), value);
                // 上报
                reportWithExtras(adConfig.getRequestId(), adConfig.getMediaId(), reportType, null, params);
            }
        });
    }

    public static void reportAdStatus(AdConfig adConfig, String reportUrl, int height, int width) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 128), encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 192));
        String value = adConfig.getAdId();
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 71), value);
        value = adConfig.getToken();
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 16), value);
        value = adConfig.getPositionId();
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 123), value);
        value = String.valueOf(adConfig.getStyle());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 24), value);

        if (adConfig.getVideoInfo() != null) {
            value = adConfig.getVideoInfo().getVideoId();
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 156), value);
        } else if (adConfig.getImageInfo() != null) {
            value = adConfig.getImageInfo().getMaterialId();
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 118), value);
        }
        value = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getId());
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 30), value);

        if (height != -1) {
            value = String.valueOf(height);
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 85), value);
        }
        if (width != -1) {
            value = String.valueOf(width);
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 84), value);
        }

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 238), params),
                encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 160));
        reportInfo.setRequestId(adConfig.getRequestId());
        reportInfo.setReportUrl(reportUrl);
        reportInfo.setMediaId(adConfig.getMediaId());
        AdRecordCache.getInstance().insertRecord(reportInfo);
        ReportManager.getInstance().report(reportInfo);
    }

    public static void reportAdPlayState(AdConfig adConfig, String reportKey, int elapse, boolean isAvailable) {
        if (adConfig == null) {
            return;
        }

        final Map<String, String> params = new HashMap<String, String>();
        String value = encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 119);
        params.put(value, value);
        value = String.valueOf(adConfig.getPlayDuration());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 42), value);
        value = String.valueOf(elapse);
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 225), value);
        if (isAvailable && adConfig.getPlayDuration() > 0) {
            value = String.valueOf(AdUtils.getPlayedTime(adConfig));
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 213), value);
        } else {
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 106), encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 59));
        }
        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), reportKey, null, params);
    }

    public static void reportAdClickEvent(AdConfig adConfig, String clientReportUrl, String serverReportUrl) {
        if (adConfig == null || TextUtils.isEmpty(clientReportUrl)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        String value = encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 100);
        params.put(value, encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 15));
        value = adConfig.getAdId();
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 204), value);
        value = adConfig.getToken();
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 33), value);
        value = adConfig.getPositionId();
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 182), value);
        value = String.valueOf(adConfig.getStyle());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 14), value);
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 119), clientReportUrl);

        value = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getId());
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 185), value);
        if (adConfig.getVideoInfo() != null) {
            value = adConfig.getVideoInfo().getVideoId();
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 99), value);
        } else if (adConfig.getImageInfo() != null) {
            value = adConfig.getImageInfo().getMaterialId();
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 154), value);
        }

        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), serverReportUrl, null, params);
    }

    public static void reportAdShow(AdConfig adConfig, String reportUrl, String inBrowserType, int screenRatioWidth,
                                    int screenRatioHeight, int leftTimeInterval) {
        reportAdInfoWithMap(adConfig, reportUrl, inBrowserType, screenRatioWidth, screenRatioHeight, leftTimeInterval, "", null);
    }

    public static void reportAdComplete(AdConfig adConfig, String reportUrl, String inBrowserType, int screenRatioWidth,
                                        int screenRatioHeight, int leftTimeInterval, int duration,
                                        long closeType, int orientation) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 56), encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 140));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 83), inBrowserType);

        String value = String.valueOf(screenRatioWidth);
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 242), value);

        if (adConfig.isFullScreen()) {
            value = String.valueOf(screenRatioHeight);
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 125), value);
        } else {
            value = String.valueOf(screenRatioHeight);
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 241), value);
        }

        value = String.valueOf(leftTimeInterval);
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 18), value);
        value = String.valueOf(duration);
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 22), value);
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 156), reportUrl);
        value = String.valueOf(closeType);
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 152), value);

        AdConfig2 adConfig2 = adConfig.getControlInfo();
        if (adConfig2 != null) {
            long adTs = adConfig.isPreloaded() ? (System.currentTimeMillis() - adConfig.getLoadStartTime()) : adConfig2.getInsertIndex();
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 40), String.valueOf(adTs));
        }

        PostInfo postInfo = adConfig.getDownloadInfo();
        if (postInfo != null) {
            if (adConfig.isAppAd()) {
                value = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ?
                        encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 118) : encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 28);
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 172), value);
            }
        }

        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);

        value = String.valueOf(AdUtils2.mapType(orientation));
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 221), value);

        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 179), adConfig.isBidAd() ? encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 94) : encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 223));
        AdShowUtils.fillReport(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 125), params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 240),
                params), encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 8));
        reportInfo.setBrowserType(inBrowserType);
        sendReport(reportInfo);
    }

    public static void reportAdPlayProgress(AdConfig adConfig, String reportUrl, String reportKey,
                                            int screenRatioWidth, int screenRatioHeight, int leftTimeInterval,
                                            String inBrowserType, int duration, List<Long> durations) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        if (durations != null && durations.size() > 0) {
            long total = 0;
            for(Long temp : durations) {
                total += temp;
            }
            String value = String.valueOf(total);
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 202), value);
            value = String.valueOf(durations.size());
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 87), value);
        }
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 112), encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 223));
        // 记录视频是否有缓存
        if (adConfig.getAdType() == 9 && adConfig.getVideoInfo() != null  && !TextUtils.isEmpty(adConfig.getVideoInfo().getVideoUrl())) {
            String bid = adConfig.getVideoInfo().getVideoUrl();
            CachedMaterial material = MaterialCache.getInstance().find(bid);
            if (material != null) {
                String value = String.valueOf(ConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getLocalPath(bid)) ? 1 : 0);
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 40), value);
                value = String.valueOf(material.downloadState);
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 249), value);
                value = String.valueOf(material.fileSize);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 235), value);
                value = material.fileName;
                params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 254), value);
            }
        }

        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 243), reportKey);
        String value = adConfig.getPositionId();
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 45), value);
        value = adConfig.getToken();
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 112), value);
        value = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getId());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 123), value);
        value = String.valueOf(duration);
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 28), value);
        value = String.valueOf(adConfig.getRenderType());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 108), value);
        value = String.valueOf(adConfig.getSceneType());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 148), value);
        if (adConfig.getVideoInfo() != null) {
            if (TextUtils.isEmpty(inBrowserType) ? screenRatioWidth == 1 : encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 21).equals(inBrowserType)) {
                value = String.valueOf(screenRatioHeight);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 22), value);
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 115), encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 170));
            } else {
                params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 200), encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 150));
            }

            value = String.valueOf(screenRatioWidth);
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 42), value);

            value = adConfig.getVideoInfo().getVideoId();
            params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 48), value);
        } else if (adConfig.getImageInfo() != null) {
            value = adConfig.getImageInfo().getMaterialId();
            params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 242), value);
        }

        value = String.valueOf(adConfig.getStyle());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 62), value);
        value = String.valueOf(leftTimeInterval);
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 229), value);
        value = String.valueOf(System.currentTimeMillis() - adConfig.getLoadStartTime());
        params.put(encoded.strings.decoder.core.impl.StringDecoder.decode(new byte[]{}, 190), value);
        value = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        params.put(encoded.strings.decoder.core.impl.ByteDecoder.decode(new byte[]{}, 145), value);
        AdUtils.putControlParam(adConfig, params);
        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), reportUrl, null, params);
    }

    public static void reportAdInfoWithMap(AdConfig adConfig, String source, String errorInfor, int addType, int adCount, int errorCode, String locationReposted, Map<String, String> map) {
        if (adConfig == null) {
            return;
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 57), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 215));
        String errorInfor2 = errorInfor;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 142), errorInfor2);
        String appName = adConfig.getAppName();
        String adPackage = appName;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 168), adPackage);
        String sourceAppend = adConfig.getAdIdentifier();
        String inspectTime = sourceAppend;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 7), inspectTime);
        String drawForInnerVideo = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType());
        String style = drawForInnerVideo;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 22), style);
        String errorCodeStr = String.valueOf(adConfig.getClickType());
        String errorCodeStr2 = errorCodeStr;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 144), errorCodeStr2);
        if (adConfig.getBidInfo() != null) {
            // without a location, the add type decides which entry is written
            if (TextUtils.isEmpty(locationReposted) ? addType == 1 : obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 247).equals(locationReposted)) {
                String sdkVersion = String.valueOf(adCount);
                String inspectStartTime = sdkVersion;
                infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 121), inspectStartTime);
                infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 129), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 167));
            } else {
                infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 253), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 8));
            }
            String errorInfor3 = String.valueOf(addType);
            infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 23), errorInfor3);
            String appName2 = adConfig.getBidInfo().getAppName();
            String adPackage2 = appName2;
            infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 104), adPackage2);
        } else if (adConfig.getImageInfo() != null) {
            String url = adConfig.getImageInfo().getUrl();
            String iconSrc = url;
            infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 221), iconSrc);
        }
        String adSourceType = String.valueOf(adConfig.getSceneType());
        String sdkInnerVersion = adSourceType;
        infoMap.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 67), sdkInnerVersion);
        String duration = String.valueOf(adConfig.getTimeout());
        String duration2 = duration;
        infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 217), duration2);
        String errorCodeStr3 = String.valueOf(errorCode);
        String errorCodeStr4 = errorCodeStr3;
        infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 255), errorCodeStr4);
        String showTime = String.valueOf(System.currentTimeMillis() - adConfig.getValidTime());
        String showTime2 = showTime;
        infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 175), showTime2);
        String timeCost = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey()));
        String timeCost2 = timeCost;
        infoMap.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 152), timeCost2);
        if (map != null) {
            Map<String, String> map2 = map;
            infoMap.putAll(map2);
        }
        AdUtils.putControlParam(adConfig, infoMap);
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
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 84), obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 11));
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 164), adSource);
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 6), String.valueOf(adReport));
            if (1 == adReport) {
                result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 136), String.valueOf(adSlotId));
                result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 52), String.valueOf(bidToken));
            }
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 170), String.valueOf(adConfig.getSceneType()));
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 248), duration);
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 166), position);
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 36), result), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 4));
            String cacheKey = adConfig.getTitle();
            String title = cacheKey;
            adReportInfo.setTitle(title);
            String appName = adConfig.getCacheKey();
            String packageName = appName;
            adReportInfo.setAppName(packageName);
            String adInfo = adSource;
            adReportInfo.setExtra(adInfo);
            sendReport(adReportInfo);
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
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 147), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 240));
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 179), adInfo);
            String adPackage = adConfig.getFormatType();
            String shortFormVideo = adPackage;
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 30), shortFormVideo);
            String title = adConfig.getAppName();
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 10), title);
            String cacheKey = adConfig.getAdIdentifier();
            String source = cacheKey;
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 2), source);
            String adCount = String.valueOf(adConfig.getCacheInfo().getType());
            String nativeOrPortrait = adCount;
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 54), nativeOrPortrait);
            AppInfo bidInfo = adConfig.getBidInfo();
            if (bidInfo != null) {
                String url = obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 79);
                String template = adConfig.getBidInfo().getAppName();
                result.put(url, template);
            } else {
                String bidId = obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 242);
                String imageSign2 = adConfig.getImageInfo().getUrl();
                result.put(bidId, imageSign2);
            }
            String route = String.valueOf(adConfig.getTimeout());
            String cache = route;
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 72), cache);
            String statEvent = AdReportInfo.appendReportParams(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 79), result);
            String shortFormVideo2 = obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 54);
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
            sendReport(adReportInfo);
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
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 189), obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 145));
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 232), adSource);
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 20), sdkInnerVersion);
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 166), errorCodeStr);
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 130), String.valueOf(addType));
            if (addType == 0) {
                String whetherCallBack = String.valueOf(targetSdk);
                String ad = whetherCallBack;
                result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 223), ad);
            }
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 45), String.valueOf(adConfig.getSceneType()));
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 176), result), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 87));
            String icon = adConfig.getTitle();
            String video = icon;
            adReportInfo.setTitle(video);
            String url = adConfig.getCacheKey();
            String position = url;
            adReportInfo.setAppName(position);
            adReportInfo.setExtra(adSource);
            sendReport(adReportInfo);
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
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 224), obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 189));
        result.putAll(AdUtils2.getPluginInfoMap());
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 159), adSource);
        String state2 = adConfig.getAppName();
        String plugin = state2;
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 55), plugin);
        String adc = adConfig.getAdIdentifier();
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 113), adc);
        String style = String.valueOf(state);
        String template = style;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 57), template);
        AppInfo row = adConfig.getBidInfo();
        String str2 = "";
        if (row != null) {
            String adLink = obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 108);
            String position = adConfig.getBidInfo() != null ? adConfig.getBidInfo().getAppName() : str2;
            String sdkVersionName = position;
            result.put(adLink, sdkVersionName);
            String adType = String.valueOf(1);
            String url2 = adType;
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 52), url2);
        } else if (adConfig.getImageInfo() != null) {
            String duration = obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 58);
            String src = adConfig.getImageInfo() != null ? adConfig.getImageInfo().getUrl() : str2;
            String feedType = src;
            result.put(duration, feedType);
        }
        String imageIconList = String.valueOf(adConfig.getTimeout());
        String sdkInnerVersion = imageIconList;
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 253), sdkInnerVersion);
        String shortFormVideo = String.valueOf(cols);
        String rows2 = shortFormVideo;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 254), rows2);
        String adInfo = String.valueOf(rows);
        String row3 = adInfo;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 3), row3);
        String childPosition = String.valueOf(context);
        String item = childPosition;
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 111), item);
        String mixLayoutWidth = String.valueOf(adid);
        String adConfSid = mixLayoutWidth;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 213), adConfSid);
        String adMixType = String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType());
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 65), adMixType);
        String skipInfo = String.valueOf(adConfig.getTimeout());
        String duration2 = skipInfo;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 42), duration2);
        if (adConfig.getStyle() == 9) {
            String landscape = String.valueOf(adConfig.getSceneType());
            String gravity = landscape;
            result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 61), gravity);
        }
        if (!TextUtils.isEmpty(whetherCallBack)) {
            String longForm = Base64.encodeToString(whetherCallBack.getBytes(), 2);
            result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 59), longForm);
        }
        if (adConfig.getStyle() == 9) {
            AdDetail adDetail = adConfig.getMixInfo();
            if (adDetail != null) {
                String package2 = obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 146);
                String adCount = adDetail.isAutoPlay() ? String.valueOf(1) : String.valueOf(0);
                result.put(package2, adCount);
            }
        }
        String currentTime = String.valueOf(System.currentTimeMillis() - adConfig.getStartTime());
        String str4 = currentTime;
        result.put(obfuscation.runtime.strings.codec.impl.ByteDecoder.decode(new byte[]{}, 206), str4);
        String plid = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getCacheKey()));
        String timeCost = plid;
        result.put(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 157), timeCost);
        AdViewUtils.putAdInfo(adConfig, result);
        IdentifierHelper.fillIdParams(result);
        AdShowUtils.fillReport(obfuscation.runtime.strings.codec.impl.StringDecoder.decode(new byte[]{}, 205), result, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, result);
        String report = adConfig.getCacheKey();
        String title1 = report;
        String title = adConfig.getTitle();
        String title2 = title;
        sendReport(title1, title2, source, null, result);
    }

    public static void reportAdWithState(AdConfig adConfig,
            String actionType, String posId, String pt, String type, String title, String eventTime) {
        if (adConfig == null) return;

        NamedValue deepLink = adConfig.getLandingInfo();
        boolean isDeeplink = deepLink != null && 1 == deepLink.getValue();
        AdExtraInfo adExtraInfo = adConfig.getImageInfo();
        AppInfo appInfo = adConfig.getBidInfo();
        String appName = adExtraInfo != null ? adExtraInfo.getName() : "";
        appName = appInfo != null ? appInfo.getAppName() : appName;
        Map<String, String> params = new HashMap<>();
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 162), protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 51));
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 57), adConfig.getPositionId());
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 88), posId);
        if (protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 114).equals(pt)) {
            params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 48), title);
        }
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 247), eventTime);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 226), adConfig.getAdId());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 223), adConfig.getCacheKey());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 210), appName);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 8), String.valueOf(adConfig.getSubType()));
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 245), String.valueOf(isDeeplink ? 1 : 0));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 192), pt);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 0), type);
        sendReport(adConfig.getAppName(), adConfig.getTitle(), actionType, null, params);
    }

    public static void reportAdWithCacheInfo(AdConfig adConfig, String eventType, String posId, String pt, long duration, String adMediaUrl) {
        if (adConfig == null) return;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(adMediaUrl)) {
            CachedMaterial material = MaterialCache.getInstance().get(adMediaUrl);
            if (null != material) {
                String is = String.valueOf(ConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getPath(adMediaUrl)) ? 1 : 0);
                params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 64), is);

                String duration2 = String.valueOf(material.size);
                params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 114), duration2);

                String size = String.valueOf(material.status);
                params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 253), size);
            }
        }

        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 122), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 211));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 160), posId);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 187), adConfig.getCacheKey());
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 98), String.valueOf(duration));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 33), adConfig.getAdId());
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 191), adConfig.getBidInfo() != null ? adConfig.getBidInfo().getAppName() : "");
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 45), String.valueOf(adConfig.getAdType()));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 217), pt);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 50), String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCode()));
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 236), params), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 223));
        info.setTitle(adConfig.getTitle());
        info.setAppName(adConfig.getAppName());
        info.setName(eventType);
        info.setExtra(posId);
        sendReport(info);
    }

    public static void reportAdWithExtras(AdConfig adConfig, String eventType, String posId, String pt, String adMediaUrl) {
        if (adConfig == null) return;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(adMediaUrl)) {
            CachedMaterial material = MaterialCache.getInstance().get(adMediaUrl);
            if (null != material) {
                String is = String.valueOf(ConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getPath(adMediaUrl)) ? 1 : 0);
                params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 182), is);

                String duration = String.valueOf(material.size);
                params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 32), duration);

                String size = String.valueOf(material.status);
                params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 81), size);
            }
        }

        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 67), protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 227));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 144), posId);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 134), adConfig.getCacheKey());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 95), adConfig.getAdId());
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 102), adConfig.getBidInfo() != null ? adConfig.getBidInfo().getAppName() : "");
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 111), String.valueOf(adConfig.getAdType()));
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 199), pt);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 90), String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCode()));
        AdUtils.putControlParam(adConfig, params);
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 21), params), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 148));
        info.setTitle(adConfig.getTitle());
        info.setAppName(adConfig.getAppName());
        info.setName(eventType);
        info.setExtra(posId);
        sendReport(info);
    }

    public static void reportAdWithParams(AdConfig adConfig, String eventType, Map<String, String> reportParams) {
        if (adConfig == null) return;
        Map<String, String> params = new HashMap<>();
        if (reportParams != null) params.putAll(reportParams);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 177), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 88));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 43), adConfig.getPositionId());
        params.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 151), adConfig.getAdId());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 239), adConfig.getCacheKey());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 142), String.valueOf(adConfig.getAdType()));
        if (null != adConfig.getBidInfo()) {
            params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 185), adConfig.getBidInfo().getAppName());
        } else if (null != adConfig.getImageInfo()) {
            params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 199), adConfig.getImageInfo().getName());
        }
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 82), String.valueOf(adConfig.getCacheInfo().getCode()));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 86), String.valueOf(AdConstants.code));
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 19), params), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 116));
        info.setAppName(adConfig.getAppName());
        info.setName(eventType);
        info.setTitle(adConfig.getTitle());
        AdRecordCache.getInstance().insertRecord(info);
        ReportManager.getInstance().report(info);
    }

    public static void reportAdWithTimings(AdConfig adConfig, String clickType, String url, String eventType, String appName, long downTs, long upTs, long duration) {
        Map<String, String> params = new HashMap<>();
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 103), protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 61));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 134), String.valueOf(adConfig.getAdType()));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 24), url);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 40), clickType);
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 30), adConfig.getCacheKey());
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 250), String.valueOf(downTs));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 109), String.valueOf(upTs));
        params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 140), String.valueOf(duration));
        if (adConfig.getBidInfo() != null) {
            params.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 84), adConfig.getBidInfo().getAppName());
        }
        sendReport(appName, eventType, null, null, params);
    }

    public static void reportAdWithEncodedContent(AdConfig adConfig, String actionType, String info, String detail, String adMediaUrl, String clickType, String url, String position, String json, String title) {
        if (adConfig == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 150), position);
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 244), info);
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 105), url);
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 166), detail);
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 83), adMediaUrl);
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 59), clickType);
        String extra = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 247), extra);
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 168), title);
        String cn = protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 18);
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 104), cn);
        String positionId = adConfig.getPositionId();
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 241), positionId);
        String adId = adConfig.getAdId();
        map.put(protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 18), adId);
        String key = adConfig.getCacheKey();
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 122), key);
        String adType = String.valueOf(adConfig.getAdType());
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 219), adType);
        if (null != adConfig.getBidInfo()) {
            String appName = adConfig.getBidInfo().getAppName();
            String appNameKey = protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 22);
            map.put(appNameKey, appName);
        } else if (null != adConfig.getImageInfo()) {
            String title1 = adConfig.getImageInfo().getName();
            String titleKey = protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 114);
            map.put(titleKey, title1);
        }
        String code = String.valueOf(adConfig.getCacheInfo().getCode());
        String codeKey = protection.strings.codec.runtime.impl.StringDecoder.decode(new byte[]{}, 236);
        map.put(codeKey, code);

        String sdkCode = "" + AdConstants.code;
        map.put(protection.strings.codec.runtime.impl.ByteDecoder.decode(new byte[]{}, 53), sdkCode);
        sendReport(adConfig.getAppName(), adConfig.getTitle(), actionType, null, map);
    }

    public static void reportAdPlayEvent(AdConfig adConfig, boolean primary, int code) {
        // Primary events use type 1 and the code resolver, others type 2 and the text resolver.
        reportAdPlayEvent(adConfig, primary ? 1 : 2, adConfig == null ? 0 : primary ? AdUtils.getAppStatus(GalbeTecHelper.from().getContext(), adConfig) : AdUtils.getInstallState(GalbeTecHelper.from().getContext(), adConfig), code);
    }

    public static void reportAdStatus(AdConfig adParams, boolean isClick, int ecmpCont, int errorCode, int subCode, String subMsg, String requestId) {

        if (adParams == null || TextUtils.isEmpty(adParams.getClickUrl())) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 70), secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 121));
        String formatType = adParams.getFormatType();
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 218), formatType);
        String adIdentifier = adParams.getAdIdentifier();
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 204), adIdentifier);
        String appName = adParams.getAppName();
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 170), appName);
        String timeout = String.valueOf(adParams.getTimeout());
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 154), timeout);
        if (!TextUtils.isEmpty(adParams.getSubId())) {
            String subId = String.valueOf(adParams.getSubId());
            params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 216), subId);
        }
        String cache = String.valueOf(adParams.getCacheInfo() == null ? -1 : adParams.getCacheInfo().getCode());
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 254), cache);

        if (adParams.getBidInfo() != null) {
            String reqId = adParams.getBidInfo().getReqId();
            params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 85), reqId);
        } else if (adParams.getImageInfo() != null) {
            String materialId = adParams.getImageInfo().getMaterialId();
            params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 62), materialId);
        }

        if (isClick) {
            params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 64), secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 236));
            if (adParams.getEcpm() == 2) {
                String ecmp = String.valueOf(ecmpCont);
                params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 125), ecmp);
            } else {
                String isWin = String.valueOf(adParams.getWeight());
                params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 119), isWin);
            }
            if (adParams.getEcpm() == 2) {
                if (ecmpCont <= 0 || ecmpCont > adParams.getWeight()) {
                    String errorInfo = String.valueOf(10001);
                    params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 218), errorInfo);
                }
            }
        } else {
            params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 192), secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 147));
            if (errorCode != -1) {
                String source = String.valueOf(errorCode);
                params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 41), source);
            }

            if (ecmpCont != -1) {
                String ecmpStr = String.valueOf(ecmpCont);
                params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 210), ecmpStr);
            }

            if (subCode != -1) {
                String subCodeStr = String.valueOf(subCode);
                params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 101), subCodeStr);
            }

            if (!TextUtils.isEmpty(subMsg)) {
                params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 244), subMsg);
            }
        }
        String playTime = String.valueOf(adParams.getWeight());
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 0), playTime);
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
                    if (deepLink.contains(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 236))) {
                        String errorInfo = String.valueOf(10001);
                        errorInfo = NetUtils.encodeParam(errorInfo);
                        deepLink = deepLink.replace(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 222), errorInfo);
                    }
                }
            }

        } else {
            if (deepLink.contains(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 126))) {
                if (clickType < 1 || clickType > 3) {
                    clickType = 10001;
                }
                String clickTypeStr = String.valueOf(clickType);
                clickTypeStr = NetUtils.encodeParam(clickTypeStr);
                deepLink = deepLink.replace(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 59), clickTypeStr);
            }
        }

        if (deepLink.contains(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 62))) {
            String indexStr = String.valueOf(ecmpCount);
            String encodeIndex = NetUtils.encodeParam(indexStr);
            deepLink = deepLink.replace(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 177), encodeIndex);
        }

        AdReportInfo deepReportParams = new AdReportInfo(deepLink, secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 76));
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
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 255), secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 168));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 105), type);
        String adCount = String.valueOf(adIndex);
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 252), adCount);
        String adModel = String.valueOf(2);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 30), adModel);
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 81), adError.getADID());
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 7), adError.getToken());
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 216), adError.getMaterialsIDs());
        String ecpmStr = String.valueOf(ecpm);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 92), ecpmStr);
        String errorCode = String.valueOf(adError.getErrorCode());
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 192), errorCode);
        String position = String.valueOf(subType);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 128), position);
        String scene = String.valueOf(webView);
        params.put(hasCache ? secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 48) : secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 60), scene);
        String source = String.valueOf(spend);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 205), source);
        if (!secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 88).equals(type)) {
            secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 235).equals(type);
        }

        String cacheTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adError.getRequestId()));
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 114), cacheTime);

        long limitTime = getTimeoutForKey(type);
        String aLimitTime = String.valueOf(limitTime);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 197), aLimitTime);
        params.put(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 60), secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 140));
        params.put(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 224), secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 90));
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(secure.text.codec.impl.core.StringDecoder.decode(new byte[]{}, 155));
        reportParams.setSourceType(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 6));
        if (40218 != adError.getErrorCode() &&
                (adError.getSubCode() < 1 || adError.getSubCode() > 18)) {
            reportParams.setExtraInfo(String.valueOf(-99));
            reportParams.setExtraData(adError.getErrorMsg());
        } else {
            reportParams.setExtraInfo(String.valueOf(adError.getSubCode()));
            reportParams.setExtraData(adError.getSubMsg());
        }
        AdShowUtils.fillReport(secure.text.codec.impl.core.ByteDecoder.decode(new byte[]{}, 4), params, null);
        sendReport(adError.getRequestId(), slotId, requestId, reportParams.toJson(), params);
    }

    public static void sendRequest(final AdReportInfo adReportInfo) {
        sendReport(adReportInfo);
    }

    public static void reportAdResult(final AdModel adPage, final AdConfig adIndex, final int ecpmCount,
                                      final int ecpm, final int mixdownCount, final int waterfallsCount, String adSource, String requestId, int errorCode) {
        reportAdEvent(adPage, adIndex, ecpmCount, ecpm, mixdownCount, waterfallsCount, adSource, requestId, errorCode, null);
    }

    public static void reportAdEvent(AdModel adModel, AdConfig config, int appInitStatus, int eventType, int height,
                                     int width, String splashOrientation, String from, int startShowEnable, Map<String, String> extraParams) {
        if (null == config) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        map.put(AltTextDecoder.decode(new byte[]{}, 125), TextDecoder.decode(new byte[]{}, 65));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(AltTextDecoder.decode(new byte[]{}, 84), splashOrientation);
        String appName = config.getAppName();
        map.put(TextDecoder.decode(new byte[]{}, 170), appName);
        String adIfNo = config.getAdIdentifier();
        map.put(AltTextDecoder.decode(new byte[]{}, 219), adIfNo);
        if (config.getControlCount() == 1) {
            map.put(AltTextDecoder.decode(new byte[]{}, 226), AltTextDecoder.decode(new byte[]{}, 86));
        }
        if (config.getBidInfo() != null) {
            String fromType = config.getBidInfo().getFromType();
            map.put(AltTextDecoder.decode(new byte[]{}, 30), fromType);
            String price = String.valueOf(1);
            map.put(TextDecoder.decode(new byte[]{}, 32), price);
        } else if (config.getImageInfo() != null) {
            String price = config.getImageInfo().getPrice();
            map.put(TextDecoder.decode(new byte[]{}, 47), price);
        }
        int cacheState = -1;
        if (config.getCacheInfo() != null) {
            cacheState = config.getCacheInfo().getCacheState();
        }
        String cacheStateStr = String.valueOf(cacheState);
        map.put(AltTextDecoder.decode(new byte[]{}, 17), cacheStateStr);
        if (cacheState == 41) {
            if (null != adModel) {
                boolean usedCache = AdInfoUtil.isAdCached(config);
                map.put(TextDecoder.decode(new byte[]{}, 20), usedCache ? TextDecoder.decode(new byte[]{}, 182) : AltTextDecoder.decode(new byte[]{}, 19));
            }
            if (config.getControlInfo() != null && config.getControlInfo().isCacheable()) {
                map.put(AltTextDecoder.decode(new byte[]{}, 32), TextDecoder.decode(new byte[]{}, 103));
            } else {
                map.put(TextDecoder.decode(new byte[]{}, 155), AltTextDecoder.decode(new byte[]{}, 255));
            }
        }
        if (config.getControlInfo() != null && (config.getControlInfo().getExtraConfig() != null)) {
            map.put(AltTextDecoder.decode(new byte[]{}, 247), TextDecoder.decode(new byte[]{}, 194));
        } else {
            map.put(AltTextDecoder.decode(new byte[]{}, 35), AltTextDecoder.decode(new byte[]{}, 207));
        }
        String timeOut = String.valueOf(config.getTimeout());
        map.put(TextDecoder.decode(new byte[]{}, 233), timeOut);
        String zOrder = String.valueOf(appInitStatus);
        map.put(AltTextDecoder.decode(new byte[]{}, 198), zOrder);
        String width_layer = String.valueOf(eventType);
        map.put(TextDecoder.decode(new byte[]{}, 91), width_layer);
        String height_layer = String.valueOf(height);
        map.put(AltTextDecoder.decode(new byte[]{}, 68), height_layer);
        String cacheTime = String.valueOf(width);
        map.put(AltTextDecoder.decode(new byte[]{}, 204), cacheTime);
        String showLayer = String.valueOf(startShowEnable);
        map.put(TextDecoder.decode(new byte[]{}, 73), showLayer);
        String cn;
        if (config.isExposed()) {
            cn = String.valueOf(AdConstants.REPORT_VALUE);
            map.put(AltTextDecoder.decode(new byte[]{}, 140), cn);
        } else {
            cn = String.valueOf(AdConstants.REPORT_VALUE);
            map.put(TextDecoder.decode(new byte[]{}, 245), cn);
        }
        if (adModel != null) {
            BaseAdInfo baseAd = adModel.getAdInfo();
            if (baseAd != null && baseAd.hasJson()) {
                String json = baseAd.getJson();
                String b64 = Base64.encodeToString(json.getBytes(), 2);
                map.put(AltTextDecoder.decode(new byte[]{}, 107), b64);
            }
        }
        // delay types 1 and 2 are reported as 2 and 3, anything else as 1
        int delayTime = 1;

        if (config.getControlInfo() != null && config.getControlInfo().getDelayConfig() != null) {
            int delayType = config.getControlInfo().getDelayConfig().getActionType();
            if (delayType == 1 || delayType == 2) {
                delayTime = delayType + 1;
            }
        }
        String delayTimeStr = String.valueOf(delayTime);
        map.put(TextDecoder.decode(new byte[]{}, 78), delayTimeStr);
        String clickType = String.valueOf(config.getClickType());
        map.put(TextDecoder.decode(new byte[]{}, 167), clickType);
        AdDetail adDetail = config.getMixInfo();
        if (adDetail != null && adDetail.isEnabled() && adDetail.isValid()) {
            String textString = adDetail.getText();
            map.put(TextDecoder.decode(new byte[]{}, 217), textString);
            String image = adDetail.getImageUrl();
            map.put(AltTextDecoder.decode(new byte[]{}, 161), image);
            String animalCanResize = String.valueOf(adDetail.getAnimationType());
            map.put(TextDecoder.decode(new byte[]{}, 54), animalCanResize);
        }
        long currentTime = System.currentTimeMillis();
        String cacheRemain = String.valueOf(currentTime - parseLeadingLong(config.getCacheKey()));
        map.put(AltTextDecoder.decode(new byte[]{}, 236), cacheRemain);
        String expireRemain = String.valueOf(currentTime - config.getStartTime());
        map.put(AltTextDecoder.decode(new byte[]{}, 253), expireRemain);

        AdConfig2 controlInfo = config.getControlInfo();
        PostInfo postInfo = config.getDownloadInfo();
        if (null != controlInfo) {
            if (null != postInfo) {
                String skipPosition = String.valueOf(controlInfo.getSkipPosition());
                map.put(AltTextDecoder.decode(new byte[]{}, 174), skipPosition);
                String widthRatio = String.valueOf(controlInfo.getWidthRatio());
                map.put(TextDecoder.decode(new byte[]{}, 59), widthRatio);
                String pkgName = String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName()));
                map.put(AltTextDecoder.decode(new byte[]{}, 30), pkgName);
            }
        }

        if (null != postInfo && config.isNativeVideo()) {
            String aa = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ? AltTextDecoder.decode(new byte[]{}, 129) : TextDecoder.decode(new byte[]{}, 136);
            map.put(TextDecoder.decode(new byte[]{}, 158), aa);
        }

        if (null != controlInfo) {
            if (config.isReady()) {
                String cacheTime2 = String.valueOf(System.currentTimeMillis() - config.getLastRequestTime());
                map.put(TextDecoder.decode(new byte[]{}, 175), cacheTime2);
            } else {
                String cacheTime2 = String.valueOf(controlInfo.getInsertIndex());
                map.put(TextDecoder.decode(new byte[]{}, 175), cacheTime2);
            }
        }

        AdViewUtils.putAdInfo(config, map);

        AdUtils.putControlParam(config, map);

        IdentifierHelper.fillIdParams(map);
        if (null != adModel) {
            boolean usedCache = AdInfoUtil.isAdCached(config);
            map.put(AltTextDecoder.decode(new byte[]{}, 207), usedCache ? TextDecoder.decode(new byte[]{}, 84) : TextDecoder.decode(new byte[]{}, 52));
        }
        SmallCardAd.putAdMeta(config, map);

        String ea = config.isPreloaded() ? TextDecoder.decode(new byte[]{}, 200) : TextDecoder.decode(new byte[]{}, 250);
        map.put(TextDecoder.decode(new byte[]{}, 140), ea);

        AdShowUtils.fillReport(TextDecoder.decode(new byte[]{}, 40), map, config);
        ErrorInfoUtils.putStatusCode(config, map);


        String appendParams = AdReportInfo.appendReportParams(AltTextDecoder.decode(new byte[]{}, 201), map);
        AdReportInfo info = new AdReportInfo(appendParams, AltTextDecoder.decode(new byte[]{}, 127));
        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());
        info.setName(from);
        info.setPageNum(config.getShowType());
        AdReportUtil2.sendReport(info);

    }

    public static void reportAdResult(AdModel adModel, AdConfig config, int style, int materialType, String from, String splashOrientation,
                                      int subSource, long materialTypeInt, String result, int startShowEnable) {
        if (null == config) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(TextDecoder.decode(new byte[]{}, 174), TextDecoder.decode(new byte[]{}, 127));
        map.putAll(AdUtils2.getPluginInfoMap());
        if (config.getControlCount() == 1) {
            map.put(AltTextDecoder.decode(new byte[]{}, 126), AltTextDecoder.decode(new byte[]{}, 128));
        }
        map.put(AltTextDecoder.decode(new byte[]{}, 231), splashOrientation);
        String appName = config.getAppName();
        map.put(TextDecoder.decode(new byte[]{}, 7), appName);
        String adIfNo = config.getAdIdentifier();
        map.put(TextDecoder.decode(new byte[]{}, 104), adIfNo);
        String reuqestTime = String.valueOf(materialTypeInt);
        map.put(TextDecoder.decode(new byte[]{}, 168), reuqestTime);
        String zOrder = String.valueOf(startShowEnable);
        map.put(AltTextDecoder.decode(new byte[]{}, 213), zOrder);
        String centerSoaltpx;
        if (config.isExposed()) {
            centerSoaltpx = String.valueOf(result);
            map.put(TextDecoder.decode(new byte[]{}, 224), centerSoaltpx);
        } else {
            centerSoaltpx = String.valueOf(result);
            map.put(TextDecoder.decode(new byte[]{}, 249), centerSoaltpx);
        }
        String cacheTime = String.valueOf(config.getCacheInfo().getCacheState());
        map.put(TextDecoder.decode(new byte[]{}, 131), cacheTime);
        String _timeout;
        if (config.getBidInfo() != null) {
            _timeout = String.valueOf(1);
            map.put(TextDecoder.decode(new byte[]{}, 92), _timeout);
            _timeout = config.getBidInfo().getFromType();
            map.put(AltTextDecoder.decode(new byte[]{}, 224), _timeout);
        } else if (config.getImageInfo() != null) {
            _timeout = config.getImageInfo().getPrice();
            map.put(AltTextDecoder.decode(new byte[]{}, 203), _timeout);
        }
        if (config.getStyle() == 2) {
            String style2 = String.valueOf(style);
            map.put(AltTextDecoder.decode(new byte[]{}, 237), style2);
            if (style == 2) {
                String leftSoaltpx = String.valueOf(materialType);
                map.put(TextDecoder.decode(new byte[]{}, 22), leftSoaltpx);
            }
            String material_type = (adModel == null || adModel.getAdInfo() == null) ? String.valueOf(1) : String.valueOf(2);
            map.put(AltTextDecoder.decode(new byte[]{}, 210), material_type);
        }
        if (adModel != null) {
            BaseAdInfo baseAd = adModel.getAdInfo();
            if (baseAd != null && baseAd.hasJson()) {
                String json = baseAd.getJson();
                String b64 = Base64.encodeToString(json.getBytes(), 2);
                map.put(TextDecoder.decode(new byte[]{}, 103), b64);
            }
        }
        AdConfig2 controlInfo = config.getControlInfo();
        PostInfo postInfo = config.getDownloadInfo();
        if (null != controlInfo) {
            if (null != postInfo) {
                String skipPosition = String.valueOf(controlInfo.getSkipPosition());
                map.put(TextDecoder.decode(new byte[]{}, 153), skipPosition);
                String widthRatio = String.valueOf(controlInfo.getWidthRatio());
                map.put(AltTextDecoder.decode(new byte[]{}, 245), widthRatio);
                String pkgName = String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName()));
                map.put(AltTextDecoder.decode(new byte[]{}, 82), pkgName);
            }
        }

        if (null != postInfo && config.isNativeVideo()) {
            String aa = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ? TextDecoder.decode(new byte[]{}, 232) : AltTextDecoder.decode(new byte[]{}, 63);
            map.put(AltTextDecoder.decode(new byte[]{}, 247), aa);
        }

        String timeOut = String.valueOf(config.getTimeout());
        map.put(AltTextDecoder.decode(new byte[]{}, 27), timeOut);
        String templateStyle = String.valueOf(getReportStyle(config));
        map.put(TextDecoder.decode(new byte[]{}, 28), templateStyle);
        long currentTime = System.currentTimeMillis();
        String cacheRemain = String.valueOf(currentTime - parseLeadingLong(config.getCacheKey()));
        map.put(TextDecoder.decode(new byte[]{}, 222), cacheRemain);
        String expireRemain = String.valueOf(currentTime - config.getStartTime());
        map.put(TextDecoder.decode(new byte[]{}, 45), expireRemain);

        if (config.isReady()) {
            String cacheTime2 = String.valueOf(System.currentTimeMillis() - config.getLastRequestTime());
            map.put(AltTextDecoder.decode(new byte[]{}, 97), cacheTime2);
        } else if (null != controlInfo) {
            String cacheTime2 = String.valueOf(config.getControlInfo().getInsertIndex());
            map.put(AltTextDecoder.decode(new byte[]{}, 97), cacheTime2);
        }

        AdViewUtils.putAdInfo(config, map);

        AdUtils.putControlParam(config, map);

        IdentifierHelper.fillIdParams(map);

        SmallCardAd.putAdMeta(config, map);

        String ea = config.isPreloaded() ? AltTextDecoder.decode(new byte[]{}, 41) : AltTextDecoder.decode(new byte[]{}, 76);
        map.put(AltTextDecoder.decode(new byte[]{}, 176), ea);

        AdShowUtils.fillReport(TextDecoder.decode(new byte[]{}, 255), map, config);
        ErrorInfoUtils.putStatusCode(config, map);

        String appendParams = AdReportInfo.appendReportParams(AltTextDecoder.decode(new byte[]{}, 8), map);
        AdReportInfo info = new AdReportInfo(appendParams, AltTextDecoder.decode(new byte[]{}, 138));
        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());
        info.setName(from);
        info.setExtra(splashOrientation);
        AdReportUtil2.sendReport(info);
    }

    public static void reportAdWithParams(AdModel adModel, AdConfig config,
                                           AdParams adParams, int style, int materialType, String from,
                                           long materialTypeInt, String result, int startShowEnable) {
        if (null == adParams) {
            return;
        }
        AdReportUtil2.reportAdResult(adModel, config, style, materialType, adParams.getSourceAppend(), from,
                adParams.getSplashOrientation(), materialTypeInt, result, startShowEnable);
    }

    public static void reportEvent(String from, int result) {
        reportAppInit(from, result, 2);
    }

    public static void reportAppInit(String appId, int code, int type) {

        Map<String, String> params;
        try {
            params = new HashMap<>();
            params.put(StringCipher.decode(new byte[]{}, 238), StringCipher.decode(new byte[]{}, 148));
            params.put(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 102), appId);
        } catch (Exception e) {
            return;
        }

        // stop reporting as soon as the init watcher of this type can not be read
        String key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 115);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getAppId());
        } catch (Exception e) {
            return;
        }


        key = StringCipher.decode(new byte[]{}, 26);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getPackageName());
        } catch (Exception e) {
            return;
        }

        key = StringCipher.decode(new byte[]{}, 252);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getVersionName());
        } catch (Exception e) {
            return;
        }


        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 59);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getVersionCode());
        } catch (Exception e) {
            return;
        }

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 163);
        try {
            params.put(key, String.valueOf(type));
        } catch (Exception e) {
            return;
        }

        key = StringCipher.decode(new byte[]{}, 243);
        try {
            params.put(key, String.valueOf(code));

            AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringCipher.decode(new byte[]{}, 193), params),
                    obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 216));
            sendReport(info);
        } catch (Exception e) {
            // reporting is best effort
        }


    }


    public static void reportAdInfo(String cacheKey, AdConfig config) {


        Map<String, String> params = new HashMap<>();

        params.put(StringCipher.decode(new byte[]{}, 49), StringCipher.decode(new byte[]{}, 99));

        String key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 25);
        params.put(key, cacheKey);

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 229);
        params.put(key, config.getAdIdentifier());

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 20);
        params.put(key, config.getAppName());

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 143);
        params.put(key, String.valueOf(config.getTimeout()));

        if (config.getBidInfo() != null) {
            String type = String.valueOf(config.getBidInfo().getType());
            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 105);
            params.put(key, type);
        } else if (config.getImageInfo() != null) {
            String materialType = config.getImageInfo().getType();

            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 103);
            params.put(key, materialType);
        }

        String cacheType = String.valueOf(config.getCacheInfo() == null ? -1 : config.getCacheInfo().getCacheType());
        key = StringCipher.decode(new byte[]{}, 63);
        params.put(key, cacheType);

        String clickType = String.valueOf(config.getClickType());
        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 211);
        params.put(key, clickType);

        String adSdkVersion = String.valueOf(AdConstants.sdkVersion);
        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 235);
        params.put(key, adSdkVersion);


        key = StringCipher.decode(new byte[]{}, 20);
        params.put(key, StringCipher.decode(new byte[]{}, 194));


        sendReport(config.getCacheKey(), config.getTitle(), null, null, params);
    }

    public static void reportAdStatusWithSource(String statusCname, AdConfig config, int loadType, int interval, String source) {

        if (config == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(StringCipher.decode(new byte[]{}, 15), StringCipher.decode(new byte[]{}, 38));

        String key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 30);
        params.put(key, statusCname);

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 100);
        params.put(key, config.getAdIdentifier());


        key = StringCipher.decode(new byte[]{}, 255);
        params.put(key, config.getAppName());

        String type = String.valueOf(loadType);
        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 219);
        params.put(key, type);


        // source and interval are only reported for load type 0
        if (loadType == 0) {
            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 210);
            params.put(key, source);

            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 11);
            params.put(key, String.valueOf(interval));
        }


        AdDetail adDetail = config.getMixInfo();

        if (adDetail != null) {

            String details = adDetail.getMixId();
            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 21);
            params.put(key, details);

            details = adDetail.getMixName();
            key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 145);
            params.put(key, details);

            details = String.valueOf(adDetail.getMixType());
            key = StringCipher.decode(new byte[]{}, 157);
            params.put(key, details);
        }

        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 176), params),
                StringCipher.decode(new byte[]{}, 77));


        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());

        //广告状态记录到extra中
        info.setExtra(statusCname);
        sendReport(info);
    }

    public static void reportAdLoad(String adStatus, AdConfig config, String cacheKey, long loadTime, int materialSize) {

        reportAdTiming(adStatus, config, cacheKey, loadTime, materialSize, null, 0L);
    }

    /**
     * @param loadTime start time in milliseconds; the elapsed time up to now is reported
     */
    public static void reportAdTiming(String adStatus, AdConfig config, String cacheKey, long loadTime, int materialSize, String materialType, long cacheTime) {

        if (config == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 10), StringCipher.decode(new byte[]{}, 188));
        String key = StringCipher.decode(new byte[]{}, 157);
        params.put(key, adStatus);

        key = StringCipher.decode(new byte[]{}, 92);
        params.put(key, config.getAdIdentifier());

        key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 176);
        params.put(key, config.getAppName());

        String type = String.valueOf(materialSize);
        key = StringCipher.decode(new byte[]{}, 28);
        params.put(key, type);

        long now = System.currentTimeMillis();
        String elapsedTime = String.valueOf(now - loadTime);
        key = StringCipher.decode(new byte[]{}, 198);
        params.put(key, elapsedTime);

        String timeType;
        if (TextUtils.isEmpty(materialType)) {
            timeType = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 242);
            params.put(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 240), timeType);

            if (!config.isAutoPlay()) {

                String endlessTime = String.valueOf(config.getEndTime());

                key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 91);
                params.put(key, endlessTime);


                key = StringCipher.decode(new byte[]{}, 93);
                type = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 180);

            } else {
                key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 109);
                type = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 179);
            }

        } else {
            timeType = StringCipher.decode(new byte[]{}, 49);
            params.put(StringCipher.decode(new byte[]{}, 187), timeType);

            materialType = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            params.put(StringCipher.decode(new byte[]{}, 0), materialType);

            if (cacheTime > 0) {
                params.put(StringCipher.decode(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 89));
                type = String.valueOf(cacheTime);
                key = StringCipher.decode(new byte[]{}, 78);
            } else {
                key = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 109);
                type = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 179);
            }
        }
        params.put(key, type);

        elapsedTime = String.valueOf(now - parseLeadingLong(cacheKey));
        params.put(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 249), elapsedTime);


        AdUtils.putControlParam(config, params);


        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 233), params),
                StringCipher.decode(new byte[]{}, 165));
        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());
        info.setExtra(adStatus);
        sendReport(info);
    }

    public static void reportEvent(String action, String detail) {

        Map<String, String> params = new HashMap<>();
        String key = StringCipher.decode(new byte[]{}, 57);

        params.put(key, obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 77));
        key = StringCipher.decode(new byte[]{}, 60);

        params.put(key, detail);
        sendReport(null, null, null, null, params);
    }


    public static void reportTimedEvent(final String eventName, final String cacheKey, final String from,
                                        final int priority, final int mute, final int countDownTime, final int liteAlgArithType,
                                        final int actionTime, final int elasped, final boolean isneedRegio) {

        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                String eventCname = StringCipher.decode(new byte[]{}, 145);


                params.put(eventCname, obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 151));

                params.putAll(AdUtils2.getPluginInfoMap());


                eventCname = StringCipher.decode(new byte[]{}, 198);
                params.put(eventCname, from);

                eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 138);
                params.put(eventCname, String.valueOf(priority));

                eventCname = StringCipher.decode(new byte[]{}, 209);
                params.put(eventCname, String.valueOf(countDownTime));

                eventCname = StringCipher.decode(new byte[]{}, 243);
                params.put(eventCname, String.valueOf(mute));

                if (isneedRegio) {
                    eventCname = StringCipher.decode(new byte[]{}, 73);
                    params.put(eventCname, String.valueOf(liteAlgArithType));

                } else {
                    eventCname = StringCipher.decode(new byte[]{}, 110);
                    params.put(eventCname, String.valueOf(liteAlgArithType));
                }

                eventCname = StringCipher.decode(new byte[]{}, 43);
                params.put(eventCname, String.valueOf(actionTime));

                try {
                    eventCname = StringCipher.decode(new byte[]{}, 198);
                    params.put(eventCname, SwitchManager.getInstance().getCustomImei());

                    eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 23);
                    params.put(eventCname, SwitchManager.getInstance().getCustomOaid());


                    eventCname = StringCipher.decode(new byte[]{}, 189);
                    params.put(eventCname, SwitchManager.getInstance().getCustomLocation());

                } catch (Exception ignor) {
                    // the remaining values are skipped when one can not be read
                }


                eventCname = StringCipher.decode(new byte[]{}, 251);
                params.put(eventCname, String.valueOf(System.currentTimeMillis() - parseLeadingLong(cacheKey)));

                String extra = StringCipher.decode(new byte[]{}, 3);
                AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(extra, params), obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 232));
                info.setTitle(eventName);
                info.setAppName(cacheKey);
                info.setExtra(from);

                sendRequest(info);

            }
        });
    }

    public static void reportTimedEventLite(final String eventName, final String cacheKey, final String from,
                                            final int priority, final int mute, final int countDownTime,
                                            final int liteAlgArithType, final int elasped, final boolean isneedRegio) {
        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                String eventCname = StringCipher.decode(new byte[]{}, 213);
                params.put(eventCname, obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 105));

                params.putAll(AdUtils2.getPluginInfoMap());


                eventCname = StringCipher.decode(new byte[]{}, 128);
                params.put(eventCname, from);

                eventCname = StringCipher.decode(new byte[]{}, 197);
                params.put(eventCname, String.valueOf(priority));

                eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 89);
                params.put(eventCname, String.valueOf(countDownTime));

                eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 58);
                params.put(eventCname, String.valueOf(mute));

                if (isneedRegio) {
                    eventCname = StringCipher.decode(new byte[]{}, 0);
                    params.put(eventCname, String.valueOf(liteAlgArithType));

                } else {
                    eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 130);
                    params.put(eventCname, String.valueOf(liteAlgArithType));
                }


                eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 171);
                params.put(eventCname, String.valueOf(elasped));


                eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 56);
                params.put(eventCname, String.valueOf(System.currentTimeMillis() - parseLeadingLong(cacheKey)));

                try {
                    eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 128);
                    params.put(eventCname, SwitchManager.getInstance().getCustomImei());

                    eventCname = StringCipher.decode(new byte[]{}, 36);
                    params.put(eventCname, SwitchManager.getInstance().getCustomOaid());


                    eventCname = obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 71);
                    params.put(eventCname, SwitchManager.getInstance().getCustomLocation());

                } catch (Exception ignor) {
                    // the remaining values are skipped when one can not be read
                }


                AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(obfuscation.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 134), params),
                        StringCipher.decode(new byte[]{}, 84));
                info.setTitle(eventName);
                info.setAppName(cacheKey);
                info.setExtra(from);

                sendRequest(info);

            }
        });
    }


    public static void reportWithCode(String code, String title, String evennt, int start, String end, String remark,
                                      String type, String host, String materailType, boolean isInner) {
        reportAdDetail(code, title, evennt, String.valueOf(start), end, remark, type, host, materailType, -999, 1, isInner);
    }

    public static void reportWithTiming(final String url, final String appName, final String tag, final String source, int type, final int errorCode, final int netType, final int requestType, final int status, final int sceneType, final int host, final int ruleId, final boolean isAd) {
        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                final Map<String, String> map = new HashMap<String, String>();
                map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 165), codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 93));
                map.putAll(AdUtils2.getPluginInfoMap());
                map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 45), url);
                map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 54), String.valueOf(requestType));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 80), String.valueOf(netType));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 234), String.valueOf(errorCode));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 118), String.valueOf(status));
                map.put(isAd ? codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 48) : codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 104), String.valueOf(ruleId));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 65), String.valueOf(sceneType));
                if (host != -1) {
                    map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 229), String.valueOf(host));
                }

                // The first lookup that fails stops the rest; the report is still sent
                try {
                    map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 89), SwitchManager.getInstance().getCustomImei());
                    map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 40), SwitchManager.getInstance().getCustomOaid());
                    map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 10), SwitchManager.getInstance().getCustomLocation());
                } catch (Exception e) {
                    map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 84), String.valueOf((System.currentTimeMillis() - parseLeadingLong(appName))));
                    sendReport(appName, tag, source, null, map);
                    return;
                }
                map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 84), String.valueOf((System.currentTimeMillis() - parseLeadingLong(appName))));
                sendReport(appName, tag, source, null, map);
            }
        });
    }



    public static void reportDetailed(String title, String layer, String adType, String referrer, int ruleId, int adCount, int netType, int errorCode, String inBlocklist, int adPosId, boolean isAd) {


        Map<String, String> map = new HashMap<String, String>();
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 30), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 240));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 100), adType);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 12), referrer);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 86), String.valueOf(ruleId));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 249), String.valueOf(adCount));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 229), String.valueOf(netType));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 208), String.valueOf(errorCode));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 7), inBlocklist);
        if (isAd) {
            map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 190), String.valueOf(adPosId));
        } else {
            map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 131), String.valueOf(adPosId));
        }
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 153), String.valueOf((System.currentTimeMillis() - parseLeadingLong(layer))));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 29), String.valueOf(getTimeoutForKey(adType)));
        AdShowUtils.fillReport(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 122), map, null);
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 224), map), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 112));
        info.setTitle(title);
        info.setAppName(layer);
        info.setExtra(adType);
        sendReport(info);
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
            map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 49), String.valueOf(sum));
            map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 197), String.valueOf(retryCount.size()));
        }

        if (!TextUtils.isEmpty(tag)) {
            CachedMaterial cachedMaterial =
            MaterialCache.getInstance().getMaterial(tag);
            if (cachedMaterial != null) {
                int isH5 = (ConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getCachedContent(tag))) ? 1 : 0;
                map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 11), String.valueOf(isH5));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 205), String.valueOf(cachedMaterial.materialType));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 106), String.valueOf(cachedMaterial.materialSize));
                map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 132), cachedMaterial.materialKey);
            }
        }

        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 133), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 71));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 41), tag);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 175), referrer);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 56), extra);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 167), message);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 198), String.valueOf(code));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 181), cookie);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 82), String.valueOf(AdConfigHelper.getInstance().getStatus()));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 177), extraTag);

        if (!TextUtils.isEmpty(redirectTag)) {
            map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 149), redirectTag);
        }
        sendReport(dns, headers, null, null, map);

    }

    public static void reportWithOptionalExtra(String tagOrPlacement, String uuid, String adId, String url, int ruleId, String adsJson, boolean isAppendReportParams, String additionalParam) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 178), codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 117));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 31), tagOrPlacement);
        if (isAppendReportParams) {
            map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 49), uuid);
        } else {
            map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 139), uuid);
        }


        if (additionalParam != null) {
            map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 240), additionalParam);
        }

        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 92), adsJson);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 136), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adId)));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 67), String.valueOf(GalbeTecHelper.from().isInitialized()));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 152), String.valueOf(ruleId));
        sendReport(adId, url, null, null, map);
    }

    public static void reportDefault(String source, String id, String extra, String tag, String msg) {
        reportSimple(source, id, extra, tag, 1, msg);
    }

    public static void reportInfo(String adType, String appPackage, String positionId, String appName, String title, int ruleId, boolean isAd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 122), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 107));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 250), adType);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 121), positionId);
        map.put(isAd ? codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 193) : codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 163), appPackage);
        if (ruleId != -1) {
            map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 55), String.valueOf(ruleId));
        }
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 59), map), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 167));
        info.setAppName(appName);
        info.setTitle(title);
        info.setExtra(adType);
        sendReport(info);
    }

    public static void reportWithFlags(String adType, String appPackage, String adMuId, String positionId, String url, int ruleId, boolean isAd, boolean isSplash) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 153), codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 143));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 82), adType);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 40), adMuId);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 145), String.valueOf(ruleId));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 12), AdEventReporter.emptyToDefault(""));
        map.put(isSplash ? codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 117) : codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 202), appPackage);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 161), String.valueOf(isAd ? 2 : 1));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 170), String.valueOf(System.currentTimeMillis() - parseLeadingLong(positionId)));
        IdentifierHelper.fillIdParams(map);
        sendReport(positionId, url, null, null, map);
    }

    public static void reportWithDuration(String adType, String appPackage, String adMuId, String positionId, String url, long duration, int ruleId, boolean isAd) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 100), codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 29));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 172), adType);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 182), adMuId);
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 101), String.valueOf(duration));
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 226), String.valueOf(ruleId));
        map.put(isAd ? codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{82, 67, 49, 74, 71, 110, 52, 86, 10}, 38) : codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{120, 97, 72, 43, 106, 101, 109, 67, 10}, 164), appPackage);
        map.put(codec.runtime.strings.text.decode.StringDecoder.decode(new byte[]{}, 140), String.valueOf(duration));
        map.put(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 98), String.valueOf(System.currentTimeMillis() - parseLeadingLong(positionId)));
        IdentifierHelper.fillIdParams(map);
        ErrorInfoUtils.putStatusCode(null, map);
        AdShowUtils.fillReport(codec.runtime.strings.text.decode.ByteDecoder.decode(new byte[]{}, 59), map, null);
        sendReport(positionId, url, null, null, map);
    }

    public static void reportAdDetail(String reportType, String adTag, String slotId, String adId, String appName, String adTitle, String posId, String traceId,
                                      String startTime, int errorCode, int priority, boolean complianceResult) {
        Map<String, String> params = new HashMap<>();
        byte[] buf = new byte[]{};
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 27), encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 18));

        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 6), reportType);

        if (complianceResult) {
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 141), TextUtils.isEmpty(adId) ? encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 234) : adId);
        } else {
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 209), adId);
            params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 193), slotId);
        }

        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 27), adTag);
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 119), adTitle);
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 196), appName);
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 242), startTime);

        // -999 marks a missing error code
        if (-999 != errorCode) {
            String str = String.valueOf(errorCode);
            params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 154), str);
        }
        // Elapsed time
        String timeConsuming = String.valueOf(System.currentTimeMillis() - parseLeadingLong(traceId));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 101), timeConsuming);
        String timeout = String.valueOf(getTimeoutForKey(reportType));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 35), timeout);

        String adExistTime = String.valueOf(priority);
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 205), adExistTime);

        sendReport(traceId, posId, null, null, params);
    }

    public static void reportAdAction(String type, String lastPosId, String lastIsRs, String lastPosAppDetails, String lastAppName,
                                      String adTag, boolean newApi) {

        Map<String, String> params = new HashMap<>();
        byte[] buf = new byte[]{};

        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 186), encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 221));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 104), type);
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 11), lastPosId);
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 34), adTag);

        params.put(newApi ? encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{107, 2, 102, 53, 81, 58},
                9) : encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{118, 18, 77, 62, 90, 49}, 23),
                lastIsRs);

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(buf, 242), params),
                encrypted.strings.runtime.decode.impl.StringDecoder.decode(buf, 19));
        reportInfo.setTitle(lastPosAppDetails);
        reportInfo.setAppName(lastAppName);
        reportInfo.setExtra(type);
        sendReport(reportInfo);
    }

    public static void reportAdActionDefault(String lastPosId, String lastIsRs, String lastPosAppDetails,
                                             String lastAppName, String adTag, boolean newApi) {
        reportInfo(lastPosId, lastIsRs, lastPosAppDetails, lastAppName, adTag, -1, newApi);
    }

    public static void reportWithExtras(String toolId, String adToolId, String posId,
                                        JSONObject useMobile, Map extras) {
        sendReport(toolId, adToolId, posId, useMobile, extras);
    }

    public static void reportIntList(String tag, List<Integer> data) {
        try {
            if (data == null || data.isEmpty()) return;
            Map<String, String> params = new HashMap<>();
            params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 152),
                    encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 80));
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 169),
                    DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName());
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 186),
                    DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkChannel());
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 215),
                    String.valueOf(DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkVersion()));
            JSONArray array = new JSONArray();
            for (int num : data) {
                JSONObject object = new JSONObject();
                object.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 44), String.valueOf(num));
                object.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 81),
                        encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 238));
                array.put(object);
            }
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 223), array.toString());
            AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 240), params),
                    encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 102));
            sendReport(reportInfo);
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }

    public static void reportExitFloatItems(String adtool, List<ExitFloatItem> desc, int eventId) {
        JSONArray array = new JSONArray();
        if (desc != null && desc.size() > 0) {
            for (ExitFloatItem item : desc) {
                if (item == null) {
                    continue;
                }
                AdConfig adConfig = item.getAdConfig();
                if (adConfig == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                if (!TextUtils.isEmpty(adConfig.getAdId())) {
                    JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 15), adConfig.getAdId());
                }
                AdExtraInfo extraInfo = adConfig.getImageInfo();
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getMaterialId())) {
                    JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 47), extraInfo.getMaterialId());
                }
                if (!TextUtils.isEmpty(adConfig.getRequestId())) {
                    JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 243), adConfig.getRequestId());
                }
                JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 134), String.valueOf(eventId));
                if (object.length() > 0) {
                    array.put(object);
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 13),
                    encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 155));
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 193), adtool);
            params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 14), array.toString());
            AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 3), params),
                    encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 146));
            reportInfo.setExtra(adtool);
            sendReport(reportInfo);
        }
    }

    public static void reportMapAsync(String s, Map<String, String> map) {
        ThreadPool.getInstance().execute(new SafeRunnable() {

            @Override
            public void safelyRun() {
                boolean flag = TextUtils.equals(s, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 168)) ||
                        TextUtils.equals(s, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 1)) ||
                        TextUtils.equals(s, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 65));
                if (!flag) {
                    return;
                }
                map.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 159), s);
                sendRequest(new AdReportInfo(AdReportInfo.appendReportParams(
                        encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 203), map),
                        encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 221)));
            }
        });
    }

    public static void reportAdList(List<AdConfig> content, int click, int err, int errCode,
                                    String req, String adPlacementId, String posId, String adCount, int repeatCount,
                                    int slotNum, int contentAdCnt) {

        JSONArray array = new JSONArray();
        Map<String, String> params = new HashMap<>();
        int count = 0;
        String[] material = null;
        for (AdConfig config : content) {
            if (config == null) continue;
            count = config.getAdCount();
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(config.getRequestId())) {
                JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 8), config.getRequestId());
            }
            if (!TextUtils.isEmpty(config.getAdId())) {
                JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 248), config.getAdId());
            }
            if (AdUtils.getMaterialType(config) != 0) {
                JsonUtils
                        .putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 145), String.valueOf(AdUtils.getMaterialType(config)));
            }
            PostInfo postInfo = config.getDownloadInfo();
            if (postInfo != null && config.isAppAd()) {
                if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName())) {
                    JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 80),
                            encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 84));
                } else {
                    JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 80),
                            encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 108));
                }
            }
            AdExtraInfo extraInfo = config.getImageInfo();
            AppInfo appInfo = config.getBidInfo();
            String appName = "";
            if (extraInfo != null) {
                appName = extraInfo.getName();
            }
            if (appInfo != null) {
                appName = appInfo.getAppName();
            }
            if (!TextUtils.isEmpty(appName)) {
                JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 176), appName);
            }

            JsonUtils.putString(object, encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 190), String.valueOf(contentAdCnt));
            if (object.length() > 0) {
                array.put(object);
            }

            material = buildMaterialNames(config);
        }
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 41),
                encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 45));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 58), String.valueOf(err));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 233), adCount);
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 169), String.valueOf(1));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 203), String.valueOf(click));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 196), String.valueOf(count));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 137), String.valueOf(errCode));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 183), String.valueOf(repeatCount));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 59), String.valueOf(slotNum));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 103), array.toString());
        // Elapsed time
        String consume = String.valueOf(System.currentTimeMillis() - parseLeadingLong(req));
        params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 56), consume);
        String timeout = String.valueOf(getTimeoutForKey(adCount));
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 135), timeout);
        if (material != null) {
            params.put(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 153), material[0]);
            params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 217), material[1]);
        }
        int adSource = 0;
        if (content != null && !content.isEmpty() && content.get(0) != null && content.get(0).getCacheInfo() != null) {
            adSource = content.get(0).getCacheInfo().getSourceType();
            SmallCardAd.putVideoParams(content.get(0), params);
        }
        params.put(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 194), String.valueOf(adSource));
        AdConfig adConfig = content.isEmpty() ? null : content.get(0);
        AdShowUtils.fillReport(encrypted.strings.runtime.decode.impl.ByteDecoder.decode(new byte[]{}, 76), params, adConfig);
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(encrypted.strings.runtime.decode.impl.StringDecoder.decode(new byte[]{}, 147));
        reportParams.setExtraInfo(String.valueOf(-99));
        reportParams.setSourceType(String.valueOf(contentAdCnt));
        reportParams.setExtraData("");
        sendReport(req, adPlacementId, posId, reportParams.toJson(), params);
    }

    public static void reportAdExposure(List<AdConfig> list, int width, int height, int slot, String posId,
                                        String appId, String traceId, String jsonPath, int count, int limit, boolean flag) {
        JSONArray adsJson = new JSONArray();
        Map<String, String> params = new HashMap<>();
        String[] materialNames = null;
        int clickType = 0;
        for (AdConfig ad : list) {
            String name = "";
            if (ad == null) {
                continue;
            }
            clickType = ad.getClickType();
            JSONObject adJson = new JSONObject();
            if (!TextUtils.isEmpty(ad.getAppName())) {
                String appName = ad.getAppName();
                JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 99), appName);
            }
            if (ad.getTimeout() != 0) {
                String timeout = String.valueOf(ad.getTimeout());
                JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 245), timeout);
            }
            AdExtraInfo imageInfo = ad.getImageInfo();
            AppInfo bidInfo = ad.getBidInfo();
            if (imageInfo != null) {
                name = imageInfo.getName();
            }
            // bid info takes precedence over the image info name
            if (bidInfo != null) {
                name = bidInfo.getAppName();
            }
            if (!TextUtils.isEmpty(name)) {
                JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 58), name);
            }
            if (!TextUtils.isEmpty(ad.getAdIdentifier())) {
                String adIdentifier = ad.getAdIdentifier();
                JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 235), adIdentifier);
            }
            String adType = String.valueOf(ad.getAdType());
            JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 40), adType);
            String bidFlag = String.valueOf(ad.getBidInfo() != null ? 2 : 1);
            JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 233), bidFlag);
            // titles are Base64 encoded with flag 2 (NO_WRAP)
            BaseAdInfo bannerAd = ad.getBannerAd();
            if (bannerAd != null) {
                String title = bannerAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    String encodedTitle = Base64.encodeToString(title.getBytes(), 2);
                    JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 216), encodedTitle);
                }
            }
            BaseAdInfo rewardAd = ad.getRewardAd();
            if (rewardAd != null) {
                String title = rewardAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    String encodedTitle = Base64.encodeToString(title.getBytes(), 2);
                    JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 200), encodedTitle);
                }
            }
            BaseAdInfo splashAd = ad.getSplashAd();
            if (splashAd != null) {
                String title = splashAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    String encodedTitle = Base64.encodeToString(title.getBytes(), 2);
                    JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 203), encodedTitle);
                }
            }
            AdConfig2 controlInfo = ad.getControlInfo();
            if (controlInfo != null) {
                String loadTimeout = String.valueOf(controlInfo.getLoadTimeout());
                JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 185), loadTimeout);
                String maxShowTimes = String.valueOf(controlInfo.getMaxShowTimes());
                JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 236), maxShowTimes);
                FrameLimits videoConfig = controlInfo.getVideoConfig();
                if (videoConfig != null) {
                    String minCount = String.valueOf(videoConfig.getMinCount());
                    JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 136), minCount);
                    String maxCount = String.valueOf(videoConfig.getMaxCount());
                    JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 5), maxCount);
                    String maxDelay = String.valueOf(videoConfig.getMaxDelay());
                    JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 131), maxDelay);
                    String minDelay = String.valueOf(videoConfig.getMinDelay());
                    JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 52), minDelay);
                    PostInfo downloadInfo = ad.getDownloadInfo();
                    if (downloadInfo != null) {
                        String state = String.valueOf(AppStateManager.getInstance().getState(downloadInfo.getPackageName()));
                        JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 13), state);
                    }
                }
            }
            PostInfo downloadInfo2 = ad.getDownloadInfo();
            if (downloadInfo2 != null && ad.isNativeVideo()) {
                JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 123),
                        CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), downloadInfo2.getPackageName())
                                ? stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 19)
                                : stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 246));
            }
            if (adJson.length() > 0) {
                adsJson.put(adJson);
            }
            materialNames = buildMaterialNames(ad);
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 77), SecondaryStringDecoder.decode(new byte[]{}, 219));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 121), String.valueOf(height));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 251), jsonPath);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 157), String.valueOf(1));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 212), String.valueOf(width));
        params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 183), String.valueOf(clickType));
        if (flag) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 230), String.valueOf(slot));
        } else {
            params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 59), String.valueOf(slot));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 195), String.valueOf(count));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 107), String.valueOf(limit));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 184), adsJson.toString());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 246), String.valueOf(System.currentTimeMillis() - parseLeadingLong(posId)));
        params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 190), String.valueOf(getTimeoutForKey(jsonPath)));
        String valueOf10 = String.valueOf(list != null && !list.isEmpty() && list.get(0).getControlInfo() != null ? list.get(0).getControlInfo().getDownloadInfo() : 0);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 74), valueOf10);
        if (materialNames != null) {
            params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 97), materialNames[0]);
            params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 147), materialNames[1]);
        }
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            SmallCardAd.putVideoParams(list.get(0), params);
            AdShowUtils.fillReport(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 120), params, list.get(0));
        }
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 225));
        reportParams.setExtraInfo(String.valueOf(-99));
        reportParams.setSourceType(String.valueOf(1));
        reportParams.setExtraData("");
        sendReport(posId, appId, traceId, reportParams.toJson(), params);
    }

    public static void reportAdBatch(List<AdConfig> list, String posId, int count, int width, int height) {
        if (list != null && list.size() != 0) {
            JSONArray adsJson = new JSONArray();
            for (AdConfig ad : list) {
                if (ad != null) {
                    JSONObject adJson = new JSONObject();
                    if (!TextUtils.isEmpty(ad.getAdIdentifier())) {
                        String adIdentifier = ad.getAdIdentifier();
                        JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 56), adIdentifier);
                    }
                    if (!TextUtils.isEmpty(ad.getAppName())) {
                        String appName = ad.getAppName();
                        JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 84), appName);
                    }
                    if (ad.getTimeout() != 0) {
                        String valueOf = String.valueOf(ad.getTimeout());
                        JsonUtils.putString(adJson, stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 109), valueOf);
                    }
                    AdExtraInfo imageInfo = ad.getImageInfo();
                    String name = "";
                    if (imageInfo != null) {
                        name = imageInfo.getName();
                    }
                    if (!TextUtils.isEmpty(name)) {
                        JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 177), name);
                    }
                    if (adJson.length() > 0) {
                        adsJson.put(adJson);
                    }
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 81), SecondaryStringDecoder.decode(new byte[]{}, 189));
            params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 48), posId);
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 229), String.valueOf(width));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 169), String.valueOf(height));
            params.put(stringcodec.runtime.core.decode.impl.StringDecoder.decode(new byte[]{}, 200), String.valueOf(count));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 0), adsJson.toString());
            sendReport("", "", "", null, params);
        }
    }

    /**
     * The outcome of a mediated request (MultiAdLoader.onAdSuccess): the winning source with its
     * codes, render type and materials. The server's key names are not in the tree; the field names
     * stand for them.
     */
    public static void reportAdBatch(String adType, String token, String code, String message, String adSource,
                                     boolean cacheable, int renderType, String extra, String materialIds, boolean bidding) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", adType);
        params.put("code", code);
        params.put("message", message);
        params.put("adSource", adSource);
        params.put("cacheable", String.valueOf(cacheable));
        params.put("renderType", String.valueOf(renderType));
        params.put("extra", extra);
        params.put("materialIds", materialIds);
        params.put("bidding", String.valueOf(bidding));
        sendReport(token, adType, "", null, params);
    }

    // Builds the report parameters for the first ad of a loaded list and sends them.
    public static void reportAdListLoaded(List<AdConfig> list, String report1, String report2, int slotNum, int finalNum, int loadNum, int style, int viewType, boolean isCouplet) {
        if (list == null || list.isEmpty()) {
            return;
        }
        AdConfig adConfig = list.get(0);
        if (adConfig == null) {
            return;
        }
        String appName = "";
        String adTag = "";
        String adSpot = "";
        String tk = "";
        int timeout = 0;
        if (adConfig != null) {
            appName = adConfig.getAppName();
            AdExtraInfo imageInfo = adConfig.getImageInfo();
            AppInfo bidInfo = adConfig.getBidInfo();
            adTag = imageInfo != null ? imageInfo.getName() : appName;
            if (bidInfo != null) {
                adTag = bidInfo.getAppName();
            }
            timeout = adConfig.getTimeout();
            adSpot = adConfig.getCacheKey();
            tk = adConfig.getAdIdentifier();
        }
        VADLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 154), OOooOO0.OOo0o0O(new byte[]{}, 218) + appName);
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 53), OOo0o0O.OOo0o0O(new byte[]{}, 241));
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 254), String.valueOf(loadNum));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 31), report1);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 142), String.valueOf(1));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 39), appName);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 163), adTag);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 35), tk);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 48), String.valueOf(finalNum));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 229), String.valueOf(adConfig.getClickType()));
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getErrorCode() != null) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 69), OOooOO0.OOo0o0O(new byte[]{}, 32));
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 236), String.valueOf(adConfig.getControlInfo().getErrorCode()));
        } else {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 70), OOooOO0.OOo0o0O(new byte[]{}, 72));
        }
        int cacheType = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheType();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 83), cacheType + "");
        if (cacheType == 41) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 115), AdInfoUtil.getDeepLinkUrl(adConfig) != null ? OOo0o0O.OOo0o0O(new byte[]{}, 155) : OOooOO0.OOo0o0O(new byte[]{}, 183));
            if (adConfig.getControlInfo() != null && adConfig.getControlInfo().isRepeat()) {
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 143), OOooOO0.OOo0o0O(new byte[]{}, 14));
            } else {
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 70), OOo0o0O.OOo0o0O(new byte[]{}, 58));
            }
        }
        map.put(isCouplet ? OOo0o0O.OOo0o0O(new byte[]{}, 65) : OOooOO0.OOo0o0O(new byte[]{}, 240), String.valueOf(style));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 32), String.valueOf(viewType));
        if (adConfig.getStyle() == 4) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 90), String.valueOf(adConfig.getBidInfo() != null ? 2 : 1));
        }
        if (adConfig.getStyle() == 9) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 128), String.valueOf(adConfig.getViewType()));
        }
        if (OOooOO0.OOo0o0O(new byte[]{}, 136).equals(report1) || OOo0o0O.OOo0o0O(new byte[]{}, 236).equals(report1)) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 242), String.valueOf(getReportStyle(adConfig)));
        }
        if (adConfig != null) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 100), String.valueOf(timeout));
        }
        if (9 == adConfig.getStyle()) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 95), String.valueOf(adConfig.getSceneType()));
        }
        BaseAdInfo smallAd = adConfig.getBannerAd();
        String text = "";
        if (smallAd != null && smallAd.isValid()) {
            text = smallAd.getTitle();
        }
        BaseAdInfo preloadAd = adConfig.getFeedAd();
        if (preloadAd != null && preloadAd.isValid()) {
            if (TextUtils.isEmpty(text)) {
                text = preloadAd.getTitle();
            } else {
                text = text + OOo0o0O.OOo0o0O(new byte[]{}, 130) + preloadAd.getTitle();
            }
        }
        if (!TextUtils.isEmpty(text)) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 69), Base64.encodeToString(text.getBytes(), 2));
        }
        BaseAdInfo rewardAd = adConfig.getRewardAd();
        if (rewardAd != null && rewardAd.isValid()) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 169), Base64.encodeToString(rewardAd.getTitle().getBytes(), 2));
        }
        if (adConfig.getStyle() == 9 || adConfig.getStyle() == 4) {
            BaseAdInfo bannerAd = adConfig.getBannerAd();
            String adStyleStr = "";
            if (bannerAd != null && bannerAd.isValid()) {
                adStyleStr = OOo0o0O.OOo0o0O(new byte[]{}, 56);
            }
            BaseAdInfo feedAd = adConfig.getFeedAd();
            if (feedAd != null && feedAd.isValid()) {
                if (TextUtils.isEmpty(adStyleStr)) {
                    adStyleStr = OOo0o0O.OOo0o0O(new byte[]{}, 132);
                } else {
                    adStyleStr = adStyleStr + OOo0o0O.OOo0o0O(new byte[]{}, 18);
                }
            }
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 254), adStyleStr);
        }
        int preCheck = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getCheckConfig() != null) {
            int checkType = adConfig.getControlInfo().getCheckConfig().getActionType();
            if (checkType == 1 || checkType == 2) {
                preCheck = checkType + 1;
            } else {
                preCheck = 1;
            }
        }
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 207), String.valueOf(preCheck));
        long curTime = System.currentTimeMillis();
        long cache = parseLeadingLong(adSpot);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 247), String.valueOf(curTime - cache));
        long getTimeoutKey = getTimeoutForKey(report1);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 155), String.valueOf(getTimeoutKey));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 71), String.valueOf(adConfig.getControlInfo() != null ? adConfig.getControlInfo().getRetryCount() : 0));
        AdViewUtils.putAdInfo(adConfig, map);
        AdConfig2 config = adConfig.getControlInfo();
        if (config != null) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 231), String.valueOf(config.getLoadTimeout()));
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 16), String.valueOf(config.getMaxShowTimes()));
            FrameLimits videoConfig = config.getVideoConfig();
            if (videoConfig != null) {
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 190), String.valueOf(videoConfig.getMinCount()));
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 26), String.valueOf(videoConfig.getMaxCount()));
                map.put(OOo0o0O.OOo0o0O(new byte[]{}, 69), String.valueOf(videoConfig.getMaxDelay()));
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 227), String.valueOf(videoConfig.getMinDelay()));
                PostInfo postInfo = adConfig.getDownloadInfo();
                if (postInfo != null) {
                    map.put(OOooOO0.OOo0o0O(new byte[]{}, 238), String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName())));
                }
            }
        }
        PostInfo postInfo2 = adConfig.getDownloadInfo();
        if (postInfo2 != null && adConfig.isNativeVideo()) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 201), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo2.getPackageName()) ? OOo0o0O.OOo0o0O(new byte[]{}, 6) : OOooOO0.OOo0o0O(new byte[]{}, 100));
        }
        SmallCardAd.putVideoParams(adConfig, map);
        AdShowUtils.fillReport(OOooOO0.OOo0o0O(new byte[]{}, 99), map, adConfig);
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(OOooOO0.OOo0o0O(new byte[]{}, 80));
        reportParams.setExtraInfo(String.valueOf(-99));
        reportParams.setSourceType(String.valueOf(1));
        reportParams.setExtraData("");
        sendReport(adSpot, adConfig.getTitle(), report2, reportParams.toJson(), map);
    }

    public static void sendAdMap(final Map<String, String> map) {
        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 17), map), OOo0o0O.OOo0o0O(new byte[]{}, 175));
                sendRequest(adReportInfo);
            }
        });
    }

    public static void sendAdMapWithAd(Map map, AdConfig b2, int type) {
        appendAdInfo(map, b2, type);
    }

    public static void reportSdkInfo() {
        Map<String, String> pubMap = new HashMap<>();
        pubMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 137), OOo0o0O.OOo0o0O(new byte[]{}, 146));
        pubMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 164), String.valueOf(DeviceInfo2.PackageInfoHolder.getVersionName()));
        GalbeTecHelper.from().getContext();
        sendReport(null, null, null, null, pubMap);
    }

    public static void reportAdAsync(final AdConfig b2, final int type) {
        if (b2 == null) {
            return;
        }
        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> map = new HashMap<>();
                map.put(OOo0o0O.OOo0o0O(new byte[]{}, 203), OOo0o0O.OOo0o0O(new byte[]{}, 151));
                sendAdMapWithAd(map, b2, type);
            }
        });
    }

    public static void reportAdFailure(AdConfig b2, int pre_ad, int timeout, int end_ad, String start_ad, String end_ad2) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 200), OOo0o0O.OOo0o0O(new byte[]{}, 150));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 12), end_ad2);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 63), b2.getAppName());
        String adId = b2.getAdIdentifier();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 141), adId);
        String ap_source = AdUtils.getAdDescription(b2);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 21), ap_source);
        String _timeout = String.valueOf(b2.getTimeout());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 74), _timeout);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 76), String.valueOf(pre_ad));
        if (timeout > 0) {
            map.put(OOo0o0O.OOo0o0O(new byte[]{}, 16), String.valueOf(timeout));
        }
        String cache_type = String.valueOf(b2.getCacheInfo() == null ? -1 : b2.getCacheInfo().getCacheType());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 253), cache_type);
        String _render = String.valueOf(end_ad);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 217), _render);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 195), map), OOooOO0.OOo0o0O(new byte[]{}, 168));
        adReportInfo.setTitle(b2.getTitle());
        adReportInfo.setAppName(b2.getCacheKey());
        adReportInfo.setName(start_ad);
        adReportInfo.setExtra(end_ad2);
        sendReport(adReportInfo);
    }

    public static void reportAdDetail(AdConfig b2, int pre_ad, int _render, String _name_red) {
        if (b2 == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 53), OOooOO0.OOo0o0O(new byte[]{}, 130));
        String mp = b2.getFormatType();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 30), mp);
        String tk = b2.getAdIdentifier();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 194), tk);
        String appName = b2.getAppName();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 215), appName);
        String during = String.valueOf(b2.getTimeout());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 52), during);
        AdExtraInfo imgInfo = b2.getImageInfo();
        AppInfo appInfo = b2.getBidInfo();
        String title = "";
        if (appInfo != null) {
            title = appInfo.getAppName();
        } else if (imgInfo != null) {
            title = imgInfo.getName();
        }
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 47), title);
        PostInfo posts = b2.getDownloadInfo();
        if (posts != null) {
            if (!TextUtils.isEmpty(posts.getAvatar())) {
                String used = posts.getAvatar();
                map.put(OOooOO0.OOo0o0O(new byte[]{}, 61), used);
            }
            String progress = String.valueOf(posts.getTimestamp());
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 14), progress);
        }
        String adTag = String.valueOf(pre_ad);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 27), adTag);
        String _start = String.valueOf(_render);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 135), _start);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 44), _name_red);
        sendReport(b2.getCacheKey(), b2.getTitle(), null, null, map);
    }

    public static void reportAdWithContext(final AdConfig adConfig, final int source, final int index, final String title, final String bid, final int code, final int timeout, final String msg) {
        RequestExecutor.runImmediately(new Runnable() {
            @Override
            public void run() {
                if (adConfig == null) {
                    return;
                }

                Map<String, String> map = new HashMap<String, String>();
                map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 127), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 53));
                map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 201), msg);
                map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 195), adConfig.getPositionId());
                map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 248), adConfig.getAdId());
                map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 19), String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType()));
                if (adConfig.getVideoInfo() != null) {
                    map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 246), adConfig.getVideoInfo().getVideoId());
                    map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 134), String.valueOf(code));
                    map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 111), String.valueOf(timeout));
                } else if (adConfig.getImageInfo() != null) {
                    map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 15), adConfig.getImageInfo().getMaterialId());
                }

                if (!SystemUtils.isVivoPhone() && adConfig.getBidInfo() != null && !TextUtils.isEmpty(adConfig.getBidInfo().getPackageName())) {
                    map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 107), String.valueOf(PackageUtils.isPackageInstalled(GalbeTecHelper.from().getContext(), adConfig.getBidInfo().getPackageName())));
                }
                map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 42), String.valueOf(source));
                map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 124), String.valueOf(adConfig.getAdType()));
                NamedValue audInfo = adConfig.getExtraValue();
                if (1 == source) {
                    map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 102), audInfo != null ? String.valueOf(audInfo.getValue()) : "");
                    map.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 229), title);
                    map.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 220), String.valueOf(index));

                }
                sendReport(adConfig.getAppName(), adConfig.getTitle(), bid, null, map);
            }
        });

    }

    public static void reportAdStatus(AdConfig adConfig, int code, String errorReason) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> extra = new HashMap<String, String>();
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 200), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 104));
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 51), adConfig.getRequestId());
        // 广告的id信息
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 33), adConfig.getAdId());
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 14), adConfig.getPositionId());
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 202), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideoInfo() != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 30), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 39), adConfig.getImageInfo().getMaterialId());
        }
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 219), errorReason);
        extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 52), String.valueOf(code));
        sendReport(adConfig.getAppName(), adConfig.getTitle(), null, null, extra);
    }

    public static void reportModelEvent(AdConfig adConfig, AdModel adModel) {
        reportAdStatus(adConfig, adModel, AdConstants.DEFAULT_STATUS.intValue(), "");
    }

    public static void reportAdWithArrays(AdConfig adConfig, AdModel adModel, int showTimeout) {
        if (adConfig == null || adModel == null) {
            return;
        }

        Map<String, String> extra = new HashMap<String, String>();
        extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 134), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 136));
        extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 186), adConfig.getRequestId());
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 198), adConfig.getAdId());
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 221), adConfig.getPositionId());
        extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 58), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideoInfo() != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 244), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 156), adConfig.getImageInfo().getMaterialId());
        }
        extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 75), String.valueOf(adConfig.getCacheInfo().getType()));
        extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 167), String.valueOf(showTimeout));

        JSONArray requestRecords = adModel.requestRecords;
        if (requestRecords != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 2), requestRecords.toString());
        }
        JSONArray parseRecords = adModel.parseRecords;
        if (parseRecords != null) {
            extra.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 252), parseRecords.toString());
        }
        JSONArray filterRecords = adModel.filterRecords;
        if (filterRecords != null) {
            extra.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 118), filterRecords.toString());
        }

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 101), extra), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 91));
        adReportInfo.setAppName(adConfig.getAppName());
        sendReport(adReportInfo);
    }

    public static void reportAdAction(AdConfig adConfig, String source) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 197), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 45));
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 196), adConfig.getRequestId());
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 231), adConfig.getAdId());
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 239), adConfig.getPositionId());
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 67), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideoInfo() != null) {
            paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 10), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 212), adConfig.getImageInfo().getMaterialId());
        }
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 53), String.valueOf(adConfig.getCacheInfo().getType()));

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 243), paramsMap), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 46));
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(source);
        adReportInfo.setTitle(adConfig.getTitle());

        AdRecordCache.getInstance().insertRecord(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdCode(AdConfig adConfig, String source, int code) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 148), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 157));
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 137), adConfig.getRequestId());
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 212), adConfig.getAdId());
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 237), adConfig.getPositionId());
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 223), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideoInfo() != null) {
            paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 254), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 136), adConfig.getImageInfo().getMaterialId());
        }
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 243), String.valueOf(adConfig.getCacheInfo().getType()));
        // -1 表示没有错误码
        if(code != -1) {
            paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 188), String.valueOf(code));
        }

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 90), paramsMap), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 27));
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(source);
        adReportInfo.setTitle(adConfig.getTitle());

        AdRecordCache.getInstance().insertRecord(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdRange(final AdConfig adConfig, final String reason, final int validToken, final int maxThread) {
        buildReportParams(adConfig, null, reason, validToken, maxThread);
    }

    public static void reportAdPair(final AdConfig adConfig, final String key, final String value) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 77), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 160));
        params.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 52), adConfig.getPositionId());
        params.put(key, value);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 129), params), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 81));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setExtra(adConfig.getRequestId());
        sendReport(adReportInfo);
    }

    public static void reportAdPlayback(AdConfig adConfig, String videoId, String source, int state, int duration, int position, int currentDuration, long time, int nt) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 51), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 74));
        paramsMap.putAll(AdUtils2.getPluginInfoMap());
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 38), source);
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 244), String.valueOf(state));
        if (adConfig.isVideoAd()) {
            paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 175), String.valueOf(duration));
        } else {
            paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 168), String.valueOf(duration));
        }
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 229), String.valueOf(position));
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 23), String.valueOf(currentDuration));
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 138), videoId);
        paramsMap.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 13), String.valueOf(time));
        paramsMap.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 254), String.valueOf(AdUtils2.convertNetType(nt)));
        IdentifierHelper.fillIdParams(paramsMap);

        AdShowUtils.fillReport(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 138), paramsMap, adConfig);

        ErrorInfoUtils.putStatusCode(adConfig, paramsMap);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 200), paramsMap), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 174));
        sendReport(adReportInfo);
    }

    public static void reportAdTrack(final AdConfig adConfig, final String taskName, final String url, final String password) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 136), strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 127));
        params.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 240), taskName);
        params.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 2), url);
        if (adConfig.getVideoInfo() != null) {
            params.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 118), adConfig.getVideoInfo().getVideoId());
        }
        params.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 170), adConfig.getAdId());
        params.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 176), adConfig.getPositionId());
        params.put(strings.decoder.runtime.core.impl.ByteDecoder.decode(new byte[]{}, 196), String.valueOf(adConfig.getAdType()));
        params.put(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 176), String.valueOf(adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType()));
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 22), params), strings.decoder.runtime.core.impl.StringDecoder.decode(new byte[]{}, 92));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(password);
        adReportInfo.setExtra(taskName);
        sendReport(adReportInfo);
    }

    public static void reportAdAsync(final AdConfig adConfig, final String exposureStatus, final Map<String, String> vSrmap) {
        if (adConfig == null) {
            return;
        }
        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>(8);
                params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 72), obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 255));
                AdBodyConfig bodyConfig = adConfig.getViewConfig();
                params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 29), bodyConfig != null ? String.valueOf(bodyConfig.getMode()) : obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 105));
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
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 229), obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 118));
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 195), exposureStatus);
        map.putAll(AdUtils2.getPluginInfoMap());
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 114), adConfig.getAppName());
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 163), adConfig.getAdIdentifier());
        if (adConfig.getBidInfo() != null) {
            map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 82), adConfig.getBidInfo().getAppName());
            map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 152), String.valueOf(1));
        } else if (adConfig.getImageInfo() != null) {
            map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 85), adConfig.getImageInfo().getUrl());
        }
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 112), String.valueOf(adConfig.getTimeout()));
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 137), String.valueOf(visibleZero));
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 205), String.valueOf(percentInt));
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 66), String.valueOf(dynamic));
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 1), String.valueOf(vSrtime));
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 79), String.valueOf(minDM));
        map.put(adConfig.isExposed() ? obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 97) : obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 208), String.valueOf(AdConstants.VERSION));
        if (adInfo != null) {
            BaseAdInfo baseAdInfo = adInfo.getBaseAdInfo();
            if (baseAdInfo != null && baseAdInfo.isValid()) {
                map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 57), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        AdConfig2 configInfo = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (configInfo != null && postInfo != null) {
            map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 180), String.valueOf(configInfo.getCacheDuration()));
            map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 26), String.valueOf(configInfo.getWidthRatio()));
            map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 95), String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName())));
        }
        // Types 1 and 2 shift the reported value to 2 and 3; anything else stays 1
        int clickType = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getInteractionConfig() != null) {
            int type = adConfig.getControlInfo().getInteractionConfig().getType();
            if (type == 1 || type == 2) {
                clickType += type;
            }
        }
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 124), String.valueOf(clickType));
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 124), String.valueOf(adConfig.getClickType()));
        int rType = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType();
        map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 250), String.valueOf(rType));
        AdDetail info = adConfig.getMixInfo();
        if (info != null && info.isPlaying()) {
            if (info.isAutoPlay()) {
                map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 6), info.getTitle());
                map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 238), info.getSubtitle());
                map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 28), String.valueOf(info.getStyle()));
            }
        }

        long clickTime = System.currentTimeMillis();
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 127), String.valueOf(clickTime - parseLeadingLong(adConfig.getCacheKey())));
        map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 56), String.valueOf(clickTime - adConfig.getStartTime()));
        if (rType == 41) {
            if (adInfo != null) {
                map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 149), AdInfoUtil.isAdCached(adConfig) ? obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 173) : obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 16));
            }
            if (adConfig.getControlInfo() != null && adConfig.getControlInfo().isRepeat()) {
                map.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 241), obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 121));
            } else {
                map.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 206), obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 248));
            }
        }

        AdViewUtils.putAdInfo(adConfig, map);
        IdentifierHelper.fillIdParams(map);
        AdShowUtils.fillReport(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 245), map, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, map);
        String reportUrl = AdReportInfo.appendReportParams(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 33), map);
        AdReportInfo adr = new AdReportInfo(reportUrl, obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 54));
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
        params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 183), obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 11));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 181), exposureStatus);
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 189), adConfig.getAppName());
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 49), adConfig.getAdIdentifier());
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 210), String.valueOf(error));
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 21), String.valueOf(type));
        params.put(adConfig.isExposed() ? obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 101) : obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 120), String.valueOf(iconAlpha));
        params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 180), String.valueOf(adConfig.getCacheInfo().getType()));

        if (adConfig.getBidInfo() != null) {
            params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 165), String.valueOf(1));
            params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 154), adConfig.getBidInfo().getAppName());
        } else if (adConfig.getImageInfo() != null) {
            params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 31), adConfig.getImageInfo().getUrl());
        }
        if (adConfig.getStyle() == 2) {
            params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 243), String.valueOf(visibleWhen));
            if (visibleWhen == 2) {
                params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 217), String.valueOf(isIconAlphaAnim));
            }
            params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 205), adModel != null && adModel.getBaseAdInfo() != null ? String.valueOf(2) : String.valueOf(1));
        }

        if (adModel != null) {
            BaseAdInfo adInfo = adModel.getBaseAdInfo();
            if (adInfo != null && adInfo.isValid()) {
                params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 33), Base64.encodeToString(adInfo.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        AdConfig2 configInfo = adConfig.getControlInfo();
        PostInfo postInfo = adConfig.getDownloadInfo();
        if (configInfo != null && postInfo != null) {
            params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 135), String.valueOf(configInfo.getCacheDuration()));
            params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 247), String.valueOf(configInfo.getWidthRatio()));
            params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 10), String.valueOf(AppStateManager.getInstance().getState(postInfo.getPackageName())));
        }
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 213), String.valueOf(adConfig.getTimeout()));
        params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 247), String.valueOf(getReportStyle(adConfig)));
        long clickTime = System.currentTimeMillis();
        params.put(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 104), String.valueOf(clickTime - parseLeadingLong(adConfig.getCacheKey())));
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 193), String.valueOf(clickTime - adConfig.getStartTime()));

        AdViewUtils.putAdInfo(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        AdShowUtils.fillReport(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 151), params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        String newPropUrl = AdReportInfo.appendReportParams(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 123), params);
        AdReportInfo adReportInfo = new AdReportInfo(newPropUrl, obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 66));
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
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 38), obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 210));
        params.put(obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 198), obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 204));
        String newPropUrl = AdReportInfo.appendReportParams(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 98), params);
        AdReportInfo reportInfo = new AdReportInfo(newPropUrl, obfuscated.strings.runtime.decoder.impl.ByteDecoder.decode(new byte[]{}, 89));
        reportInfo.setName(toEncrypt);
        reportInfo.setExtra(obfuscated.strings.runtime.decoder.impl.StringDecoder.decode(new byte[]{}, 177));
        sendReport(reportInfo);
    }

    public static void reportErrorWithType(String vivo_exception, int wst) {
        reportAppInit2(vivo_exception, wst, 2);
    }

    public static void reportAppInit2(String appId, int errorCode, int initStatus) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 173), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 41));
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 148), appId);
        } catch (Exception e2) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 107), AdWatchers.getInstance().getInitWatcher(initStatus).getAppId());
        } catch (Exception e3) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 117), String.valueOf(errorCode));
        } catch (Exception e4) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 201), AdWatchers.getInstance().getInitWatcher(initStatus).getPackageName());
        } catch (Exception e5) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 150), AdWatchers.getInstance().getInitWatcher(initStatus).getVersionName());
        } catch (Exception e6) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 66), AdWatchers.getInstance().getInitWatcher(initStatus).getVersionCode());
        } catch (Exception e7) {
            return;
        }
        try {
            params.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 114), String.valueOf(initStatus));
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 35), params), stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 67));
            sendReport(adReportInfo);
        } catch (Exception e) {
        }
    }

    public static void reportAdEvent2(String str, AdConfig adConfig, int i, int i2, String str2) {
        if (adConfig != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 1), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 4));
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 151), str);
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 237), adConfig.getAdIdentifier());
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 104), adConfig.getAppName());
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 237), String.valueOf(i));
            if (i == 0) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 60), str2);
                hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 207), String.valueOf(i2));
            }
            AdDetail mixInfo = adConfig.getMixInfo();
            if (mixInfo != null) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 37), mixInfo.getTitle());
                hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 135), mixInfo.getSubtitle());
                hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 236), String.valueOf(mixInfo.getStyle()));
            }
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 49), hashMap), stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 91));
            adReportInfo.setTitle(adConfig.getTitle());
            adReportInfo.setAppName(adConfig.getCacheKey());
            adReportInfo.setExtra(str);
            sendReport(adReportInfo);
        }
    }

    private static void appendAdInfo(Map<String, String> map, AdConfig adConfig, int i) {
        AdConfig2 controlInfo = adConfig.getControlInfo();
        if (controlInfo != null && controlInfo.getCloseTime() == 1) {
            map.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 156), adConfig.getFormatType());
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 166), adConfig.getAdIdentifier());
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 222), adConfig.getAppName());
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 212), String.valueOf(adConfig.getTimeout()));
            AppInfo bidInfo = adConfig.getBidInfo();
            if (bidInfo != null) {
                map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 163), bidInfo.getAppName());
                map.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 145), bidInfo.getPackageName());
                map.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 1), String.valueOf(bidInfo.getFileSize()));
            }
            String value;
            String str;
            // the key depends on whether the ad was exposed; the value is the same
            if (adConfig.isExposed()) {
                value = String.valueOf(AdConstants.REPORT_FLAG);
                str = stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 53);
            } else {
                value = String.valueOf(AdConstants.REPORT_FLAG);
                str = stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 220);
            }
            map.put(str, value);
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 131), String.valueOf(i));
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 146), String.valueOf(adConfig.getSceneType()));
            map.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 152), String.valueOf(AdConfigHelper.getInstance().getStatus()));
            sendReport(adConfig.getCacheKey(), adConfig.getTitle(), "", null, map);
        }
    }

    private static String[] buildMaterialNames(AdConfig adConfig) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (adConfig != null && adConfig.getControlInfo() != null && adConfig.getControlInfo().getMaterialMap() != null) {
            for (AdMaterialInfo adMaterialInfo : adConfig.getControlInfo().getMaterialMap().values()) {
                if (adMaterialInfo == null) {
                    continue;
                }
                sb.append(adMaterialInfo.getShowType());
                sb.append(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 155));
                if (sb2.length() == 0) {
                    sb2.append(adMaterialInfo.getAdType());
                }
            }
            // drop the trailing separator
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        if (sb.length() != 0) {
            return new String[] { sb.toString(), sb2.toString() };
        }
        return null;
    }

    public static void reportAdDetail(final AdConfig adConfig) {
        if (adConfig != null) {
            TaskExecutor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 248), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 161));
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 69), adConfig.getFormatType());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 164), adConfig.getAdIdentifier());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 118), adConfig.getAppName());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 199), String.valueOf(adConfig.getTimeout()));
                    if (adConfig.getBidInfo() != null) {
                        hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 163), adConfig.getBidInfo().getAppName());
                    } else if (adConfig.getImageInfo() != null) {
                        hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 251), adConfig.getImageInfo().getName());
                    }
                    hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 128), String.valueOf(adConfig.getCacheInfo().getType()));
                    AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 86), hashMap), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 178));
                    adReportInfo.setTitle(adConfig.getTitle());
                    adReportInfo.setAppName(adConfig.getCacheKey());
                    AdReportUtil2.sendRequest(adReportInfo);
                }
            });
        }
    }

    public static void reportAdStateAsync(final AdConfig adConfig, final int i) {
        if (adConfig != null) {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map hashMap = new HashMap();
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 253), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 161));
                    AdReportUtil2.sendAdMapWithAd(hashMap, adConfig, i);
                }
            });
        }
    }

    public static long parseLeadingLong(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 37));
            if (!(split == null || split.length <= 0 || TextUtils.isEmpty(split[0]))) {
                try {
                    return Long.parseLong(split[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static void reportAdStatus(AdConfig adConfig, String str, int i) {
        if (adConfig != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 152), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 231));
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 63), adConfig.getFormatType());
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 126), String.valueOf(i));
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 165), adConfig.getAdIdentifier());
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 153), adConfig.getAppName());
            AdDetail mixInfo = adConfig.getMixInfo();
            if (adConfig.getAdType() == 5 || adConfig.getAdType() == 12) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 243), adConfig.getAdvertiser());
            } else if (mixInfo != null) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 86), mixInfo.getDescription());
            }
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 122), String.valueOf(adConfig.getTimeout()));
            int a = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType();
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 193), String.valueOf(a));
            if (adConfig.getBidInfo() != null) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 242), adConfig.getBidInfo().getAppName());
            } else if (adConfig.getImageInfo() != null) {
                hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 48), adConfig.getImageInfo().getName());
            }
            sendReport(adConfig.getCacheKey(), adConfig.getTitle(), str, null, hashMap);
        }
    }

    public static void reportAdAsync(final AdConfig adConfig, final String str, final String str2) {
        if (adConfig != null && !TextUtils.isEmpty(str)) {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 139), stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 195));
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 130), adConfig.getFormatType());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 144), adConfig.getAdIdentifier());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 169), adConfig.getAppName());
                    hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 106), String.valueOf(adConfig.getTimeout()));
                    hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 62), str);
                    int i = -1;
                    if (adConfig.getCacheInfo() != null) {
                        i = adConfig.getCacheInfo().getType();
                    }
                    hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 196), String.valueOf(i));
                    String str3;
                    String value;
                    if (adConfig.getBidInfo() != null) {
                        str3 = stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 149);
                        if (adConfig.getBidInfo() != null) {
                            value = adConfig.getBidInfo().getAppName();
                        } else {
                            value = "";
                        }
                    } else {
                        str3 = stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 174);
                        if (adConfig.getImageInfo() != null) {
                            value = adConfig.getImageInfo().getName();
                        } else {
                            value = "";
                        }
                    }
                    hashMap.put(str3, value);
                    AdReportUtil2.reportWithExtras(adConfig.getCacheKey(), adConfig.getTitle(), str2, null, hashMap);
                }
            });
        }
    }

    private static void sendReport(String str, String str2, String str3, JSONObject jSONObject, Map<String, String> map) {
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 200), map), stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 9));
        adReportInfo.setAppName(str);
        adReportInfo.setName(str3);
        adReportInfo.setTitle(str2);
        if (map != null) {
            adReportInfo.setExtra(map.get(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 232)));
        }
        if (jSONObject != null) {
            adReportInfo.setToken(jSONObject.toString());
        }
        AdRecordCache.getInstance().insertRecord(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdAction2(AdConfig adConfig, String str) {
        reportAdStatus(adConfig, str, -1, -1);
    }

    public static void reportAppAction(String str, int i) {
        reportAppStart(str, i, 2);
    }

    public static void reportAdMessage(AdConfig adConfig, String str, String str2, String str3) {
        reportAdWithExtras(adConfig, str, str2, str3, null);
    }

    public static void reportAdResult(AdConfig adConfig, int i, String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 158), stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 172));
        hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 194), adConfig.getFormatType());
        hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 94), adConfig.getAdIdentifier());
        hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 26), adConfig.getAppName());
        hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 158), String.valueOf(adConfig.getTimeout()));
        if (adConfig.getBidInfo() != null) {
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 179), adConfig.getBidInfo().getAppName());
        } else if (adConfig.getImageInfo() != null) {
            hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 65), adConfig.getImageInfo().getName());
        }
        PostInfo downloadInfo = adConfig.getDownloadInfo();
        if (downloadInfo != null) {
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 217), String.valueOf(downloadInfo.getTimestamp()));
            hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 241), downloadInfo.getAvatar());
        }
        hashMap.put(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 99), String.valueOf(i));
        hashMap.put(stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 96), str);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(stringcodec.runtime.internal.text.decoder.ByteDecoder.decode(new byte[]{}, 220), hashMap), stringcodec.runtime.internal.text.decoder.StringDecoder.decode(new byte[]{}, 138));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getCacheKey());
        adReportInfo.setExtra(adConfig.getFormatType());
        sendReport(adReportInfo);
    }

    public static void reportAdShow(final AdConfig config) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 196), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 240));
        String ad_type = config.getFormatType();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 110), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 213), ad_id);
        String ad_header = config.getAppName();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 91), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 178), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 147), advertiser);

        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 147), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 37), ad_source);
        }

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAdShowWithCode(final AdConfig config, int result_code) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 5), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 211));
        String ad_type = config.getFormatType();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 189), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 119), ad_id);
        String ad_header = config.getAppName();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 151), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 28), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 208), advertiser);
        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 83), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 8), ad_source);
        }
        String errorCode = String.valueOf(result_code);
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 57), errorCode);

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAdMessage(AdConfig config, String content) {
        reportAdCode(config, content, -1);
    }

    public static void reportAdEvent(final AdConfig config, String content, String reason, String extra) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 62), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 26));
        String ad_type = config.getFormatType();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 202), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 42), ad_id);
        String ad_header = config.getAppName();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 228), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 232), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 202), advertiser);
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 137), String.valueOf(AdConstants.value));
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 42), content);

        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 81), reason);
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 252), extra);

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAppInit(String traceId, int positionId) {
        reportAppStart(traceId, positionId, 3);
    }

    public static void reportAppLaunch(String traceId, int positionId) {
        reportAppInit(traceId, positionId, 3);
    }

    public static void reportAppInstall(String traceId, int positionId) {
        reportAppInit2(traceId, positionId, 3);
    }

    public static void reportAppCrash(String traceId, int positionId) {
        reportAppError(traceId, positionId, 3);
    }

    public static void reportAppEventLevelA(String traceId, int positionId) {
        reportAppInit(traceId, positionId, 1);
    }

    public static void reportAppEventLevelB(String traceId, int positionId) {
        reportAppInit2(traceId, positionId, 1);
    }

    public static void reportAppEventLevelC(String traceId, int positionId) {
        reportAppStart(traceId, positionId, 1);
    }

    public static void reportAppEventLevelD(String traceId, int positionId) {
        reportAppError(traceId, positionId, 1);
    }

    public static void reportAppEventDefault(String traceId, int positionId) {
        reportAppError(traceId, positionId, 2);
    }

    public static void reportAppError(String content, int code, int codeType) {
        Map<String, String> exparams = new HashMap<String, String>();

        try {
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 253), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 31));
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 136), content);

            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 11), AdWatchers.getInstance().getInitWatcher(codeType).getAppId()); //声明的appid
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 156), String.valueOf(code));
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 206), AdWatchers.getInstance().getInitWatcher(codeType).getPackageName());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 224), AdWatchers.getInstance().getInitWatcher(codeType).getVersionName());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 88), AdWatchers.getInstance().getInitWatcher(codeType).getVersionCode());
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 107), String.valueOf(codeType));

            AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 61), exparams), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 221));
            sendReport(report);
        } catch (Exception er) {
            // failures while reporting are ignored
        }
    }

    public static void reportAppStart(final String content, final int code, int codeType) {
        Map<String, String> exparams = new HashMap<String, String>();

        try {
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 225), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 89));
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 198), content);

            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 113), AdWatchers.getInstance().getInitWatcher(codeType).getAppId()); //声明的appid
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 49), String.valueOf(code));
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 139), AdWatchers.getInstance().getInitWatcher(codeType).getPackageName());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 71), AdWatchers.getInstance().getInitWatcher(codeType).getVersionName());
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 183), AdWatchers.getInstance().getInitWatcher(codeType).getVersionCode());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 84), String.valueOf(codeType));

            AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 209), exparams), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 54));
            sendReport(report);
        } catch (Exception er) {
            // failures while reporting are ignored
        }
    }

    public static void reportAdExposure(AdConfig config, int result_code) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 15), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 163));
        String ad_type = config.getFormatType();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 16), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 156), ad_id);
        String ad_header = config.getAppName();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 45), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 219), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 184), advertiser);
        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 253), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 178), ad_source);
        }
        String errorCode = String.valueOf(result_code);
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 170), errorCode);

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAdClose(AdConfig config, int result_code) {
        if (config == null) {
            return;
        }

        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 32), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 87));
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 69), config.getAdIdentifier());

        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 121), config.getFormatType());

        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 236), config.getAppName());

        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 21), String.valueOf(config.getTimeout()));

        if (config.getBidInfo() != null) {
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 228), config.getBidInfo().getAppName());
        } else if (config.getImageInfo() != null) {
            exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 159), config.getImageInfo().getName());
        }

        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 166), String.valueOf(info.getTimestamp()));
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 79), info.getAvatar());
        }
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 171), String.valueOf(result_code));
        AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 246), exparams), strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 226));
        report.setTitle(config.getTitle());
        report.setAppName(config.getCacheKey());
        report.setExtra(config.getFormatType());
        sendReport(report);
    }

    public static void reportAppDownload(AdConfig config, int result_code) {
        if (config == null) {
            return;
        }

        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 40), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 158));
        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 18), config.getFormatType());

        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 188), config.getAppName());

        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 97), config.getAdIdentifier());

        if (config.getBidInfo() != null) {
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 251), config.getBidInfo().getAppName());
        } else if (config.getImageInfo() != null) {
            exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 134), config.getImageInfo().getName());
        }

        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 186), String.valueOf(config.getCacheInfo().getCacheType()));

        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 153), String.valueOf(config.getClickType()));

        exparams.put(strings.decode.runtime.codec.impl.ByteDecoder.decode(new byte[]{}, 74), String.valueOf(config.getTimeout()));
        exparams.put(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 205), String.valueOf(result_code));

        AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 182), exparams), strings.decode.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 19));
        report.setAppName(config.getCacheKey());
        sendReport(report);
    }
}
