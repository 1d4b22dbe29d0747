package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.PostInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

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
        AdConfig2 settings = config.getAdSettings();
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
            ThreadManager.runImmediately(new Runnable() {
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
        if (config.getMaterial() != null) {
            reportStr = config.getMaterial().getToken();
            codeStr = OOooOO0.OOo0o0O(new byte[]{}, 84);
            params.put(codeStr, reportStr);
        } else if (config.getAppInfo() != null) {
            reportStr = config.getAppInfo().getToken();
            codeStr = OOo0o0O.OOo0o0O(new byte[]{}, 84);
            params.put(codeStr, reportStr);
        }
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 227), uuidSelf);
        String idsUpLoadView = String.valueOf(config.getAdStyle());
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 50), idsUpLoadView);
        if (config.getBidMode() >= 2 && config.getBidMode() <= 5 && config.getAdSettings() != null && config.getAdSettings().getBidFlag() == 1) {
            if (status == 0) {
                String weight = String.valueOf(config.getBidMode());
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

    public static void reportAdAsync(final AdConfig config, final int style) {
        if (config == null) {
            return;
        }
        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 100), OOo0o0O.OOo0o0O(new byte[]{}, 10));
                sendAdMap(params, config, style);
            }
        });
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
        String cIdfier = String.valueOf(config.getAdStyle());
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 230), cIdfier);
        String reportString;
        String codeString;
        if (config.getMaterial() != null) {
            reportString = config.getMaterial().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 248);
            params.put(codeString, reportString);
        } else if (config.getAppInfo() != null) {
            reportString = config.getAppInfo().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 199);
            params.put(codeString, reportString);
        }
        PostInfo postInfo = config.getPostInfo();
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
                String cF = String.valueOf(config.getAdStyle());
                params.put(OOooOO0.OOo0o0O(new byte[]{}, 83), cF);
                String reportString;
                String tokenString;
                if (config.getMaterial() != null) {
                    reportString = config.getMaterial().getToken();
                    tokenString = OOooOO0.OOo0o0O(new byte[]{}, 145);
                    params.put(tokenString, reportString);
                } else if (config.getAppInfo() != null) {
                    reportString = config.getAppInfo().getToken();
                    tokenString = OOooOO0.OOo0o0O(new byte[]{}, 116);
                    params.put(tokenString, reportString);
                }
                params.put(OOo0o0O.OOo0o0O(new byte[]{}, 160), currentTime == 0 ? OOooOO0.OOo0o0O(new byte[]{}, 181) : OOo0o0O.OOo0o0O(new byte[]{}, 215));
                PostInfo postInfo = config.getPostInfo();
                if (postInfo != null && config.isVideoAd()) {
                    params.put(OOo0o0O.OOo0o0O(new byte[]{}, 14), CommonHelper.isVideoCached(GalbeTecHelper.from().getContext(), postInfo.getVideoUrl()) ? OOo0o0O.OOo0o0O(new byte[]{}, 98) : OOo0o0O.OOo0o0O(new byte[]{}, 121));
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
        if (config.getMaterial() != null) {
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
            reportString = config.getMaterial().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 30);
            params.put(codeString, reportString);
        } else if (config.getAppInfo() != null) {
            reportString = config.getAppInfo().getToken();
            codeString = OOooOO0.OOo0o0O(new byte[]{}, 135);
            params.put(codeString, reportString);
        }
        ReportParamHelper.appendAdParams(config, params);
        String idsUploadView = String.valueOf(config.getAdStyle());
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 45), idsUploadView);
        String reportScale = String.valueOf(reportV2);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 23), reportScale);
        idsUploadView = String.valueOf(System.currentTimeMillis() - config.getLoadTime());
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 181), idsUploadView);
        idsUploadView = String.valueOf(System.currentTimeMillis() - parseLeadingLong(config.getRequestId()));
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 125), idsUploadView);
        new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 191), params), OOooOO0.OOo0o0O(new byte[]{}, 11));
        sendReport(config.getRequestId(), config.getSourceAppend(), pageAction, null, params);
    }

}
