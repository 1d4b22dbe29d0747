package com.vivo.mobilead.util;

import android.util.Base64;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.core.constants.AdConstants;
import com.vivo.mobilead.manager.PackageStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

import encoded.text.decode.core.cipher.AltTextDecoder;
import encoded.text.decode.core.cipher.TextDecoder;

public class AdReportUtil2 {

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
            if (config.getControlInfo() != null && config.getControlInfo().isCacheEnabled()) {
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
            int delayType = config.getControlInfo().getDelayConfig().getDelayType();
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
            String image = adDetail.getImage();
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
                String pkgName = String.valueOf(PackageStateManager.getInstance().getPackageState(postInfo.getAvatar()));
                map.put(AltTextDecoder.decode(new byte[]{}, 30), pkgName);
            }
        }

        if (null != postInfo && config.isNativeVideo()) {
            String aa = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getAvatar()) ? AltTextDecoder.decode(new byte[]{}, 129) : TextDecoder.decode(new byte[]{}, 136);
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

        AdUtils.fillExtraParams(config, map);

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
        info.setPackageName(config.getShowType());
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
                String pkgName = String.valueOf(PackageStateManager.getInstance().getPackageState(postInfo.getAvatar()));
                map.put(AltTextDecoder.decode(new byte[]{}, 82), pkgName);
            }
        }

        if (null != postInfo && config.isNativeVideo()) {
            String aa = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getAvatar()) ? TextDecoder.decode(new byte[]{}, 232) : AltTextDecoder.decode(new byte[]{}, 63);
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
        } else {
            String cacheTime2 = String.valueOf(config.getControlInfo().getInsertIndex());
            map.put(AltTextDecoder.decode(new byte[]{}, 97), cacheTime2);
        }

        AdViewUtils.putAdInfo(config, map);

        AdUtils.fillExtraParams(config, map);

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

}
