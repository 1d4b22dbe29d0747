package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.FrameLimits;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.manager.PackageStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.cache.ReportParams;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringcodec.runtime.core.decode.impl.SecondaryStringDecoder;
import stringcodec.runtime.core.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil2 {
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
                JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 245), timeout);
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
                JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 235), adIdentifier);
            }
            String adType = String.valueOf(AdTypeHelper.getAdType(ad));
            JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 40), adType);
            String bidFlag = String.valueOf(ad.getBidInfo() != null ? 2 : 1);
            JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 233), bidFlag);
            // titles are Base64 encoded with flag 2 (NO_WRAP)
            AdMaterial bannerAd = ad.getBannerAd();
            if (bannerAd != null) {
                String title = bannerAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    String encodedTitle = Base64.encodeToString(title.getBytes(), 2);
                    JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 216), encodedTitle);
                }
            }
            AdMaterial rewardAd = ad.getRewardAd();
            if (rewardAd != null) {
                String title = rewardAd.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    String encodedTitle = Base64.encodeToString(title.getBytes(), 2);
                    JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 200), encodedTitle);
                }
            }
            AdMaterial splashAd = ad.getSplashAd();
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
                JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 185), loadTimeout);
                String maxShowTimes = String.valueOf(controlInfo.getMaxShowTimes());
                JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 236), maxShowTimes);
                FrameLimits videoConfig = controlInfo.getVideoConfig();
                if (videoConfig != null) {
                    String minCount = String.valueOf(videoConfig.getMinCount());
                    JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 136), minCount);
                    String maxCount = String.valueOf(videoConfig.getMaxCount());
                    JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 5), maxCount);
                    String maxDelay = String.valueOf(videoConfig.getMaxDelay());
                    JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 131), maxDelay);
                    String minDelay = String.valueOf(videoConfig.getMinDelay());
                    JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 52), minDelay);
                    PostInfo downloadInfo = ad.getDownloadInfo();
                    if (downloadInfo != null) {
                        String state = String.valueOf(PackageStateManager.getInstance().getState(downloadInfo.getAvatar()));
                        JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 13), state);
                    }
                }
            }
            PostInfo downloadInfo2 = ad.getDownloadInfo();
            if (downloadInfo2 != null && ad.isNativeVideo()) {
                JsonUtils.putString(adJson, SecondaryStringDecoder.decode(new byte[]{}, 123),
                        CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), downloadInfo2.getAvatar())
                                ? StringDecoder.decode(new byte[]{}, 19)
                                : StringDecoder.decode(new byte[]{}, 246));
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
        params.put(StringDecoder.decode(new byte[]{}, 183), String.valueOf(clickType));
        if (flag) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 230), String.valueOf(slot));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 59), String.valueOf(slot));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 195), String.valueOf(count));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 107), String.valueOf(limit));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 184), adsJson.toString());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 246), String.valueOf(System.currentTimeMillis() - parseLeadingLong(posId)));
        params.put(StringDecoder.decode(new byte[]{}, 190), String.valueOf(getTimeoutForKey(jsonPath)));
        String valueOf10 = String.valueOf(list != null && !list.isEmpty() && list.get(0).getControlInfo() != null ? list.get(0).getControlInfo().getDownloadInfo() : 0);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 74), valueOf10);
        if (materialNames != null) {
            params.put(StringDecoder.decode(new byte[]{}, 97), materialNames[0]);
            params.put(StringDecoder.decode(new byte[]{}, 147), materialNames[1]);
        }
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            SmallCardAd.putVideoParams(list.get(0), params);
            AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 120), params, list.get(0));
        }
        ReportParams reportParams = new ReportParams();
        reportParams.setSourceId(StringDecoder.decode(new byte[]{}, 225));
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
                        JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 56), adIdentifier);
                    }
                    if (!TextUtils.isEmpty(ad.getAppName())) {
                        String appName = ad.getAppName();
                        JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 84), appName);
                    }
                    if (ad.getTimeout() != 0) {
                        String valueOf = String.valueOf(ad.getTimeout());
                        JsonUtils.putString(adJson, StringDecoder.decode(new byte[]{}, 109), valueOf);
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
            params.put(StringDecoder.decode(new byte[]{}, 48), posId);
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 229), String.valueOf(width));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 169), String.valueOf(height));
            params.put(StringDecoder.decode(new byte[]{}, 200), String.valueOf(count));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 0), adsJson.toString());
            sendReport("", "", "", null, params);
        }
    }
}
