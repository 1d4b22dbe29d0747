package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.manager.AppStatusManager;
import com.vivo.mobilead.manager.PackageStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.HashMap;
import java.util.Map;

import obfuscation.text.codec.runtime.decode.StringDecoder;
import obfuscation.text.codec.runtime.decode.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdEvent(AdConfig adConfig, BaseAdInfo baseAdInfo, int adTypePoi, String uid,
            String apiVer, String strategyInfo, int creativeNum, int templateRule,
            AdSize2 adSize2, int adTypeStrategy, String csjRefer, int adType) {

        if (adConfig == null) return;

        Map<String, String> report = new HashMap<>();

        report.put(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 183));

        Map<String, String> fixedValues = AdUtils2.getCommonParams();
        report.putAll(fixedValues);

        report.put(ByteDecoder.decode(new byte[]{}, 99), apiVer);

        String appTitle = adConfig.getAppTitle();
        report.put(StringDecoder.decode(new byte[]{}, 158), appTitle);

        String adTag = adConfig.getAdTag();
        report.put(ByteDecoder.decode(new byte[]{}, 108), adTag);

        if (adSize2 != null) {
            report.put(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 19));
        }

        String creativeId = String.valueOf(creativeNum);
        report.put(ByteDecoder.decode(new byte[]{}, 250), creativeId);

        // -999 means no template rule was given
        if (templateRule != -999) {
            String strategyId = String.valueOf(templateRule);
            report.put(StringDecoder.decode(new byte[]{}, 137), strategyId);
        }

        String win_price_value;
        String win_price_key;
        if (adConfig.getWinPriceInfo() != null) {
            String winPrice = adConfig.getWinPriceInfo().getPrice();
            report.put(StringDecoder.decode(new byte[]{}, 201), winPrice);
            win_price_value = String.valueOf(1);
            win_price_key = ByteDecoder.decode(new byte[]{}, 253);
            report.put(win_price_key, win_price_value);
        } else if (adConfig.getFloorPriceInfo() != null) {
            win_price_value = adConfig.getFloorPriceInfo().getPrice();
            win_price_key = ByteDecoder.decode(new byte[]{}, 131);
            report.put(win_price_key, win_price_value);
        }

        if (adConfig.isStrategyEncrypted()) {
            String en = strategyInfo;
            report.put(ByteDecoder.decode(new byte[]{}, 147), String.valueOf(en));
        } else {
            report.put(ByteDecoder.decode(new byte[]{}, 187), String.valueOf(strategyInfo));
        }

        String adSource = adConfig.getAdSource() == null ? String.valueOf(-1) : String.valueOf(adConfig.getAdSource().getType());
        report.put(StringDecoder.decode(new byte[]{}, 9), adSource);

        String timeOut = String.valueOf(adConfig.getTimeout());
        report.put(ByteDecoder.decode(new byte[]{}, 181), timeOut);

        String requestType = String.valueOf(adTypePoi);
        report.put(ByteDecoder.decode(new byte[]{}, 240), requestType);

        if(adConfig.getAdType() == 9){
            String feedsSceneType =String.valueOf(adConfig.getFeedsSceneType());
            report.put(ByteDecoder.decode(new byte[]{}, 194), feedsSceneType);

            String feedsViewType = String.valueOf(adConfig.getFeedsViewType());
            report.put(StringDecoder.decode(new byte[]{}, 119), feedsViewType);
        }

        String refer = "";
        String materialIds;
        if(baseAdInfo!=null && baseAdInfo.isValid()){
            materialIds = baseAdInfo.getMaterialIds();
        } else {
            materialIds = "";
        }
        AdDetail adDetail = adConfig.getAdDetail();
        BaseAdInfo bannerAdInfo;
        if (adDetail != null) {
            bannerAdInfo = adDetail.getBannerAdInfo();
        } else {
            bannerAdInfo = baseAdInfo;
        }

        // Material ids are joined and sent Base64 encoded
        if (bannerAdInfo != null && bannerAdInfo.isValid()) {
            if(TextUtils.isEmpty(materialIds)){
                materialIds = bannerAdInfo.getMaterialIds();
            }else {
                materialIds += ByteDecoder.decode(new byte[]{}, 175);
                materialIds += bannerAdInfo.getMaterialIds();
            }
        }
        if (!TextUtils.isEmpty(materialIds)) {
            materialIds = Base64.encodeToString(materialIds.getBytes(), Base64.NO_WRAP);
            report.put(StringDecoder.decode(new byte[]{}, 160), materialIds);
        }

        // Types 1 and 2 are reported shifted by one, anything else as 1
        AdConfig2 adConfig2 = adConfig.getConfig();
        int placeHolder;
        if (adConfig2 != null && adConfig2.getInventoryInfo() != null) {
            int inventoryType = adConfig2.getInventoryInfo().getType();
            if (inventoryType == 1 || inventoryType == 2) {
                placeHolder = inventoryType + 1;
            } else {
                placeHolder = 1;
            }
        } else {
            placeHolder = 1;
        }

        String placeHolderFlag = String.valueOf(placeHolder);
        report.put(ByteDecoder.decode(new byte[]{}, 211), placeHolderFlag);

        if(adConfig.getAdType() == 9 && adDetail != null && adDetail.isSwitchAvailable()){
            report.put(StringDecoder.decode(new byte[]{}, 89), adDetail.isSwitchOn()?String.valueOf(1):(String.valueOf(0)));
        }

        String difftime = String.valueOf((System.currentTimeMillis() - adConfig.getStartTime()));
        report.put(ByteDecoder.decode(new byte[]{}, 59), difftime);

        String diffTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        report.put(ByteDecoder.decode(new byte[]{}, 209), diffTime);

        PostInfo postInfo = adConfig.getPostInfo();

        if (adConfig2 != null && postInfo != null) {
            String cloudSwSpace = String.valueOf(adConfig2.getCloudSwSpace());
            report.put(StringDecoder.decode(new byte[]{}, 105), cloudSwSpace);

            String intervalTime = String.valueOf(adConfig2.getIntervalTime());
            report.put(StringDecoder.decode(new byte[]{}, 175), intervalTime);

            int packageState = PackageStateManager.getInstance().getPackageState(postInfo.getPackageName());
            String packageName = String.valueOf(packageState);
            report.put(ByteDecoder.decode(new byte[]{}, 145), packageName);
        }

        if (postInfo != null) {
            String appStatus = String.valueOf(AppStatusManager.getInstance().getAppStatus(postInfo.getPackageName()));
            report.put(ByteDecoder.decode(new byte[]{}, 162), appStatus);
        }

        if (adConfig2 != null) {
            String refreshInterval = String.valueOf(adConfig.isRefreshing() ? System.currentTimeMillis() - adConfig.getRefreshStartTime() : adConfig2.getRefreshInterval());
            report.put(ByteDecoder.decode(new byte[]{}, 28), refreshInterval);

            String imgTrack = String.valueOf(adConfig2.getImgTrack());
            report.put(StringDecoder.decode(new byte[]{}, 29), imgTrack);

            String rewardStr = String.valueOf(adConfig2.getRewardValue());
            report.put(ByteDecoder.decode(new byte[]{}, 10), rewardStr);

        }

        if (postInfo != null && adConfig.needsAppCheck()) {
            String vapp = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ?
                    StringDecoder.decode(new byte[]{}, 137) :
                    StringDecoder.decode(new byte[]{}, 183);
            report.put(ByteDecoder.decode(new byte[]{}, 84), vapp);
        }

        AdViewUtils.appendViewParams(adConfig, report);
        AdUtils.appendAdParams(adConfig, report);

        IdentifierHelper.appendIdentifiers(report);

        SmallCardAd.appendCardParams(adConfig, report);

        if (adTypeStrategy != -1) {
            String adTypeStr = String.valueOf(adTypeStrategy);
            report.put(StringDecoder.decode(new byte[]{}, 145), adTypeStr);
        }

        if (!TextUtils.isEmpty(csjRefer) && adDetail != null) {
            BaseAdInfo feedBack = adDetail.getFeedbackAdInfo();
            if (feedBack != null && feedBack.isValid()) {
                refer = ByteDecoder.decode(new byte[]{}, 105);
            }
            BaseAdInfo info = adDetail.getBannerAdInfo();
            if (info != null && info.isValid()) {
                if (TextUtils.isEmpty(refer)) {
                    refer = StringDecoder.decode(new byte[]{}, 91);
                } else {
                    refer += ByteDecoder.decode(new byte[]{}, 72);
                }
            }
            report.put(ByteDecoder.decode(new byte[]{}, 206), refer);
        }

        String keyType = String.valueOf(AdUtils2.toTypeFlag(adType));
        report.put(ByteDecoder.decode(new byte[]{}, 212), keyType);

        String appStatusStr = adConfig.hasAppStatus() ? StringDecoder.decode(new byte[]{}, 75) : ByteDecoder.decode(new byte[]{}, 103);
        report.put(ByteDecoder.decode(new byte[]{}, 63), appStatusStr);

        AdShowUtils.addEventParams(ByteDecoder.decode(new byte[]{}, 198), report, adConfig);
        ErrorInfoUtils.appendErrorInfo(adConfig, report);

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

        report.put(ByteDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 178));

        Map<String, String> fixedValues = AdUtils2.getCommonParams();
        report.putAll(fixedValues);

        report.put(StringDecoder.decode(new byte[]{}, 6), apiVer);

        String appTitle = adConfig.getAppTitle();
        report.put(ByteDecoder.decode(new byte[]{}, 34), appTitle);

        String adTag = adConfig.getAdTag();
        report.put(StringDecoder.decode(new byte[]{}, 89), adTag);

        if (adSize2 != null) {
            report.put(ByteDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 3));
        }

        String creativeId = String.valueOf(creativeNum);
        report.put(StringDecoder.decode(new byte[]{}, 129), creativeId);

        // -999 means no template rule was given
        if (templateRule != -999) {
            String strategyId = String.valueOf(templateRule);
            report.put(ByteDecoder.decode(new byte[]{}, 36), strategyId);
        }

        String win_price_value;
        String win_price_key;
        if (adConfig.getWinPriceInfo() != null) {
            String winPrice = adConfig.getWinPriceInfo().getPrice();
            report.put(ByteDecoder.decode(new byte[]{}, 127), winPrice);
            win_price_value = String.valueOf(1);
            win_price_key = ByteDecoder.decode(new byte[]{}, 108);
            report.put(win_price_key, win_price_value);
        } else if (adConfig.getFloorPriceInfo() != null) {
            win_price_value = adConfig.getFloorPriceInfo().getPrice();
            win_price_key = ByteDecoder.decode(new byte[]{}, 140);
            report.put(win_price_key, win_price_value);
        }

        if(adConfig.isStrategyEncrypted()){
            String en = String.valueOf(strategyInfo);
            report.put(ByteDecoder.decode(new byte[]{}, 243), en);
        }else {
            String mo = String.valueOf(strategyInfo);
            report.put(StringDecoder.decode(new byte[]{}, 154), mo);
        }

        String adSource = String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getType());
        report.put(StringDecoder.decode(new byte[]{}, 38), adSource);

        String timeOut = String.valueOf(adConfig.getTimeout());
        report.put(StringDecoder.decode(new byte[]{}, 65), timeOut);

        String requestType = String.valueOf(adTypePoi);
        report.put(ByteDecoder.decode(new byte[]{}, 249), requestType);

        if(adConfig.getAdType() == 9){
            String feedsSceneType = String.valueOf(adConfig.getFeedsSceneType());
            report.put(ByteDecoder.decode(new byte[]{}, 219), feedsSceneType);

            String feedsViewType =String.valueOf(adConfig.getFeedsViewType());
            report.put(StringDecoder.decode(new byte[]{}, 98), feedsViewType);

        }

        String refer = "";
        String materialIds;
        if(baseAdInfo!=null && baseAdInfo.isValid()){
            materialIds = baseAdInfo.getMaterialIds();
        } else {
            materialIds = "";
        }
        BaseAdInfo adInfo = adConfig.getBannerAdInfo();

        // Material ids are joined and sent Base64 encoded
        if (adInfo != null && adInfo.isValid()) {
            if(TextUtils.isEmpty(materialIds)){
                materialIds = adInfo.getMaterialIds();
            }else {
                materialIds += ByteDecoder.decode(new byte[]{}, 88);
                materialIds += adInfo.getMaterialIds();
            }
        }
        if (!TextUtils.isEmpty(materialIds)) {
            materialIds = Base64.encodeToString(materialIds.getBytes(), Base64.NO_WRAP);
            report.put(ByteDecoder.decode(new byte[]{}, 181), materialIds);
        }

        AdConfig2 adConfig2 = adConfig.getConfig();
        PostInfo postInfo = adConfig.getPostInfo();

        if (adConfig2 != null && postInfo != null) {
            String cloudSwSpace = String.valueOf(adConfig2.getCloudSwSpace());
            report.put(StringDecoder.decode(new byte[]{}, 197), cloudSwSpace);

            String intervalTime = String.valueOf(adConfig2.getIntervalTime());
            report.put(StringDecoder.decode(new byte[]{}, 157), intervalTime);

            int packageState = PackageStateManager.getInstance().getPackageState(postInfo.getPackageName());
            String packageName = String.valueOf(packageState);
            report.put(ByteDecoder.decode(new byte[]{}, 45), packageName);

        }

        // Types 1 and 2 are reported shifted by one, anything else as 1
        int placeHolder;
        if (adConfig.getConfig() != null && adConfig.getConfig().getInventoryInfo() != null) {
            int inventoryType = adConfig.getConfig().getInventoryInfo().getType();
            if (inventoryType == 1 || inventoryType == 2) {
                placeHolder = inventoryType + 1;
            } else {
                placeHolder = 1;
            }
        } else {
            placeHolder = 1;
        }

        String placeHolderFlag = String.valueOf(placeHolder);
        report.put(ByteDecoder.decode(new byte[]{}, 115), placeHolderFlag);

        if (adConfig.getAdType() == 9) {
            AdDetail adDetail = adConfig.getAdDetail();
            if (adDetail != null && adDetail.isSwitchAvailable()) {
                report.put(StringDecoder.decode(new byte[]{}, 69), adDetail.isSwitchOn() ? (String.valueOf(1)) : (String.valueOf(0)));
            }
        }

        String gap = String.valueOf((System.currentTimeMillis() - adConfig.getStartTime()));
        report.put(ByteDecoder.decode(new byte[]{}, 68), gap);

        String diffTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        report.put(ByteDecoder.decode(new byte[]{}, 242), diffTime);

        AdViewUtils.appendViewParams(adConfig, report);

        if (adTypeStrategy != -1) {
            String adTypeStr = String.valueOf(adTypeStrategy);
            report.put(ByteDecoder.decode(new byte[]{}, 77), adTypeStr);
        }

        IdentifierHelper.appendIdentifiers(report);

        if (!TextUtils.isEmpty(csjRefer)) {
            BaseAdInfo feedBack = adConfig.getFeedbackAdInfo();
            if (feedBack != null && feedBack.isValid()) {
                refer = ByteDecoder.decode(new byte[]{}, 182);
            }
            BaseAdInfo info = adConfig.getBannerAdInfo();
            if (info != null && info.isValid()) {
                if (TextUtils.isEmpty(refer)) {
                    refer = StringDecoder.decode(new byte[]{}, 80);
                } else {
                    refer += ByteDecoder.decode(new byte[]{}, 155);
                }
            }
            report.put(StringDecoder.decode(new byte[]{}, 122), refer);
        }

        if (lastPeriod != -1) {
            String restTime = String.valueOf(lastPeriod);
            report.put(StringDecoder.decode(new byte[]{}, 109), restTime);
        }

        String keyType = String.valueOf(AdUtils2.toTypeFlag(adType));
        report.put(ByteDecoder.decode(new byte[]{}, 141), keyType);

        AdShowUtils.addEventParams(ByteDecoder.decode(new byte[]{}, 146), report, adConfig);
        ErrorInfoUtils.appendErrorInfo(adConfig, report);

        String pri = adConfig.getRequestId();
        String seq = adConfig.getSequenceId();

        sendReport(pri, seq, uid, null, report);
    }
}
