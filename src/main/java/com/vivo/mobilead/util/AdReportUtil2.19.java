package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.NamedValue;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.parser.constant.AdConstants;

import java.util.HashMap;
import java.util.Map;

import strings.decoder.runtime.core.impl.StringDecoder;
import strings.decoder.runtime.core.impl.ByteDecoder;

import org.json.JSONArray;

public class AdReportUtil2 {

    public static void reportAdWithContext(final AdConfig adConfig, final int source, final int index, final String title, final String bid, final int code, final int timeout, final String msg) {
        RequestExecutor.runImmediately(new Runnable() {
            @Override
            public void run() {
                if (adConfig == null) {
                    return;
                }

                Map<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder.decode(new byte[]{}, 127), ByteDecoder.decode(new byte[]{}, 53));
                map.put(StringDecoder.decode(new byte[]{}, 201), msg);
                map.put(ByteDecoder.decode(new byte[]{}, 195), adConfig.getPositionId());
                map.put(ByteDecoder.decode(new byte[]{}, 248), adConfig.getAdId());
                map.put(ByteDecoder.decode(new byte[]{}, 19), String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getType()));
                if (adConfig.getVideo() != null) {
                    map.put(ByteDecoder.decode(new byte[]{}, 246), adConfig.getVideo().getVideoId());
                    map.put(StringDecoder.decode(new byte[]{}, 134), String.valueOf(code));
                    map.put(ByteDecoder.decode(new byte[]{}, 111), String.valueOf(timeout));
                } else if (adConfig.getMaterial() != null) {
                    map.put(StringDecoder.decode(new byte[]{}, 15), adConfig.getMaterial().getMaterialId());
                }

                if (!SystemUtils.isVivoPhone() && adConfig.getAppInfo() != null && !TextUtils.isEmpty(adConfig.getAppInfo().getPackageName())) {
                    map.put(ByteDecoder.decode(new byte[]{}, 107), String.valueOf(PackageUtils.isPackageInstalled(GalbeTecHelper.from().getContext(), adConfig.getAppInfo().getPackageName())));
                }
                map.put(StringDecoder.decode(new byte[]{}, 42), String.valueOf(source));
                map.put(StringDecoder.decode(new byte[]{}, 124), String.valueOf(adConfig.getAdType()));
                NamedValue audInfo = adConfig.getExtraValue();
                if (1 == source) {
                    map.put(StringDecoder.decode(new byte[]{}, 102), audInfo != null ? audInfo.getValue() : "");
                    map.put(ByteDecoder.decode(new byte[]{}, 229), title);
                    map.put(StringDecoder.decode(new byte[]{}, 220), String.valueOf(index));

                }
                reportAdEvent(adConfig.getAppName(), adConfig.getTitle(), bid, null, map);
            }
        });

    }

    public static void reportAdStatus(AdConfig adConfig, int code, String errorReason) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> extra = new HashMap<String, String>();
        extra.put(ByteDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 104));
        extra.put(ByteDecoder.decode(new byte[]{}, 51), adConfig.getRequestId());
        // 广告的id信息
        extra.put(ByteDecoder.decode(new byte[]{}, 33), adConfig.getAdId());
        extra.put(ByteDecoder.decode(new byte[]{}, 14), adConfig.getPositionId());
        extra.put(ByteDecoder.decode(new byte[]{}, 202), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideo() != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 30), adConfig.getVideo().getVideoId());
        } else if (adConfig.getMaterial() != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 39), adConfig.getMaterial().getMaterialId());
        }
        extra.put(ByteDecoder.decode(new byte[]{}, 219), errorReason);
        extra.put(StringDecoder.decode(new byte[]{}, 52), String.valueOf(code));
        reportAdResult(adConfig.getAppName(), adConfig.getTitle(), null, null, extra);
    }

    public static void reportModelEvent(AdConfig adConfig, AdModel adModel) {
        reportModelStatus(adConfig, adModel, AdConstants.DEFAULT_STATUS.intValue(), "");
    }

    public static void reportAdWithArrays(AdConfig adConfig, AdModel adModel, int showTimeout) {
        if (adConfig == null || adModel == null) {
            return;
        }

        Map<String, String> extra = new HashMap<String, String>();
        extra.put(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 136));
        extra.put(StringDecoder.decode(new byte[]{}, 186), adConfig.getRequestId());
        extra.put(ByteDecoder.decode(new byte[]{}, 198), adConfig.getAdId());
        extra.put(ByteDecoder.decode(new byte[]{}, 221), adConfig.getPositionId());
        extra.put(StringDecoder.decode(new byte[]{}, 58), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideo() != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 244), adConfig.getVideo().getVideoId());
        } else if (adConfig.getMaterial() != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 156), adConfig.getMaterial().getMaterialId());
        }
        extra.put(ByteDecoder.decode(new byte[]{}, 75), String.valueOf(adConfig.getAdSource().getType()));
        extra.put(StringDecoder.decode(new byte[]{}, 167), String.valueOf(showTimeout));

        JSONArray requestRecords = adModel.requestRecords;
        if (requestRecords != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 2), requestRecords.toString());
        }
        JSONArray parseRecords = adModel.parseRecords;
        if (parseRecords != null) {
            extra.put(StringDecoder.decode(new byte[]{}, 252), parseRecords.toString());
        }
        JSONArray filterRecords = adModel.filterRecords;
        if (filterRecords != null) {
            extra.put(ByteDecoder.decode(new byte[]{}, 118), filterRecords.toString());
        }

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 101), extra), StringDecoder.decode(new byte[]{}, 91));
        adReportInfo.setAppName(adConfig.getAppName());
        sendReport(adReportInfo);
    }

    public static void reportAdAction(AdConfig adConfig, String source) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 45));
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 196), adConfig.getRequestId());
        paramsMap.put(StringDecoder.decode(new byte[]{}, 231), adConfig.getAdId());
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 239), adConfig.getPositionId());
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 67), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideo() != null) {
            paramsMap.put(ByteDecoder.decode(new byte[]{}, 10), adConfig.getVideo().getVideoId());
        } else if (adConfig.getMaterial() != null) {
            paramsMap.put(ByteDecoder.decode(new byte[]{}, 212), adConfig.getMaterial().getMaterialId());
        }
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 53), String.valueOf(adConfig.getAdSource().getType()));

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 243), paramsMap), ByteDecoder.decode(new byte[]{}, 46));
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(source);
        adReportInfo.setTitle(adConfig.getTitle());

        AdRecordCache.getInstance().add(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdCode(AdConfig adConfig, String source, int code) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 157));
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 137), adConfig.getRequestId());
        paramsMap.put(StringDecoder.decode(new byte[]{}, 212), adConfig.getAdId());
        paramsMap.put(StringDecoder.decode(new byte[]{}, 237), adConfig.getPositionId());
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 223), String.valueOf(adConfig.getAdType()));
        if (adConfig.getVideo() != null) {
            paramsMap.put(ByteDecoder.decode(new byte[]{}, 254), adConfig.getVideo().getVideoId());
        } else if (adConfig.getMaterial() != null) {
            paramsMap.put(StringDecoder.decode(new byte[]{}, 136), adConfig.getMaterial().getMaterialId());
        }
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 243), String.valueOf(adConfig.getAdSource().getType()));
        // -1 表示没有错误码
        if(code != -1) {
            paramsMap.put(StringDecoder.decode(new byte[]{}, 188), String.valueOf(code));
        }

        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 90), paramsMap), ByteDecoder.decode(new byte[]{}, 27));
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(source);
        adReportInfo.setTitle(adConfig.getTitle());

        AdRecordCache.getInstance().add(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdRange(final AdConfig adConfig, final String reason, final int validToken, final int maxThread) {
        reportAdRangeEvent(adConfig, null, reason, validToken, maxThread);
    }

    public static void reportAdPair(final AdConfig adConfig, final String key, final String value) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 160));
        params.put(StringDecoder.decode(new byte[]{}, 52), adConfig.getPositionId());
        params.put(key, value);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 129), params), StringDecoder.decode(new byte[]{}, 81));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setExtra(adConfig.getRequestId());
        sendReport(adReportInfo);
    }

    public static void reportAdPlayback(AdConfig adConfig, String videoId, String source, int state, int duration, int position, int currentDuration, long time, int nt) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, 51), ByteDecoder.decode(new byte[]{}, 74));
        paramsMap.putAll(AdUtils2.getCommonParams());
        paramsMap.put(StringDecoder.decode(new byte[]{}, 38), source);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 244), String.valueOf(state));
        if (adConfig.isVideoAd()) {
            paramsMap.put(ByteDecoder.decode(new byte[]{}, 175), String.valueOf(duration));
        } else {
            paramsMap.put(StringDecoder.decode(new byte[]{}, 168), String.valueOf(duration));
        }
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 229), String.valueOf(position));
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 23), String.valueOf(currentDuration));
        paramsMap.put(StringDecoder.decode(new byte[]{}, 138), videoId);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 13), String.valueOf(time));
        paramsMap.put(ByteDecoder.decode(new byte[]{}, 254), String.valueOf(AdUtils2.convertNetType(nt)));
        IdentifierHelper.fillIdParams(paramsMap);

        AdShowUtils.fillReport(ByteDecoder.decode(new byte[]{}, 138), paramsMap, adConfig);

        ErrorInfoUtils.putStatusCode(adConfig, paramsMap);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 200), paramsMap), ByteDecoder.decode(new byte[]{}, 174));
        sendReport(adReportInfo);
    }

    public static void reportAdTrack(final AdConfig adConfig, final String taskName, final String url, final String password) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 136), ByteDecoder.decode(new byte[]{}, 127));
        params.put(ByteDecoder.decode(new byte[]{}, 240), taskName);
        params.put(ByteDecoder.decode(new byte[]{}, 2), url);
        if (adConfig.getVideo() != null) {
            params.put(StringDecoder.decode(new byte[]{}, 118), adConfig.getVideo().getVideoId());
        }
        params.put(StringDecoder.decode(new byte[]{}, 170), adConfig.getAdId());
        params.put(ByteDecoder.decode(new byte[]{}, 176), adConfig.getPositionId());
        params.put(ByteDecoder.decode(new byte[]{}, 196), String.valueOf(adConfig.getAdType()));
        params.put(StringDecoder.decode(new byte[]{}, 176), String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getType()));
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 22), params), StringDecoder.decode(new byte[]{}, 92));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getAppName());
        adReportInfo.setName(password);
        adReportInfo.setExtra(taskName);
        sendReport(adReportInfo);
    }

}
