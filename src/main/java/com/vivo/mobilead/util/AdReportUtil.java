package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExposureInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.ad.model.PostInfo;
import com.vivo.ad.model.RankedItem;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.model.report.ReportExtra;
import com.vivo.mobilead.net.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import encoded.strings.runtime.codec.impl.StringDecoder;

/**
 * 广告监测链接上报工具
 **/

public class AdReportUtil {

    private static int resolveReportType(final AdConfig adConfig, final ReportEvents reportEvent) {
        int reportType = 0;
        if (ReportEvents.CLICK == reportEvent) {
            if (adConfig.isNativeVideo()) {
                PostInfo downloadInfo = adConfig.getDownloadInfo();
                if (downloadInfo == null) {
                    reportType = 0;
                } else {
                    boolean installed = CommonHelper.isAppInstalled(
                            GalbeTecHelper.from().getContext(), downloadInfo.getAvatar());
                    if (installed) {
                        NamedValue landingInfo = adConfig.getLandingInfo();
                        if (landingInfo != null && 1 == landingInfo.getValue()) {
                            reportType = 3;
                        } else {
                            reportType = 2;
                        }
                    } else {
                        reportType = 1;
                    }
                }
            } else if (adConfig.isInterstitial()) {
                AppAdInfo downloadInfo = adConfig.getDownloadInfo();
                if (downloadInfo == null) {
                    reportType = 0;
                } else {
                    boolean installed = CommonHelper.isAppInstalled(
                            GalbeTecHelper.from().getContext(), downloadInfo.getVersionName());
                    reportType = installed ? 2 : 4;
                }
            } else if (adConfig.isFullScreen()) {
                reportType = 0;
            } else {
                reportType = 3;
            }
        }
        return reportType;
    }

    public static void reportAd(final AdConfig adConfig, final ReportEvents reportEvent,
                                int sX, int sY, int eX,
                                int eY, int clickX, int clickY, int clickWidth,
                                int clickHeight, AdExposureInfo adExposureInfo,
                                String dataArea, ClickConfig clickConfig, String errorMsg) {
        reportAdFull(adConfig, reportEvent, sX, sY, eX, eY,
                adExposureInfo, clickX, clickY, clickWidth, clickHeight, dataArea,
                1, "", "", "", "", "", "",
                clickConfig, errorMsg);
    }

    public static void reportAdWithExtra(final AdConfig adConfig, final ReportEvents reportEvent,
                                int sX, int sY, int eX,
                                int eY, int clickX, int clickY, int clickWidth,
                                int clickHeight, AdExposureInfo adExposureInfo,
                                String dataArea, ClickConfig clickConfig, String errorMsg, ReportExtra extra) {
        reportAdFullWithExtra(adConfig, reportEvent, sX, sY, eX, eY,
                adExposureInfo, clickX, clickY, clickWidth, clickHeight, dataArea,
                1, "", "", "", "", "", "",
                clickConfig, errorMsg, extra);
    }


    public static void reportAdNoUnit(final AdConfig adConfig, final ReportEvents reportEvent,
                                      int sX, int sY, int eX,
                                      int eY, int clickX, int clickY, int clickWidth,
                                      int clickHeight, String dataArea,
                                      ClickConfig clickConfig, String errorMsg) {
        reportAd(adConfig, reportEvent, sX, sY, eX, eY, clickX, clickY, clickWidth, clickHeight,
                null, dataArea, clickConfig, errorMsg);
    }

    public static void reportAdWithCodes(final AdConfig adConfig, final ReportEvents reportEvent,
                                         int clickResponseCode, int clickResponseExCode,
                                         int landingPageLoadResultCode, int landingPageLoadExResultCode,
                                         String dataArea, String splashString) {
        reportAdNoUnit(adConfig, reportEvent, -999, -999, -999, -999,
                clickResponseCode, clickResponseExCode, landingPageLoadResultCode,
                landingPageLoadExResultCode, dataArea,
                null, splashString);
    }

    public static void reportAdSpecial(final AdConfig adConfig, final ReportEvents reportEvent,
                                       String dataArea, int orderType, String tx,
                                       String lf, String exposureTime, String exposureRate,
                                       ClickConfig clickConfig, String resultString) {
        reportAdFull(adConfig, reportEvent, -999, -999, -999,
                -999, null, -999,
                -999, -999, -999,
                dataArea, orderType, tx, lf, exposureTime, exposureRate,
                "", "", clickConfig, resultString);
    }

    public static void reportAdBasic(final AdConfig adConfig, final ReportEvents reportEvent,
                                     String dataArea, String resultString) {
        reportAdNoUnit(adConfig, reportEvent,
                -999, -999, -999, -999,
                -999, -999, -999, -999, dataArea,
                null, resultString);
    }

    public static void reportAdWithTag(final AdConfig adConfig, final ReportEvents reportEvent,
                                       String dataArea, String pImgPath, String mImgPath,
                                       ClickConfig clickConfig, String resultString) {
        reportAdFull(adConfig, reportEvent, -999, -999, -999,
                -999, null, -999,
                -999, -999, -999,
                dataArea, 1, "", "",
                "", "",
                pImgPath, mImgPath, clickConfig, resultString);
    }

    // 已上报过的事件返回 true，否则记录上报状态
    private static boolean shouldSkipReport(final AdConfig adConfig, final ReportEvents reportEvent, int orderType) {
        if (reportEvent == ReportEvents.CLICK) {
            AdConfig2 controlInfo = adConfig.getControlInfo();
            int rewardAmount = 0;
            if (controlInfo != null) {
                rewardAmount = controlInfo.getRewardAmount();
            }
            if ((rewardAmount == 0 || rewardAmount == 1) && adConfig.getCacheInfo().isClickReported()) {
                return true;
            }
            if (orderType != 2) {
                adConfig.getCacheInfo().setClickReported(true);
            }
        } else if (reportEvent == ReportEvents.EXPOSE) {
            AdConfig2 controlInfo = adConfig.getControlInfo();
            int rewardAmount = 0;
            if (controlInfo != null) {
                rewardAmount = controlInfo.getRewardAmount();
            }
            if ((rewardAmount == 0 || rewardAmount == 2) && adConfig.getCacheInfo().isExposeReported()) {
                return true;
            }
            adConfig.getCacheInfo().setExposeReported(true);
        }
        return false;
    }

    public static void reportAdFull(final AdConfig adConfig, final ReportEvents reportEvent,
                                    int sX, int sY, int eX,
                                    int eY, AdExposureInfo adExposureInfo, int clickX,
                                    int clickY, int clickWidth, int clickHeight,
                                    String dataArea, int orderType, String tx,
                                    String lf, String exposureTime, String exposureRate,
                                    String pImgPath, String mImgPath,
                                    ClickConfig clickConfig, String resultString) {
        reportAdFullWithExtra(adConfig, reportEvent, sX, sY, eX, eY,
                adExposureInfo, clickX, clickY, clickWidth, clickHeight,
                dataArea, orderType, tx, lf, exposureTime, exposureRate, pImgPath, mImgPath,
                clickConfig, resultString, null);
    }


    public static void reportAdFullWithExtra(final AdConfig adConfig, final ReportEvents reportEvent,
                                    int sX, int sY, int eX,
                                    int eY, AdExposureInfo adExposureInfo, int clickX,
                                    int clickY, int clickWidth, int clickHeight,
                                    String dataArea, int orderType, String tx,
                                    String lf, String exposureTime, String exposureRate,
                                    String pImgPath, String mImgPath,
                                    ClickConfig clickConfig, String resultString, ReportExtra extra) {
        if (adConfig == null) {
            return;
        }
        AdConfig2 ad2 = adConfig.getControlInfo();
        if (ad2 != null && ad2.isBannerType() && adConfig.getStyle() == 9) {
            return;
        }
        if (adConfig.getTrackList() != null && adConfig.getTrackList().size() > 0) {
            if (shouldSkipReport(adConfig, reportEvent, orderType)) {
                return;
            }
            int reportType = resolveReportType(adConfig, reportEvent);
            List<RankedItem> trackList = new ArrayList();
            for (RankedItem rankedItem : adConfig.getTrackList()) {
                if (rankedItem.getCode() == reportEvent.getValue()) {
                    trackList.add(rankedItem);
                }
            }
            String extraString = AdUtils.getExtraString(adConfig, reportEvent, clickConfig);
            final Map<String, Object> frameMap = new HashMap();
            if (extra != null) {
                Integer cacheFrame = extra.getCacheFrame();
                frameMap.put(StringDecoder.decode(new byte[]{}, 164), cacheFrame);
            }
            for (RankedItem rankedItem : trackList) {
                AdReportInfo adReportInfo = new AdReportInfo(
                        NetUtils.buildReportUrl(rankedItem.getText(),
                                System.currentTimeMillis(), reportType,
                                sX, sY, eX, eY, clickX, clickY, clickWidth, clickHeight,
                                adExposureInfo,
                                orderType, tx, lf, exposureTime, exposureRate, pImgPath, mImgPath,
                                extraString, resultString, frameMap),
                        StringDecoder.decode(new byte[]{}, 180));
                adReportInfo.setOrder(rankedItem.getOrder());
                adReportInfo.setReportFlag(1);
                adReportInfo.setReportEvent(reportEvent);
                adReportInfo.setDataArea(dataArea);
                adReportInfo.setShowType(adConfig.getShowType());
                AdRecordCache.getInstance().insert(adReportInfo);
                ReportManager.getInstance().report(adReportInfo);
            }
        }
    }

}
