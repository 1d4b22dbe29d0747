/*
 * Turns ad events into report requests and hands them to the reporting layer. Most public methods
 * are thin overloads that fill unused coordinates with -999 and default strings before they reach
 * reportAdFullWithExtra. That method suppresses repeated clicks and exposures through flags in the
 * ad's cache info and picks a report type. It then sends one request per matching tracking URL,
 * recording each in AdRecordCache first. reportEventDetail instead assembles a key-value map about
 * the ad and the user action for AdReportUtil2.reportWithExtras, while reportClickEvent and
 * reportTouchEvent each build a single request of their own.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdExposureInfo;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.ad.model.PostInfo;
import com.vivo.ad.model.RankedItem;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.model.report.ReportExtra;
import com.vivo.mobilead.net.NetUtils;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import encoded.strings.runtime.codec.impl.StringDecoder;
import guard.text.codec.core.impl.TextDecoder;

public class AdReportUtil {
    /**
     * Derives the numeric report type put into tracking URLs; every event other than CLICK yields
     * 0. For a click on a native video, an installed app gives 3 when the landing info value is 1
     * and 2 otherwise, and an app not installed gives 1. Interstitials give 2 when installed and 4
     * when not, full-screen ads give 0, and every other ad style gives 3. Missing download info
     * gives 0 in both branches that read it.
     */
    private static int resolveReportType(final AdConfig adConfig, final ReportEvents reportEvent) {
        int reportType = 0;
        if (ReportEvents.CLICK == reportEvent) {
            if (adConfig.isNativeVideo()) {
                PostInfo downloadInfo = adConfig.getDownloadInfo();
                if (downloadInfo == null) {
                    reportType = 0;
                } else {
                    boolean installed = CommonHelper.isAppInstalled(
                            GalbeTecHelper.from().getContext(), downloadInfo.getPackageName());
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
                            GalbeTecHelper.from().getContext(), downloadInfo.getPackageName());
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

    /**
     * Forwards to reportAdFull with orderType 1 and empty strings for the six text fields. The
     * exposure info moves from after the click box to before it in the callee's argument list, so
     * keep the two orders in step when editing either.
     */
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

    /**
     * Same defaults as reportAd, but passes the ReportExtra on so its cache frame reaches each
     * URL.
     */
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


    /**
     * Variant of reportAd with no exposure info, so the built URLs get a null AdExposureInfo.
     */
    public static void reportAdNoUnit(final AdConfig adConfig, final ReportEvents reportEvent,
                                      int sX, int sY, int eX,
                                      int eY, int clickX, int clickY, int clickWidth,
                                      int clickHeight, String dataArea,
                                      ClickConfig clickConfig, String errorMsg) {
        reportAd(adConfig, reportEvent, sX, sY, eX, eY, clickX, clickY, clickWidth, clickHeight,
                null, dataArea, clickConfig, errorMsg);
    }

    /**
     * Sends -999 for the four start and end coordinates and carries the four codes in the click
     * slots: clickResponseCode becomes clickX, clickResponseExCode becomes clickY, and the two
     * landing page codes become clickWidth and clickHeight. splashString ends up as the result
     * string.
     */
    public static void reportAdWithCodes(final AdConfig adConfig, final ReportEvents reportEvent,
                                         int clickResponseCode, int clickResponseExCode,
                                         int landingPageLoadResultCode, int landingPageLoadExResultCode,
                                         String dataArea, String splashString) {
        reportAdNoUnit(adConfig, reportEvent, -999, -999, -999, -999,
                clickResponseCode, clickResponseExCode, landingPageLoadResultCode,
                landingPageLoadExResultCode, dataArea,
                null, splashString);
    }

    /**
     * Exposes the orderType and the tx, lf, exposure time and rate strings that the other
     * overloads leave empty; all eight coordinates are -999 and the exposure info is null.
     */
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

    /**
     * Every coordinate is -999, with no exposure info and no click config; orderType is 1 through
     * reportAd.
     */
    public static void reportAdBasic(final AdConfig adConfig, final ReportEvents reportEvent,
                                     String dataArea, String resultString) {
        reportAdNoUnit(adConfig, reportEvent,
                -999, -999, -999, -999,
                -999, -999, -999, -999, dataArea,
                null, resultString);
    }

    /**
     * Like reportAdSpecial, but orderType is fixed at 1 and only the two image paths are filled.
     */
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
        // The reward amount defaults to 0 when there is no control info. A click is suppressed
        // only for reward amounts 0 or 1, and an exposure only for 0 or 2. So with reward amount 2
        // a second click still goes out while a second exposure is dropped. Events other than
        // CLICK and EXPOSE are never suppressed and leave the flags untouched.
        if (reportEvent == ReportEvents.CLICK) {
            AdConfig2 controlInfo = adConfig.getControlInfo();
            int rewardAmount = 0;
            if (controlInfo != null) {
                rewardAmount = controlInfo.getRewardAmount();
            }
            if ((rewardAmount == 0 || rewardAmount == 1) && adConfig.getCacheInfo().isClickReported()) {
                return true;
            }
            // A click with orderType 2 is sent without setting the flag, so a later click of
            // another order type is still let through.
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
            // The exposure flag is set even when the reward amount lets repeats through; it only
            // takes effect for amounts 0 and 2.
            adConfig.getCacheInfo().setExposeReported(true);
        }
        return false;
    }

    /**
     * Forwards with a null ReportExtra, so the frame map stays empty.
     */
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


    /**
     * Nothing is sent when adConfig is null, when a banner-type ad has style 9, or when the ad has
     * no tracking entries.
     */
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
        // The duplicate check runs only for ads with tracking entries and before the list is
        // filtered by event. So a first click or exposure sets its flag even if no entry matches
        // this event and nothing is sent.
        if (adConfig.getTrackList() != null && adConfig.getTrackList().size() > 0) {
            if (shouldSkipReport(adConfig, reportEvent, orderType)) {
                return;
            }
            // Computed once, so every URL for this event carries the same report type.
            int reportType = resolveReportType(adConfig, reportEvent);
            List<RankedItem> trackList = new ArrayList();
            // Keeps only entries whose code equals the event value. If the list holds both click
            // and expose codes, a CLICK call sends only the click URLs, in list order.
            for (RankedItem rankedItem : adConfig.getTrackList()) {
                if (rankedItem.getCode() == reportEvent.getValue()) {
                    trackList.add(rankedItem);
                }
            }
            String extraString = AdUtils.getExtraString(adConfig, reportEvent, clickConfig);
            // One map is shared by every URL built below; it stays empty without a ReportExtra,
            // and with one it holds the cache frame, which may itself be null.
            final Map<String, Object> frameMap = new HashMap();
            if (extra != null) {
                Integer cacheFrame = extra.getCacheFrame();
                frameMap.put(StringDecoder.decode(new byte[]{}, 164), cacheFrame);
            }
            for (RankedItem rankedItem : trackList) {
                // The current time is read per entry, so several URLs for one event may carry
                // slightly different timestamps.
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
                adReportInfo.setAdModel(reportEvent);
                adReportInfo.setDataArea(dataArea);
                adReportInfo.setPageNum(adConfig.getShowType());
                // Each record, carrying the order, event, data area and show type set above, is
                // stored in AdRecordCache before ReportManager is asked to send it.
                AdRecordCache.getInstance().insertRecord(adReportInfo);
                ReportManager.getInstance().report(adReportInfo);
            }
        }
    }

    /**
     * Delegates to AdReportUtil2.reportAdStatus with the report type from AdConstants.
     */
    public static void reportEvent(AdConfig adConfig, AdModel adModel, String extra) {
        AdReportUtil2.reportAdStatus(adConfig, adModel, AdConstants.REPORT_TYPE.intValue(), extra);
    }

    /**
     * Builds one flat string map describing the ad, the user action and the play state, then hands
     * it to AdReportUtil2.reportWithExtras with the ad's request and position IDs. A null adConfig
     * sends nothing; a null adModel or adSize only drops the fields that read them.
     */
    public static void reportEventDetail(AdConfig adConfig, AdModel adModel, String detailInfo, String eventValue, String extraInfo, int detailIndex,
                                         String reserved, Map<String, String> params, AdSize2 adSize) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> map2 = new HashMap<>();

        // Caller params go in first, so any key also written below replaces the caller's value.
        if (params != null) {
            map2.putAll(params);
        }

        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 136));
        map2.putAll(AdUtils2.getPluginInfoMap());
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 44), adConfig.getToken());
        // adSize is only tested for null; its contents are not read.
        if (adSize != null) {
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 122), TextDecoder.decode(new byte[]{}, 22));
        }
        if (adConfig.getVideoInfo() != null) {
            String videoId = adConfig.getVideoInfo().getVideoId();

            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 18), videoId);
        }
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 18), adConfig.getMaterialIds());
        map2.put(TextDecoder.decode(new byte[]{}, 198), adConfig.getAdType() + "");
        // The weight is turned into text and passed through NetUtils.encodeParam, while the other
        // values go in raw.
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 36), NetUtils.encodeParam(String.valueOf(adConfig.getWeight())));
        // Numeric action fields become text by string concatenation, so a click at 120,340 is
        // stored as "120" and "340".
        if (adModel != null) {
            map2.put(TextDecoder.decode(new byte[]{}, 206), adModel.sourceTag);
            map2.put(TextDecoder.decode(new byte[]{}, 139), adModel.area + "");
            map2.put(TextDecoder.decode(new byte[]{}, 233), adModel.clickX + "");
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 107), adModel.clickY + "");
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 69), adModel.rawX + "");
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 180), adModel.rawY + "");
            map2.put(TextDecoder.decode(new byte[]{}, 15), adModel.clickType + "");
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 82), adModel.triggerType + "");
            // Style 9 ads also record the close type.
            if (adConfig.getStyle() == 9) {
                map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 37), adModel.closeType + "");
            }
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 170), adModel.getActionType() + "");
        }
        map2.put(TextDecoder.decode(new byte[]{}, 162), adConfig.getRenderType() + "");
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 144), adConfig.getDspId() + "");

        if (!TextUtils.isEmpty(adConfig.getSource())) {
            map2.put(TextDecoder.decode(new byte[]{}, 17), adConfig.getSource());
        }
        if (adConfig.getDownloadInfo() != null) {
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 217), adConfig.getDownloadInfo().getChannel());
        }

        AdDetail adDetail = adConfig.getMixInfo();
        // Detail fields are added only when the mix info is both enabled and active, with
        // detailIndex -1 and an empty detailInfo left out. For style 9 the active state is sent as
        // 1 or 0 whether or not the info is enabled.
        if (adDetail != null) {
            if (adDetail.isEnabled() && adDetail.isActive()) {
                if (!TextUtils.isEmpty(detailInfo)) {
                    map2.put(TextDecoder.decode(new byte[]{}, 91), detailInfo);
                }
                if (detailIndex != -1) {
                    map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 198), String.valueOf(detailIndex));
                }
                map2.put(TextDecoder.decode(new byte[]{}, 180), adDetail.getAppName());
                map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 20), adDetail.getTitle());
                map2.put(TextDecoder.decode(new byte[]{}, 105), String.valueOf(adDetail.getLevel()));
            }
            if (adConfig.getStyle() == 9) {
                map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 212), adDetail.isActive() ? String.valueOf(1) : String.valueOf(0));
            }
        }

        // Written unconditionally, so a null eventValue becomes a null entry, which HashMap
        // accepts.
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 127), eventValue);

        // Install mode is reported only when the download info names a package.
        if (adConfig.getDownloadInfo() != null && !TextUtils.isEmpty(adConfig.getDownloadInfo().getPackageName())) {
            map2.put(TextDecoder.decode(new byte[]{}, 243), String.valueOf(adConfig.getInstallMode()));
        }

        // Falls back to -1 when the ad has no cache info.
        map2.put(TextDecoder.decode(new byte[]{}, 102), String.valueOf(adConfig.getCacheInfo() != null ? adConfig.getCacheInfo().getSourceType() : -1));

        // Style 9 adds video duration and play position. Played time is added only for scenes 1001
        // and 1002, and other scenes get a fixed value under a different key.
        if (adConfig.getStyle() == 9) {
            map2.put(TextDecoder.decode(new byte[]{}, 107), String.valueOf(adConfig.getVideoDuration()));
            map2.put(TextDecoder.decode(new byte[]{}, 62), String.valueOf(adConfig.getPlayPosition()));
            if (adModel != null && (adModel.scene == 1002 || adModel.scene == 1001)) {
                map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 22), AdUtils.getPlayedTime(adConfig) + "");
            } else {
                map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 130), guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 213));
            }
        }
        PostInfo postInfo = adConfig.getDownloadInfo();
        // For app ads with download info, checks whether the package is installed at this moment
        // and writes one of two fixed values.
        if (postInfo != null && adConfig.isAppAd()) {
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 240), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ? guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 42) : guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 90));
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 235), extraInfo);
        }
        if (adModel != null) {
            BaseAdInfo baseAdInfo = adModel.getBaseAdInfo();
            if (baseAdInfo != null && baseAdInfo.isValid()) {
                // Base64 flag 2 is NO_WRAP, so the encoded title contains no line breaks.
                map2.put(TextDecoder.decode(new byte[]{}, 2), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), 2));
            }
            map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 234), adModel.isAutoClick() ? guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 67) : guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 180));
            // A null baseAdInfo counts as not type 5, so this key is written either way.
            boolean isTypeFive = baseAdInfo != null && baseAdInfo.getType() == 5;
            map2.put(TextDecoder.decode(new byte[]{}, 175), isTypeFive ? guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 236) : TextDecoder.decode(new byte[]{}, 159));
            map2.put(TextDecoder.decode(new byte[]{}, 45), adModel.isSlideClick() ? TextDecoder.decode(new byte[]{}, 169) : guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 2));
        }

        // 1 by default, 2 or 3 for display modes 1 and 2
        int displayType = 1;
        if (adConfig.getControlInfo() != null && adConfig.getControlInfo().getDisplayInfo() != null) {
            int displayMode = adConfig.getControlInfo().getDisplayInfo().getActionType();
            if (displayMode == 1 || displayMode == 2) {
                displayType = displayMode + 1;
            }
        }
        map2.put(TextDecoder.decode(new byte[]{}, 132), String.valueOf(displayType));
        // Subtracts the number AdReportUtil2.parseLeadingLong derives from the request ID from the
        // current time; if it returns 5000 and the clock reads 8000, 3000 is sent.
        map2.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 113), String.valueOf(System.currentTimeMillis() - AdReportUtil2.parseLeadingLong(adConfig.getRequestId())));
        // The helpers below each write into the same map, in this order, before it is sent.
        AdViewUtils.putAdInfo(adConfig, map2);
        AdUtils.putControlParam(adConfig, map2);
        IdentifierHelper.fillIdParams(map2);
        SmallCardAd.putAdMeta(adConfig, map2);
        AdShowUtils.fillReport(TextDecoder.decode(new byte[]{}, 141), map2, adConfig);
        ErrorInfoUtils.putErrorCode(adConfig, adModel, map2);
        // All event data travels in map2; the two middle arguments are an empty string and null.
        AdReportUtil2.reportWithExtras(adConfig.getRequestId(), adConfig.getPositionId(), "", null, map2);
    }

    /**
     * Passes false as the second flag.
     */
    public static void reportEventWithFlag(AdConfig adConfig, AdModel adModel, boolean flag) {
        reportEventWithFlags(adConfig, adModel, flag, false);
    }

    public static void reportEventWithFlags(AdConfig adConfig, AdModel adModel, boolean flag, boolean extraFlag) {
        // Forwards with null detail info, an empty string, index -1 and null for the last
        // argument.
        AdReportUtil2.reportAdDetail(adConfig, adModel, null, flag, extraFlag, "", -1, null);
    }

    /**
     * Material event overload without exposure info.
     */
    public static void reportMaterialEvent(AdConfig adConfig, ReportEvents reportEvents, int downX, int downY, int upX, int upY, int downRawX, int downRawY, int upRawX, int upRawY, String sceneType, ClickConfig clickConfig, String source) {
        reportMaterialEventWithUnit(adConfig, reportEvents, downX, downY, upX, upY, null, downRawX, downRawY, upRawX, upRawY, sceneType, clickConfig, source);
    }

    public static void reportMaterialEventWithUnit(AdConfig adConfig, ReportEvents reportEvents, int downX, int downY, int upX, int upY, AdExposureInfo adExposureInfo, int downRawX, int downRawY, int upRawX, int upRawY, String sceneType, ClickConfig clickConfig, String source) {
        // Unlike reportAd, these material overloads use orderType 0, and the raw coordinates fill
        // the click slots: downRawX as clickX, downRawY as clickY, upRawX as clickWidth and upRawY
        // as clickHeight. sceneType becomes the data area and source the result string.
        reportAdFull(adConfig, reportEvents, downX, downY, upX, upY, adExposureInfo, downRawX, downRawY, upRawX, upRawY, sceneType, 0, "", "", "", "", "", "", clickConfig, source);
    }

    public static void reportMaterialEventWithBean(AdConfig adConfig, ReportEvents reportEvents, int downX, int downY, int upX, int upY, AdExposureInfo adExposureInfo, int downRawX, int downRawY, int upRawX, int upRawY, String sceneType, ClickConfig clickConfig, String source, ReportExtra reportExtra) {
        // Same mapping as reportMaterialEventWithUnit, plus the ReportExtra for the cache frame.
        reportAdFullWithExtra(adConfig, reportEvents, downX, downY, upX, upY, adExposureInfo, downRawX, downRawY, upRawX, upRawY, sceneType, 0, "", "", "", "", "", "", clickConfig, source, reportExtra);
    }

    public static void reportStatusEvent(AdConfig adConfig, ReportEvents reportEvents, int downRawX, int downRawY, int upRawX, int upRawY, String sceneType, String source) {
        // Goes through reportAd, so orderType is 1; the raw coordinates sit in the click slots and
        // the start and end coordinates are -999.
        reportAdNoUnit(adConfig, reportEvents, -999, -999, -999, -999, downRawX, downRawY, upRawX, upRawY, sceneType, null, source);
    }

    public static void reportSimpleEvent(AdConfig adConfig, ReportEvents reportEvents, String sceneType, String source) {
        // Sends only the event, scene and source, with all coordinates -999.
        reportAdNoUnit(adConfig, reportEvents, -999, -999, -999, -999, -999, -999, -999, -999, sceneType, null, source);
    }

    /**
     * Builds one request from the ad identifiers and the caller's extra text and sends it through
     * AdReportUtil2.sendRequest. Unlike the tracking path, it is not stored in AdRecordCache and
     * has no duplicate check.
     */
    public static void reportClickEvent(AdConfig adConfig, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 181), guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 167));
        map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 160), adConfig.getAdId());
        map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 87), adConfig.getMaterialIds());
        map.put(TextDecoder.decode(new byte[]{}, 101), adConfig.getToken());
        map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 93), String.valueOf(adConfig.getAdType()));
        // A video ID takes precedence over an image material ID; with neither, no material entry
        // is added.
        if (adConfig.getVideoInfo() != null) {
            map.put(TextDecoder.decode(new byte[]{}, 106), adConfig.getVideoInfo().getVideoId());
        } else if (adConfig.getImageInfo() != null) {
            map.put(TextDecoder.decode(new byte[]{}, 138), adConfig.getImageInfo().getMaterialId());
        }
        PostInfo postInfo = adConfig.getDownloadInfo();
        // App ID and package are added only for ads with download info.
        if (postInfo != null) {
            map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 196), String.valueOf(postInfo.getAppId()));
            map.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 175), postInfo.getPackageName());
        }
        map.put(TextDecoder.decode(new byte[]{}, 88), extra);
        // The map goes to AdReportInfo.appendReportParams with a fixed base string, and that
        // result forms the request.
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(TextDecoder.decode(new byte[]{}, 182), map), TextDecoder.decode(new byte[]{}, 206));
        adReportInfo.setPositionId(adConfig.getPositionId());
        adReportInfo.setRequestId(adConfig.getRequestId());
        adReportInfo.setAdId(adConfig.getAdId());
        AdReportUtil2.sendRequest(adReportInfo);
    }

    /**
     * Nothing is sent for a null adConfig. The x, y and z values and the Base64 title are included
     * only for native template ads, which are also marked 2 instead of 1.
     */
    public static void reportTouchEvent(AdConfig adConfig, String tag, double x, double y, double z) {
        if (adConfig != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(TextDecoder.decode(new byte[]{}, 246), guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 174));
            hashMap.put(TextDecoder.decode(new byte[]{}, 208), adConfig.getAdId());
            hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 188), adConfig.getMaterialIds());
            hashMap.put(TextDecoder.decode(new byte[]{}, 209), adConfig.getToken());
            hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 170), adConfig.getAdType() + "");
            if (adConfig.getVideoInfo() != null) {
                hashMap.put(TextDecoder.decode(new byte[]{}, 164), adConfig.getVideoInfo().getVideoId());
            } else if (adConfig.getImageInfo() != null) {
                hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 124), adConfig.getImageInfo().getMaterialId());
            }
            hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 159), adConfig.getCacheInfo().getSourceType() + "");
            hashMap.put(TextDecoder.decode(new byte[]{}, 193), AdConstants.REPORT_TYPE + "");
            hashMap.put(TextDecoder.decode(new byte[]{}, 217), adConfig.isNativeTemplate() ? String.valueOf(2) : String.valueOf(1));
            if (adConfig.isNativeTemplate()) {
                BaseAdInfo baseAdInfo = adConfig.getBaseAdInfo();
                if (baseAdInfo != null && baseAdInfo.isValid()) {
                    hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 121), Base64.encodeToString(baseAdInfo.getTitle().getBytes(), 2));
                }
                // Doubles become text through String.valueOf, so 1.5 is stored as "1.5".
                hashMap.put(TextDecoder.decode(new byte[]{}, 20), String.valueOf(z));
                hashMap.put(TextDecoder.decode(new byte[]{}, 55), String.valueOf(x));
                hashMap.put(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 73), String.valueOf(y));
            }
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 71), hashMap), guard.text.codec.core.impl.StringDecoder.decode(new byte[]{}, 89));
            adReportInfo.setRequestId(adConfig.getRequestId());
            adReportInfo.setTag(tag);
            adReportInfo.setPositionId(adConfig.getPositionId());
            // As on the tracking path, the tagged record is stored in AdRecordCache before
            // ReportManager sends it.
            AdRecordCache.getInstance().insertRecord(adReportInfo);
            ReportManager.getInstance().report(adReportInfo);
        }
    }
}
