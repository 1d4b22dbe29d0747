package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.ae.sdk.watcher.AdWatchers;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.constant.AdConstants;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import stringcodec.runtime.internal.text.decoder.ByteDecoder;
import stringcodec.runtime.internal.text.decoder.StringDecoder;
import org.json.JSONObject;

public class AdReportUtil2 {

    public static void reportAppInit2(String appId, int errorCode, int initStatus) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(StringDecoder.decode(new byte[]{}, 173), ByteDecoder.decode(new byte[]{}, 41));
            params.put(StringDecoder.decode(new byte[]{}, 148), appId);
        } catch (Exception e2) {
            return;
        }
        try {
            params.put(StringDecoder.decode(new byte[]{}, 107), AdWatchers.getInstance().getInitWatcher(initStatus).getAppId());
        } catch (Exception e3) {
            return;
        }
        try {
            params.put(ByteDecoder.decode(new byte[]{}, 117), String.valueOf(errorCode));
        } catch (Exception e4) {
            return;
        }
        try {
            params.put(StringDecoder.decode(new byte[]{}, 201), AdWatchers.getInstance().getInitWatcher(initStatus).getPackageName());
        } catch (Exception e5) {
            return;
        }
        try {
            params.put(ByteDecoder.decode(new byte[]{}, 150), AdWatchers.getInstance().getInitWatcher(initStatus).getVersionName());
        } catch (Exception e6) {
            return;
        }
        try {
            params.put(StringDecoder.decode(new byte[]{}, 66), AdWatchers.getInstance().getInitWatcher(initStatus).getVersionCode());
        } catch (Exception e7) {
            return;
        }
        try {
            params.put(StringDecoder.decode(new byte[]{}, 114), String.valueOf(initStatus));
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 35), params), StringDecoder.decode(new byte[]{}, 67));
            submitReport(adReportInfo);
        } catch (Exception e) {
        }
    }

    public static void reportAdEvent2(String str, AdConfig adConfig, int i, int i2, String str2) {
        if (adConfig != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(new byte[]{}, 1), ByteDecoder.decode(new byte[]{}, 4));
            hashMap.put(ByteDecoder.decode(new byte[]{}, 151), str);
            hashMap.put(StringDecoder.decode(new byte[]{}, 237), adConfig.getAdIdentifier());
            hashMap.put(StringDecoder.decode(new byte[]{}, 104), adConfig.getAppName());
            hashMap.put(ByteDecoder.decode(new byte[]{}, 237), String.valueOf(i));
            if (i == 0) {
                hashMap.put(StringDecoder.decode(new byte[]{}, 60), str2);
                hashMap.put(StringDecoder.decode(new byte[]{}, 207), String.valueOf(i2));
            }
            AdDetail mixInfo = adConfig.getMixInfo();
            if (mixInfo != null) {
                hashMap.put(StringDecoder.decode(new byte[]{}, 37), mixInfo.getTitle());
                hashMap.put(StringDecoder.decode(new byte[]{}, 135), mixInfo.getSubtitle());
                hashMap.put(ByteDecoder.decode(new byte[]{}, 236), String.valueOf(mixInfo.getStyle()));
            }
            AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 49), hashMap), StringDecoder.decode(new byte[]{}, 91));
            adReportInfo.setTitle(adConfig.getTitle());
            adReportInfo.setAppName(adConfig.getCacheKey());
            adReportInfo.setExtra(str);
            submitReport(adReportInfo);
        }
    }

    private static void appendAdInfo(Map<String, String> map, AdConfig adConfig, int i) {
        AdConfig2 controlInfo = adConfig.getControlInfo();
        if (controlInfo != null && controlInfo.getCloseTime() == 1) {
            map.put(StringDecoder.decode(new byte[]{}, 156), adConfig.getFormatType());
            map.put(ByteDecoder.decode(new byte[]{}, 166), adConfig.getAdIdentifier());
            map.put(ByteDecoder.decode(new byte[]{}, 222), adConfig.getAppName());
            map.put(ByteDecoder.decode(new byte[]{}, 212), String.valueOf(adConfig.getTimeout()));
            AppInfo bidInfo = adConfig.getBidInfo();
            if (bidInfo != null) {
                map.put(ByteDecoder.decode(new byte[]{}, 163), bidInfo.getAppName());
                map.put(StringDecoder.decode(new byte[]{}, 145), bidInfo.getPackageName());
                map.put(StringDecoder.decode(new byte[]{}, 1), String.valueOf(bidInfo.getFileSize()));
            }
            String value;
            String str;
            // the key depends on whether the ad was exposed; the value is the same
            if (adConfig.isExposed()) {
                value = String.valueOf(AdConstants.REPORT_FLAG);
                str = StringDecoder.decode(new byte[]{}, 53);
            } else {
                value = String.valueOf(AdConstants.REPORT_FLAG);
                str = StringDecoder.decode(new byte[]{}, 220);
            }
            map.put(str, value);
            map.put(ByteDecoder.decode(new byte[]{}, 131), String.valueOf(i));
            map.put(ByteDecoder.decode(new byte[]{}, 146), String.valueOf(adConfig.getSceneType()));
            map.put(ByteDecoder.decode(new byte[]{}, 152), String.valueOf(AdConfigHelper.getInstance().getState()));
            sendReport(adConfig.getCacheKey(), adConfig.getTitle(), "", null, map);
        }
    }

    private static String[] buildMaterialNames(AdConfig adConfig) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (adConfig != null && adConfig.getControlInfo() != null && adConfig.getControlInfo().getMaterialMap() != null) {
            for (AdMaterialInfo adMaterialInfo : adConfig.getControlInfo().getMaterialMap().values()) {
                if (adMaterialInfo == null) {
                    continue;
                }
                sb.append(adMaterialInfo.getShowType());
                sb.append(StringDecoder.decode(new byte[]{}, 155));
                if (sb2.length() == 0) {
                    sb2.append(adMaterialInfo.getAdType());
                }
            }
            // drop the trailing separator
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        if (sb.length() != 0) {
            return new String[] { sb.toString(), sb2.toString() };
        }
        return null;
    }

    public static void reportAdDetail(final AdConfig adConfig) {
        if (adConfig != null) {
            TaskExecutor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 248), ByteDecoder.decode(new byte[]{}, 161));
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 69), adConfig.getFormatType());
                    hashMap.put(StringDecoder.decode(new byte[]{}, 164), adConfig.getAdIdentifier());
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 118), adConfig.getAppName());
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 199), String.valueOf(adConfig.getTimeout()));
                    if (adConfig.getBidInfo() != null) {
                        hashMap.put(StringDecoder.decode(new byte[]{}, 163), adConfig.getBidInfo().getAppName());
                    } else if (adConfig.getImageInfo() != null) {
                        hashMap.put(StringDecoder.decode(new byte[]{}, 251), adConfig.getImageInfo().getName());
                    }
                    hashMap.put(StringDecoder.decode(new byte[]{}, 128), String.valueOf(adConfig.getCacheInfo().getType()));
                    AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 86), hashMap), ByteDecoder.decode(new byte[]{}, 178));
                    adReportInfo.setTitle(adConfig.getTitle());
                    adReportInfo.setAppName(adConfig.getCacheKey());
                    AdReportUtil2.sendRequest(adReportInfo);
                }
            });
        }
    }

    public static void reportAdStateAsync(final AdConfig adConfig, final int i) {
        if (adConfig != null) {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map hashMap = new HashMap();
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 253), ByteDecoder.decode(new byte[]{}, 161));
                    AdReportUtil2.sendAdMap(hashMap, adConfig, i);
                }
            });
        }
    }

    public static long parseLeadingLong(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(StringDecoder.decode(new byte[]{}, 37));
            if (!(split == null || split.length <= 0 || TextUtils.isEmpty(split[0]))) {
                try {
                    return Long.parseLong(split[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static void reportAdStatus(AdConfig adConfig, String str, int i) {
        if (adConfig != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(ByteDecoder.decode(new byte[]{}, 152), ByteDecoder.decode(new byte[]{}, 231));
            hashMap.put(ByteDecoder.decode(new byte[]{}, 63), adConfig.getFormatType());
            hashMap.put(ByteDecoder.decode(new byte[]{}, 126), String.valueOf(i));
            hashMap.put(StringDecoder.decode(new byte[]{}, 165), adConfig.getAdIdentifier());
            hashMap.put(StringDecoder.decode(new byte[]{}, 153), adConfig.getAppName());
            AdDetail mixInfo = adConfig.getMixInfo();
            if (adConfig.getAdType() == 5 || adConfig.getAdType() == 12) {
                hashMap.put(StringDecoder.decode(new byte[]{}, 243), adConfig.getAdvertiser());
            } else if (mixInfo != null) {
                hashMap.put(ByteDecoder.decode(new byte[]{}, 86), mixInfo.getDescription());
            }
            hashMap.put(ByteDecoder.decode(new byte[]{}, 122), String.valueOf(adConfig.getTimeout()));
            int a = adConfig.getCacheInfo() == null ? -1 : adConfig.getCacheInfo().getType();
            hashMap.put(StringDecoder.decode(new byte[]{}, 193), String.valueOf(a));
            if (adConfig.getBidInfo() != null) {
                hashMap.put(ByteDecoder.decode(new byte[]{}, 242), adConfig.getBidInfo().getAppName());
            } else if (adConfig.getImageInfo() != null) {
                hashMap.put(ByteDecoder.decode(new byte[]{}, 48), adConfig.getImageInfo().getName());
            }
            sendReport(adConfig.getCacheKey(), adConfig.getTitle(), str, null, hashMap);
        }
    }

    public static void reportAdAsync(final AdConfig adConfig, final String str, final String str2) {
        if (adConfig != null && !TextUtils.isEmpty(str)) {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 195));
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 130), adConfig.getFormatType());
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 144), adConfig.getAdIdentifier());
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 169), adConfig.getAppName());
                    hashMap.put(StringDecoder.decode(new byte[]{}, 106), String.valueOf(adConfig.getTimeout()));
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 62), str);
                    int i = -1;
                    if (adConfig.getCacheInfo() != null) {
                        i = adConfig.getCacheInfo().getType();
                    }
                    hashMap.put(StringDecoder.decode(new byte[]{}, 196), String.valueOf(i));
                    String str3;
                    String value;
                    if (adConfig.getBidInfo() != null) {
                        str3 = ByteDecoder.decode(new byte[]{}, 149);
                        if (adConfig.getBidInfo() != null) {
                            value = adConfig.getBidInfo().getAppName();
                        } else {
                            value = "";
                        }
                    } else {
                        str3 = ByteDecoder.decode(new byte[]{}, 174);
                        if (adConfig.getImageInfo() != null) {
                            value = adConfig.getImageInfo().getName();
                        } else {
                            value = "";
                        }
                    }
                    hashMap.put(str3, value);
                    AdReportUtil2.reportWithExtras(adConfig.getCacheKey(), adConfig.getTitle(), str2, null, hashMap);
                }
            });
        }
    }

    private static void sendReport(String str, String str2, String str3, JSONObject jSONObject, Map<String, String> map) {
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 200), map), ByteDecoder.decode(new byte[]{}, 9));
        adReportInfo.setAppName(str);
        adReportInfo.setName(str3);
        adReportInfo.setTitle(str2);
        if (map != null) {
            adReportInfo.setExtra(map.get(ByteDecoder.decode(new byte[]{}, 232)));
        }
        if (jSONObject != null) {
            adReportInfo.setToken(jSONObject.toString());
        }
        AdRecordCache.getInstance().insertRecord(adReportInfo);
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportAdAction2(AdConfig adConfig, String str) {
        reportAdAction(adConfig, str, -1, -1);
    }

    public static void reportAppAction(String str, int i) {
        reportAppStart(str, i, 2);
    }

    public static void reportAdMessage(AdConfig adConfig, String str, String str2, String str3) {
        reportAdWithExtras(adConfig, str, str2, str3, null);
    }

    public static void reportAdResult(AdConfig adConfig, int i, String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 172));
        hashMap.put(ByteDecoder.decode(new byte[]{}, 194), adConfig.getFormatType());
        hashMap.put(ByteDecoder.decode(new byte[]{}, 94), adConfig.getAdIdentifier());
        hashMap.put(ByteDecoder.decode(new byte[]{}, 26), adConfig.getAppName());
        hashMap.put(StringDecoder.decode(new byte[]{}, 158), String.valueOf(adConfig.getTimeout()));
        if (adConfig.getBidInfo() != null) {
            hashMap.put(ByteDecoder.decode(new byte[]{}, 179), adConfig.getBidInfo().getAppName());
        } else if (adConfig.getImageInfo() != null) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 65), adConfig.getImageInfo().getName());
        }
        PostInfo downloadInfo = adConfig.getDownloadInfo();
        if (downloadInfo != null) {
            hashMap.put(ByteDecoder.decode(new byte[]{}, 217), String.valueOf(downloadInfo.getTimestamp()));
            hashMap.put(ByteDecoder.decode(new byte[]{}, 241), downloadInfo.getAvatar());
        }
        hashMap.put(ByteDecoder.decode(new byte[]{}, 99), String.valueOf(i));
        hashMap.put(StringDecoder.decode(new byte[]{}, 96), str);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 220), hashMap), StringDecoder.decode(new byte[]{}, 138));
        adReportInfo.setTitle(adConfig.getTitle());
        adReportInfo.setAppName(adConfig.getCacheKey());
        adReportInfo.setExtra(adConfig.getFormatType());
        submitReport(adReportInfo);
    }
}
