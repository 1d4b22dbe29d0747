package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.ae.sdk.watch.AdWatchers;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.manager.config.AdConstants;
import com.vivo.mobilead.cache.AdReportInfo;

import java.util.HashMap;
import java.util.Map;

import strings.decode.runtime.codec.impl.StringDecoder;
import strings.decode.runtime.codec.impl.ByteDecoder;

public class AdReportUtil2 {

    public static void reportAdShow(final AdConfig config) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(ByteDecoder.decode(new byte[]{}, 196), ByteDecoder.decode(new byte[]{}, 240));
        String ad_type = config.getFormatType();
        exparams.put(ByteDecoder.decode(new byte[]{}, 110), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(ByteDecoder.decode(new byte[]{}, 213), ad_id);
        String ad_header = config.getAppName();
        exparams.put(StringDecoder.decode(new byte[]{}, 91), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(StringDecoder.decode(new byte[]{}, 178), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(ByteDecoder.decode(new byte[]{}, 147), advertiser);

        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(StringDecoder.decode(new byte[]{}, 147), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(StringDecoder.decode(new byte[]{}, 37), ad_source);
        }

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAdShowWithCode(final AdConfig config, int result_code) {
        if (config == null) {
            return;
        }
        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(ByteDecoder.decode(new byte[]{}, 5), ByteDecoder.decode(new byte[]{}, 211));
        String ad_type = config.getFormatType();
        exparams.put(StringDecoder.decode(new byte[]{}, 189), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(StringDecoder.decode(new byte[]{}, 119), ad_id);
        String ad_header = config.getAppName();
        exparams.put(StringDecoder.decode(new byte[]{}, 151), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(ByteDecoder.decode(new byte[]{}, 28), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(ByteDecoder.decode(new byte[]{}, 208), advertiser);
        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(StringDecoder.decode(new byte[]{}, 83), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(ByteDecoder.decode(new byte[]{}, 8), ad_source);
        }
        String errorCode = String.valueOf(result_code);
        exparams.put(ByteDecoder.decode(new byte[]{}, 57), errorCode);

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
        exparams.put(ByteDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 26));
        String ad_type = config.getFormatType();
        exparams.put(ByteDecoder.decode(new byte[]{}, 202), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(StringDecoder.decode(new byte[]{}, 42), ad_id);
        String ad_header = config.getAppName();
        exparams.put(StringDecoder.decode(new byte[]{}, 228), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(ByteDecoder.decode(new byte[]{}, 232), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(ByteDecoder.decode(new byte[]{}, 202), advertiser);
        exparams.put(ByteDecoder.decode(new byte[]{}, 137), String.valueOf(AdConstants.value));
        exparams.put(ByteDecoder.decode(new byte[]{}, 42), content);

        exparams.put(StringDecoder.decode(new byte[]{}, 81), reason);
        exparams.put(StringDecoder.decode(new byte[]{}, 252), extra);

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
            exparams.put(StringDecoder.decode(new byte[]{}, 253), ByteDecoder.decode(new byte[]{}, 31));
            exparams.put(ByteDecoder.decode(new byte[]{}, 136), content);

            exparams.put(ByteDecoder.decode(new byte[]{}, 11), AdWatchers.getInstance().getInitWatcher(codeType).getAppId()); //声明的appid
            exparams.put(StringDecoder.decode(new byte[]{}, 156), String.valueOf(code));
            exparams.put(ByteDecoder.decode(new byte[]{}, 206), AdWatchers.getInstance().getInitWatcher(codeType).getPackageName());
            exparams.put(ByteDecoder.decode(new byte[]{}, 224), AdWatchers.getInstance().getInitWatcher(codeType).getVersionName());
            exparams.put(ByteDecoder.decode(new byte[]{}, 88), AdWatchers.getInstance().getInitWatcher(codeType).getVersionCode());
            exparams.put(StringDecoder.decode(new byte[]{}, 107), String.valueOf(codeType));

            AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 61), exparams), ByteDecoder.decode(new byte[]{}, 221));
            sendReport(report);
        } catch (Exception er) {
            // failures while reporting are ignored
        }
    }

    public static void reportAppStart(final String content, final int code, int codeType) {
        Map<String, String> exparams = new HashMap<String, String>();

        try {
            exparams.put(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 89));
            exparams.put(StringDecoder.decode(new byte[]{}, 198), content);

            exparams.put(ByteDecoder.decode(new byte[]{}, 113), AdWatchers.getInstance().getInitWatcher(codeType).getAppId()); //声明的appid
            exparams.put(StringDecoder.decode(new byte[]{}, 49), String.valueOf(code));
            exparams.put(ByteDecoder.decode(new byte[]{}, 139), AdWatchers.getInstance().getInitWatcher(codeType).getPackageName());
            exparams.put(ByteDecoder.decode(new byte[]{}, 71), AdWatchers.getInstance().getInitWatcher(codeType).getVersionName());
            exparams.put(StringDecoder.decode(new byte[]{}, 183), AdWatchers.getInstance().getInitWatcher(codeType).getVersionCode());
            exparams.put(ByteDecoder.decode(new byte[]{}, 84), String.valueOf(codeType));

            AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 209), exparams), ByteDecoder.decode(new byte[]{}, 54));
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
        exparams.put(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 163));
        String ad_type = config.getFormatType();
        exparams.put(StringDecoder.decode(new byte[]{}, 16), ad_type);
        String ad_id = config.getAdIdentifier();
        exparams.put(StringDecoder.decode(new byte[]{}, 156), ad_id);
        String ad_header = config.getAppName();
        exparams.put(StringDecoder.decode(new byte[]{}, 45), ad_header);
        String ad_duration = String.valueOf(config.getTimeout());
        exparams.put(StringDecoder.decode(new byte[]{}, 219), ad_duration);
        AdExtraInfo image = config.getImageInfo();
        String advertiser = "";
        AppInfo bid = config.getBidInfo();
        if (null != bid) {
            advertiser = bid.getAppName();
        } else if (null != image) {
            advertiser = image.getName();
        }
        exparams.put(ByteDecoder.decode(new byte[]{}, 184), advertiser);
        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                String icon_url = info.getAvatar();
                exparams.put(ByteDecoder.decode(new byte[]{}, 253), icon_url);
            }
            String ad_source = String.valueOf(info.getTimestamp());
            exparams.put(ByteDecoder.decode(new byte[]{}, 178), ad_source);
        }
        String errorCode = String.valueOf(result_code);
        exparams.put(ByteDecoder.decode(new byte[]{}, 170), errorCode);

        sendReport(config.getCacheKey(), config.getTitle(), null, null, exparams);
    }

    public static void reportAdClose(AdConfig config, int result_code) {
        if (config == null) {
            return;
        }

        Map<String, String> exparams = new HashMap<String, String>();
        exparams.put(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 87));
        exparams.put(ByteDecoder.decode(new byte[]{}, 69), config.getAdIdentifier());

        exparams.put(ByteDecoder.decode(new byte[]{}, 121), config.getFormatType());

        exparams.put(ByteDecoder.decode(new byte[]{}, 236), config.getAppName());

        exparams.put(ByteDecoder.decode(new byte[]{}, 21), String.valueOf(config.getTimeout()));

        if (config.getBidInfo() != null) {
            exparams.put(StringDecoder.decode(new byte[]{}, 228), config.getBidInfo().getAppName());
        } else if (config.getImageInfo() != null) {
            exparams.put(StringDecoder.decode(new byte[]{}, 159), config.getImageInfo().getName());
        }

        PostInfo info = config.getDownloadInfo();
        if (null != info) {
            exparams.put(ByteDecoder.decode(new byte[]{}, 166), String.valueOf(info.getTimestamp()));
            exparams.put(ByteDecoder.decode(new byte[]{}, 79), info.getAvatar());
        }
        exparams.put(StringDecoder.decode(new byte[]{}, 171), String.valueOf(result_code));
        AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 246), exparams), ByteDecoder.decode(new byte[]{}, 226));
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
        exparams.put(ByteDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 158));
        exparams.put(ByteDecoder.decode(new byte[]{}, 18), config.getFormatType());

        exparams.put(StringDecoder.decode(new byte[]{}, 188), config.getAppName());

        exparams.put(StringDecoder.decode(new byte[]{}, 97), config.getAdIdentifier());

        if (config.getBidInfo() != null) {
            exparams.put(ByteDecoder.decode(new byte[]{}, 251), config.getBidInfo().getAppName());
        } else if (config.getImageInfo() != null) {
            exparams.put(ByteDecoder.decode(new byte[]{}, 134), config.getImageInfo().getName());
        }

        exparams.put(ByteDecoder.decode(new byte[]{}, 186), String.valueOf(config.getCacheInfo().getCacheType()));

        exparams.put(StringDecoder.decode(new byte[]{}, 153), String.valueOf(config.getClickType()));

        exparams.put(ByteDecoder.decode(new byte[]{}, 74), String.valueOf(config.getTimeout()));
        exparams.put(StringDecoder.decode(new byte[]{}, 205), String.valueOf(result_code));

        AdReportInfo report = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 182), exparams), StringDecoder.decode(new byte[]{}, 19));
        report.setAppName(config.getCacheKey());
        sendReport(report);
    }
}
