package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdRange;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.core.config.AdConstants;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;

import java.util.HashMap;
import java.util.Map;

import guard.strings.codec.strings.strings.StringDecoder;
import guard.strings.codec.strings.strings.ByteDecoder;

public class AdReportUtil2 {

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

        params.put(ByteDecoder.decode(new byte[]{}, 154), ByteDecoder.decode(new byte[]{}, 150));

        params.put(StringDecoder.decode(new byte[]{}, 71), adConfig.getToken());
        params.put(ByteDecoder.decode(new byte[]{}, 114), adConfig.getAdId());
        params.put(StringDecoder.decode(new byte[]{}, 149), adConfig.getPositionId());
        int adCacheFlag = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheFlag();
        params.put(StringDecoder.decode(new byte[]{}, 3), String.valueOf(adCacheFlag));

        if (adConfig.getVideo() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 144), adConfig.getVideo().getVideoId());
        } else if (adConfig.getImage() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 57), adConfig.getImage().getImageId());
        }
        params.put(StringDecoder.decode(new byte[]{}, 83), String.valueOf(adConfig.getRequestSource()));

        // 按范围类型（1/2、3/4、5/6）写入不同的键值
        if (adRange.getRangeType() == 1 || adRange.getRangeType() == 2) {
            params.put(StringDecoder.decode(new byte[]{}, 55), ByteDecoder.decode(new byte[]{}, 19));
        } else if (adRange.getRangeType() == 3 || adRange.getRangeType() == 4) {
            params.put(StringDecoder.decode(new byte[]{}, 169), ByteDecoder.decode(new byte[]{}, 241));
        } else if (adRange.getRangeType() == 5 || adRange.getRangeType() == 6) {
            params.put(StringDecoder.decode(new byte[]{}, 236), ByteDecoder.decode(new byte[]{}, 118));
        }
        params.put(ByteDecoder.decode(new byte[]{}, 20), ByteDecoder.decode(new byte[]{}, 52));

        params.put(ByteDecoder.decode(new byte[]{}, 106), adRange.getRangeId());

        params.put(StringDecoder.decode(new byte[]{}, 14), String.valueOf(errorCode));

        sendReport(adConfig.getRequestId(), adConfig.getReportType(), "", null, params);
    }

    public static void collectReportParams(AdConfig adConfig, AdModel adModel) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(ByteDecoder.decode(new byte[]{}, 94), ByteDecoder.decode(new byte[]{}, 89));
        params.putAll(AdUtils2.getPluginInfoMap());

        params.put(StringDecoder.decode(new byte[]{}, 177), adConfig.getAdId());

        if (adConfig.getVideo() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 11), adConfig.getVideo().getVideoId());
        } else if (adConfig.getImage() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 182), adConfig.getImage().getImageId());
        }
        params.put(ByteDecoder.decode(new byte[]{}, 127), adConfig.getPositionId());

        int adCacheFlag = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getCacheFlag();
        params.put(ByteDecoder.decode(new byte[]{}, 255), String.valueOf(adCacheFlag));
        params.put(StringDecoder.decode(new byte[]{}, 144), String.valueOf(adConfig.getRequestSource()));

        String renderTypeValue = AdEventReporter.emptyToDefault(String.valueOf(adConfig.getRenderType()));
        params.put(StringDecoder.decode(new byte[]{}, 62), renderTypeValue);

        String reportExtra;
        if (adModel != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 212), String.valueOf(adModel.requestTime));
            params.put(StringDecoder.decode(new byte[]{}, 193), String.valueOf(adModel.loadTime));
            params.put(ByteDecoder.decode(new byte[]{}, 134), String.valueOf(adModel.renderTime));
            params.put(ByteDecoder.decode(new byte[]{}, 54), String.valueOf(adModel.showTime));
            params.put(StringDecoder.decode(new byte[]{}, 112), String.valueOf(adModel.requestType));

            String encryptShow = adModel.encrypted ? String.valueOf(2) : String.valueOf(1);
            params.put(ByteDecoder.decode(new byte[]{}, 188), encryptShow);

            params.put(ByteDecoder.decode(new byte[]{}, 134), String.valueOf(adModel.adSource));

            params.put(StringDecoder.decode(new byte[]{}, 114), String.valueOf(adModel.responseCode));

            params.put(StringDecoder.decode(new byte[]{}, 142), adModel.extInfo);

            reportExtra = adModel.reportExtra;
            if (adConfig.getAdType() == 9) {
                params.put(ByteDecoder.decode(new byte[]{}, 5), String.valueOf(adModel.rewardState));
            }
            params.put(StringDecoder.decode(new byte[]{}, 183), String.valueOf(adModel.getLoadState()));
        } else {
            reportExtra = "";
        }


        PostInfo postInfo = adConfig.getPostInfo();

        if (postInfo != null && adConfig.isAppAd()) {
            boolean isad = CommonHelper.isAppInstalled(
                    GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            String adflag = isad ? StringDecoder.decode(new byte[]{}, 107) : StringDecoder.decode(new byte[]{}, 214);
            params.put(ByteDecoder.decode(new byte[]{}, 220), adflag);
        }

        int showCount = adConfig.getShowCount();
        params.put(ByteDecoder.decode(new byte[]{}, 42), String.valueOf(showCount));

        int position = adConfig.getPosition();
        params.put(ByteDecoder.decode(new byte[]{}, 78), String.valueOf(position));

        String advertiser = adConfig.getAdvertiser();
        if (!TextUtils.isEmpty(advertiser)) {
            params.put(StringDecoder.decode(new byte[]{}, 172), advertiser);
        }
        if (adConfig.getPostInfo() != null) {
            params.put(ByteDecoder.decode(new byte[]{}, 146), adConfig.getPostInfo().getAppName());
        }

        if (adConfig.getAdSetting() != null && adConfig.getAdSetting().getInteraction() != null) {
            params.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 9));
            if (adModel != null) {
                String gyroscope = adModel.isGyroscopeEnabled() ? ByteDecoder.decode(new byte[]{}, 225) : ByteDecoder.decode(new byte[]{}, 104);
                params.put(ByteDecoder.decode(new byte[]{}, 238), gyroscope);
            }

        } else {
            params.put(ByteDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 178));
        }

        if (adCacheFlag == 41) {
            if (adConfig.getAdSetting() != null && adConfig.getAdSetting().isUseCache()) {
                params.put(StringDecoder.decode(new byte[]{}, 164), ByteDecoder.decode(new byte[]{}, 87));
            } else {
                params.put(ByteDecoder.decode(new byte[]{}, 220), ByteDecoder.decode(new byte[]{}, 98));
            }
        }

        params.put(ByteDecoder.decode(new byte[]{}, 146), String.valueOf(AdConstants.currentVersion));
        params.put(StringDecoder.decode(new byte[]{}, 17), String.valueOf(adConfig.getClickType()));

        if (adConfig.getAdType() == 2) {
            String download = (adModel != null && adModel.getAdInfo() != null) ? String.valueOf(2) : String.valueOf(1);
            params.put(ByteDecoder.decode(new byte[]{}, 26), download);
        }

        if (adModel != null) {
            BaseAdInfo baseAdInfo = adModel.getAdInfo();

            if (baseAdInfo != null && baseAdInfo.hasAdName()) {
                String adName = Base64.encodeToString(baseAdInfo.getAdName().getBytes(), Base64.NO_WRAP);
                params.put(ByteDecoder.decode(new byte[]{}, 4), adName);
            }

            boolean isDownload = baseAdInfo != null && baseAdInfo.getActionType() == 5;
            params.put(StringDecoder.decode(new byte[]{}, 135), isDownload ? ByteDecoder.decode(new byte[]{}, 201) : StringDecoder.decode(new byte[]{}, 195));

            params.put(StringDecoder.decode(new byte[]{}, 64), adModel.isPreloaded() ? StringDecoder.decode(new byte[]{}, 160) : StringDecoder.decode(new byte[]{}, 207));
        }

        if (adConfig.getPostInfo() != null && !TextUtils.isEmpty(adConfig.getPostInfo().getPackageName())) {
            params.put(ByteDecoder.decode(new byte[]{}, 165), String.valueOf(adConfig.getSampleType()));
        }

        // 解析模式为 1 或 2 时分别记为 2 或 3，其余为 1
        int loadtype = 1;
        if (adConfig.getAdSetting() != null && adConfig.getAdSetting().getParseConfig() != null) {
            int parseMode = adConfig.getAdSetting().getParseConfig().getParseMode();
            if (parseMode == 1 || parseMode == 2) {
                loadtype += parseMode;
            }
        }

        params.put(ByteDecoder.decode(new byte[]{}, 180), String.valueOf(loadtype));
        final String reportTraceId = adConfig.getRequestId();
        params.put(ByteDecoder.decode(new byte[]{}, 195),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(reportTraceId)));


        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.fillExtraParams(adConfig, params);
        IdentifierHelper.fillIdParams(params);

        SmallCardAd.putAdTypeParams(adConfig, params);


        AdShowUtils.fillReport(StringDecoder.decode(new byte[]{}, 163), params, adConfig);


        ErrorInfoUtils.putErrorCode(adConfig, adModel, params);
        sendReport(adConfig.getRequestId(), adConfig.getReportType(), reportExtra, null, params);

    }



    public static void reportAdStatus(AdConfig adConfig, AdModel adModel, int query) {
        reportAdStatus(adConfig, adModel, query, "");
    }

}
