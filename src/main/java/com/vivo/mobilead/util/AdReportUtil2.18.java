package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.FrameLimits;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.cache.ReportParams;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class AdReportUtil2 {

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
            int checkType = adConfig.getControlInfo().getCheckConfig().getCheckType();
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
                    map.put(OOooOO0.OOo0o0O(new byte[]{}, 238), String.valueOf(com.vivo.mobilead.manager.MediaCacheManager.getInstance().getCacheState(postInfo.getAvatar())));
                }
            }
        }
        PostInfo postInfo2 = adConfig.getDownloadInfo();
        if (postInfo2 != null && adConfig.isNativeVideo()) {
            map.put(OOooOO0.OOo0o0O(new byte[]{}, 201), CommonHelper.isCached(GalbeTecHelper.from().getContext(), postInfo2.getAvatar()) ? OOo0o0O.OOo0o0O(new byte[]{}, 6) : OOooOO0.OOo0o0O(new byte[]{}, 100));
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
        sendReportInfo(adReportInfo);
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
}
