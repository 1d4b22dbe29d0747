package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.material.MaterialCache;
import com.vivo.mobilead.materialmodel.CachedMaterial;
import com.vivo.mobilead.parser.common.AdConstants;
import com.vivo.mobilead.util.message.StatusCodeResolver;
import com.vivo.mobilead.util.message.StatusTextResolver;

import java.util.HashMap;
import java.util.Map;

import protection.strings.codec.runtime.impl.ByteDecoder;
import protection.strings.codec.runtime.impl.StringDecoder;

// Builds and sends ad report events.
public class AdReportUtil2 {
    public static void reportAdWithState(AdConfig adConfig,
            String actionType, String posId, String pt, String type, String title, String eventTime) {
        if (adConfig == null) return;

        NamedValue deepLink = adConfig.getDeepLink();
        boolean isDeeplink = deepLink != null && 1 == deepLink.getValue();
        AdExtraInfo adExtraInfo = adConfig.getAdExtraInfo();
        AppInfo appInfo = adConfig.getAppInfo();
        String appName = adExtraInfo != null ? adExtraInfo.getName() : "";
        appName = appInfo != null ? appInfo.getName() : appName;
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 51));
        params.put(ByteDecoder.decode(new byte[]{}, 57), adConfig.getPositionId());
        params.put(ByteDecoder.decode(new byte[]{}, 88), posId);
        if (ByteDecoder.decode(new byte[]{}, 114).equals(pt)) {
            params.put(ByteDecoder.decode(new byte[]{}, 48), title);
        }
        params.put(StringDecoder.decode(new byte[]{}, 247), eventTime);
        params.put(StringDecoder.decode(new byte[]{}, 226), adConfig.getAdId());
        params.put(StringDecoder.decode(new byte[]{}, 223), adConfig.getKey());
        params.put(StringDecoder.decode(new byte[]{}, 210), appName);
        params.put(StringDecoder.decode(new byte[]{}, 8), String.valueOf(adConfig.getSubType()));
        params.put(ByteDecoder.decode(new byte[]{}, 245), String.valueOf(isDeeplink ? 1 : 0));
        params.put(StringDecoder.decode(new byte[]{}, 192), pt);
        params.put(StringDecoder.decode(new byte[]{}, 0), type);
        sendReport(adConfig.getAppName(), adConfig.getTitle(), actionType, null, params);
    }

    public static void reportAdWithCacheInfo(AdConfig adConfig, String eventType, String posId, String pt, long duration, String adMediaUrl) {
        if (adConfig == null) return;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(adMediaUrl)) {
            CachedMaterial material = MaterialCache.getInstance().get(adMediaUrl);
            if (null != material) {
                String is = String.valueOf(ConfigManager.getInstance().isEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getPath(adMediaUrl)) ? 1 : 0);
                params.put(StringDecoder.decode(new byte[]{}, 64), is);

                String duration2 = String.valueOf(material.size);
                params.put(ByteDecoder.decode(new byte[]{}, 114), duration2);

                String size = String.valueOf(material.status);
                params.put(ByteDecoder.decode(new byte[]{}, 253), size);
            }
        }

        params.put(ByteDecoder.decode(new byte[]{}, 122), ByteDecoder.decode(new byte[]{}, 211));
        params.put(StringDecoder.decode(new byte[]{}, 160), posId);
        params.put(StringDecoder.decode(new byte[]{}, 187), adConfig.getKey());
        params.put(ByteDecoder.decode(new byte[]{}, 98), String.valueOf(duration));
        params.put(StringDecoder.decode(new byte[]{}, 33), adConfig.getAdId());
        params.put(ByteDecoder.decode(new byte[]{}, 191), adConfig.getAppInfo() != null ? adConfig.getAppInfo().getName() : "");
        params.put(ByteDecoder.decode(new byte[]{}, 45), String.valueOf(adConfig.getAdType()));
        params.put(StringDecoder.decode(new byte[]{}, 217), pt);
        params.put(StringDecoder.decode(new byte[]{}, 50), String.valueOf(adConfig.getCodeInfo() == null ? -1 : adConfig.getCodeInfo().getCode()));
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 236), params), ByteDecoder.decode(new byte[]{}, 223));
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
                params.put(StringDecoder.decode(new byte[]{}, 182), is);

                String duration = String.valueOf(material.size);
                params.put(StringDecoder.decode(new byte[]{}, 32), duration);

                String size = String.valueOf(material.status);
                params.put(StringDecoder.decode(new byte[]{}, 81), size);
            }
        }

        params.put(ByteDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 227));
        params.put(StringDecoder.decode(new byte[]{}, 144), posId);
        params.put(StringDecoder.decode(new byte[]{}, 134), adConfig.getKey());
        params.put(StringDecoder.decode(new byte[]{}, 95), adConfig.getAdId());
        params.put(ByteDecoder.decode(new byte[]{}, 102), adConfig.getAppInfo() != null ? adConfig.getAppInfo().getName() : "");
        params.put(ByteDecoder.decode(new byte[]{}, 111), String.valueOf(adConfig.getAdType()));
        params.put(ByteDecoder.decode(new byte[]{}, 199), pt);
        params.put(StringDecoder.decode(new byte[]{}, 90), String.valueOf(adConfig.getCodeInfo() == null ? -1 : adConfig.getCodeInfo().getCode()));
        AdUtils.fillExtraParams(adConfig, params);
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 21), params), ByteDecoder.decode(new byte[]{}, 148));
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
        params.put(StringDecoder.decode(new byte[]{}, 177), ByteDecoder.decode(new byte[]{}, 88));
        params.put(StringDecoder.decode(new byte[]{}, 43), adConfig.getPositionId());
        params.put(ByteDecoder.decode(new byte[]{}, 151), adConfig.getAdId());
        params.put(StringDecoder.decode(new byte[]{}, 239), adConfig.getKey());
        params.put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(adConfig.getAdType()));
        if (null != adConfig.getAppInfo()) {
            params.put(StringDecoder.decode(new byte[]{}, 185), adConfig.getAppInfo().getName());
        } else if (null != adConfig.getAdExtraInfo()) {
            params.put(StringDecoder.decode(new byte[]{}, 199), adConfig.getAdExtraInfo().getName());
        }
        params.put(StringDecoder.decode(new byte[]{}, 82), String.valueOf(adConfig.getCodeInfo().getCode()));
        params.put(StringDecoder.decode(new byte[]{}, 86), String.valueOf(AdConstants.code));
        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 19), params), ByteDecoder.decode(new byte[]{}, 116));
        info.setAppName(adConfig.getAppName());
        info.setName(eventType);
        info.setTitle(adConfig.getTitle());
        AdRecordCache.getInstance().insertRecord(info);
        ReportManager.getInstance().report(info);
    }

    public static void reportAdWithTimings(AdConfig adConfig, String clickType, String url, String eventType, String appName, long downTs, long upTs, long duration) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 103), ByteDecoder.decode(new byte[]{}, 61));
        params.put(StringDecoder.decode(new byte[]{}, 134), String.valueOf(adConfig.getAdType()));
        params.put(StringDecoder.decode(new byte[]{}, 24), url);
        params.put(StringDecoder.decode(new byte[]{}, 40), clickType);
        params.put(StringDecoder.decode(new byte[]{}, 30), adConfig.getKey());
        params.put(StringDecoder.decode(new byte[]{}, 250), String.valueOf(downTs));
        params.put(StringDecoder.decode(new byte[]{}, 109), String.valueOf(upTs));
        params.put(StringDecoder.decode(new byte[]{}, 140), String.valueOf(duration));
        if (adConfig.getAppInfo() != null) {
            params.put(StringDecoder.decode(new byte[]{}, 84), adConfig.getAppInfo().getName());
        }
        sendReport(appName, eventType, null, null, params);
    }

    public static void reportAdWithEncodedContent(AdConfig adConfig, String actionType, String info, String detail, String adMediaUrl, String clickType, String url, String position, String json, String title) {
        if (adConfig == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 150), position);
        map.put(StringDecoder.decode(new byte[]{}, 244), info);
        map.put(ByteDecoder.decode(new byte[]{}, 105), url);
        map.put(StringDecoder.decode(new byte[]{}, 166), detail);
        map.put(ByteDecoder.decode(new byte[]{}, 83), adMediaUrl);
        map.put(StringDecoder.decode(new byte[]{}, 59), clickType);
        String extra = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        map.put(StringDecoder.decode(new byte[]{}, 247), extra);
        map.put(ByteDecoder.decode(new byte[]{}, 168), title);
        String cn = StringDecoder.decode(new byte[]{}, 18);
        map.put(StringDecoder.decode(new byte[]{}, 104), cn);
        String positionId = adConfig.getPositionId();
        map.put(ByteDecoder.decode(new byte[]{}, 241), positionId);
        String adId = adConfig.getAdId();
        map.put(StringDecoder.decode(new byte[]{}, 18), adId);
        String key = adConfig.getKey();
        map.put(ByteDecoder.decode(new byte[]{}, 122), key);
        String adType = String.valueOf(adConfig.getAdType());
        map.put(ByteDecoder.decode(new byte[]{}, 219), adType);
        if (null != adConfig.getAppInfo()) {
            String appName = adConfig.getAppInfo().getName();
            String appNameKey = StringDecoder.decode(new byte[]{}, 22);
            map.put(appNameKey, appName);
        } else if (null != adConfig.getAdExtraInfo()) {
            String title1 = adConfig.getAdExtraInfo().getName();
            String titleKey = StringDecoder.decode(new byte[]{}, 114);
            map.put(titleKey, title1);
        }
        String code = String.valueOf(adConfig.getCodeInfo().getCode());
        String codeKey = StringDecoder.decode(new byte[]{}, 236);
        map.put(codeKey, code);

        String sdkCode = "" + AdConstants.code;
        map.put(ByteDecoder.decode(new byte[]{}, 53), sdkCode);
        sendReport(adConfig.getAppName(), adConfig.getTitle(), actionType, null, map);
    }

    public static void reportAdPlayEvent(AdConfig adConfig, boolean primary, int code) {
        // Primary events use type 1 and the code resolver, others type 2 and the text resolver.
        reportAdPlayEvent(adConfig, primary ? 1 : 2, adConfig == null ? 0 : primary ? StatusCodeResolver.resolve(adConfig) : StatusTextResolver.resolve(adConfig), code);
    }
}
