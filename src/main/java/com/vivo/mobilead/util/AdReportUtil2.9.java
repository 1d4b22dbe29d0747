package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.material.CachedMaterial;
import com.vivo.mobilead.network.parser.AdConstants;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.storage.MaterialCache;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import encoded.strings.decoder.core.impl.ByteDecoder;
import encoded.strings.decoder.core.impl.StringDecoder;

public class AdReportUtil2 {

    /**
     * 广告异步上报
     */
    public static void reportAdAsync(final AdConfig adConfig, final String reportType, final int errorCode) {
        if (adConfig == null) {
            return;
        }

        ThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<String, String>(8);
                params.put(ByteDecoder.decode(new byte[]{}, 86), ByteDecoder.decode(new byte[]{}, 94));
                String value = adConfig.getAdId();
                params.put(StringDecoder.decode(new byte[]{}, 71), value);
                value = adConfig.getPositionId();
                params.put(ByteDecoder.decode(new byte[]{}, 159), value);
                value = adConfig.getToken();
                params.put(StringDecoder.decode(new byte[]{}, 5), value);
                value = String.valueOf(adConfig.getAdStyle());
                params.put(ByteDecoder.decode(new byte[]{}, 177), value);
                if (adConfig.getVideo() != null) {
                    value = adConfig.getVideo().getVideoId();
                    params.put(ByteDecoder.decode(new byte[]{}, 245), value);
                } else if (adConfig.getMaterial() != null) {
                    value = adConfig.getMaterial().getMaterialId();
                    params.put(StringDecoder.decode(new byte[]{}, 185), value);
                }
                value = String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getSourceId());
                params.put(ByteDecoder.decode(new byte[]{}, 225), value);
                value = String.valueOf(adConfig.getSceneType());
                params.put(StringDecoder.decode(new byte[]{}, 1), value);
                value = String.valueOf(AdConstants.VERSION);
                params.put(ByteDecoder.decode(new byte[]{}, 196), value);
                value = String.valueOf(errorCode);
                params.put(ByteDecoder.decode(new byte[]{}, 182), value);
                value = AdEventReporter.emptyToDefault(String.valueOf(adConfig.getLoadType()));
                params.put(StringDecoder.decode(new byte[]{}, 230), value);
                value = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
                params.put(ByteDecoder.decode(new byte[]{}, 229), value);
                // 上报
                reportWithExtras(adConfig.getRequestId(), adConfig.getMediaId(), reportType, null, params);
            }
        });
    }

    public static void reportAdStatus(AdConfig adConfig, String reportUrl, int height, int width) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 128), ByteDecoder.decode(new byte[]{}, 192));
        String value = adConfig.getAdId();
        params.put(ByteDecoder.decode(new byte[]{}, 71), value);
        value = adConfig.getToken();
        params.put(StringDecoder.decode(new byte[]{}, 16), value);
        value = adConfig.getPositionId();
        params.put(ByteDecoder.decode(new byte[]{}, 123), value);
        value = String.valueOf(adConfig.getAdStyle());
        params.put(StringDecoder.decode(new byte[]{}, 24), value);

        if (adConfig.getVideo() != null) {
            value = adConfig.getVideo().getVideoId();
            params.put(StringDecoder.decode(new byte[]{}, 156), value);
        } else if (adConfig.getMaterial() != null) {
            value = adConfig.getMaterial().getMaterialId();
            params.put(ByteDecoder.decode(new byte[]{}, 118), value);
        }
        value = String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getSourceId());
        params.put(ByteDecoder.decode(new byte[]{}, 30), value);

        if (height != -1) {
            value = String.valueOf(height);
            params.put(ByteDecoder.decode(new byte[]{}, 85), value);
        }
        if (width != -1) {
            value = String.valueOf(width);
            params.put(ByteDecoder.decode(new byte[]{}, 84), value);
        }

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 238), params),
                ByteDecoder.decode(new byte[]{}, 160));
        reportInfo.setRequestId(adConfig.getRequestId());
        reportInfo.setReportUrl(reportUrl);
        reportInfo.setMediaId(adConfig.getMediaId());
        AdRecordCache.getInstance().save(reportInfo);
        ReportManager.getInstance().report(reportInfo);
    }

    public static void reportAdPlayState(AdConfig adConfig, String reportKey, int elapse, boolean isAvailable) {
        if (adConfig == null) {
            return;
        }

        final Map<String, String> params = new HashMap<String, String>();
        String value = ByteDecoder.decode(new byte[]{}, 119);
        params.put(value, value);
        value = String.valueOf(adConfig.getPlayDuration());
        params.put(StringDecoder.decode(new byte[]{}, 42), value);
        value = String.valueOf(elapse);
        params.put(ByteDecoder.decode(new byte[]{}, 225), value);
        if (isAvailable && adConfig.getPlayDuration() > 0) {
            value = String.valueOf(AdUtils.getPlayedTime(adConfig));
            params.put(StringDecoder.decode(new byte[]{}, 213), value);
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 106), ByteDecoder.decode(new byte[]{}, 59));
        }
        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), reportKey, null, params);
    }

    public static void reportAdClickEvent(AdConfig adConfig, String clientReportUrl, String serverReportUrl) {
        if (adConfig == null || TextUtils.isEmpty(clientReportUrl)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        String value = ByteDecoder.decode(new byte[]{}, 100);
        params.put(value, StringDecoder.decode(new byte[]{}, 15));
        value = adConfig.getAdId();
        params.put(ByteDecoder.decode(new byte[]{}, 204), value);
        value = adConfig.getToken();
        params.put(ByteDecoder.decode(new byte[]{}, 33), value);
        value = adConfig.getPositionId();
        params.put(ByteDecoder.decode(new byte[]{}, 182), value);
        value = String.valueOf(adConfig.getAdStyle());
        params.put(StringDecoder.decode(new byte[]{}, 14), value);
        params.put(ByteDecoder.decode(new byte[]{}, 119), clientReportUrl);

        value = String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getSourceId());
        params.put(ByteDecoder.decode(new byte[]{}, 185), value);
        if (adConfig.getVideo() != null) {
            value = adConfig.getVideo().getVideoId();
            params.put(ByteDecoder.decode(new byte[]{}, 99), value);
        } else if (adConfig.getMaterial() != null) {
            value = adConfig.getMaterial().getMaterialId();
            params.put(StringDecoder.decode(new byte[]{}, 154), value);
        }

        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), serverReportUrl, null, params);
    }

    public static void reportAdShow(AdConfig adConfig, String reportUrl, String inBrowserType, int screenRatioWidth,
                                    int screenRatioHeight, int leftTimeInterval) {
        reportAdWithExtras(adConfig, reportUrl, inBrowserType, screenRatioWidth, screenRatioHeight, leftTimeInterval, "", null);
    }

    public static void reportAdComplete(AdConfig adConfig, String reportUrl, String inBrowserType, int screenRatioWidth,
                                        int screenRatioHeight, int leftTimeInterval, int duration,
                                        long closeType, int orientation) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 56), ByteDecoder.decode(new byte[]{}, 140));
        params.putAll(AdUtils2.getCommonParams());
        params.put(ByteDecoder.decode(new byte[]{}, 83), inBrowserType);

        String value = String.valueOf(screenRatioWidth);
        params.put(StringDecoder.decode(new byte[]{}, 242), value);

        if (adConfig.isFullScreen()) {
            value = String.valueOf(screenRatioHeight);
            params.put(ByteDecoder.decode(new byte[]{}, 125), value);
        } else {
            value = String.valueOf(screenRatioHeight);
            params.put(StringDecoder.decode(new byte[]{}, 241), value);
        }

        value = String.valueOf(leftTimeInterval);
        params.put(ByteDecoder.decode(new byte[]{}, 18), value);
        value = String.valueOf(duration);
        params.put(StringDecoder.decode(new byte[]{}, 22), value);
        params.put(StringDecoder.decode(new byte[]{}, 156), reportUrl);
        value = String.valueOf(closeType);
        params.put(ByteDecoder.decode(new byte[]{}, 152), value);

        AdConfig2 adConfig2 = adConfig.getExtraConfig();
        if (adConfig2 != null) {
            long adTs = adConfig.isPreloaded() ? (System.currentTimeMillis() - adConfig.getLoadTime()) : adConfig2.getInsertIndex();
            params.put(ByteDecoder.decode(new byte[]{}, 40), String.valueOf(adTs));
        }

        PostInfo postInfo = adConfig.getPostInfo();
        if (postInfo != null) {
            if (adConfig.isAppAd()) {
                value = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName()) ?
                        ByteDecoder.decode(new byte[]{}, 118) : StringDecoder.decode(new byte[]{}, 28);
                params.put(StringDecoder.decode(new byte[]{}, 172), value);
            }
        }

        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);

        value = String.valueOf(AdUtils2.mapType(orientation));
        params.put(StringDecoder.decode(new byte[]{}, 221), value);

        params.put(ByteDecoder.decode(new byte[]{}, 179), adConfig.isBidAd() ? ByteDecoder.decode(new byte[]{}, 94) : StringDecoder.decode(new byte[]{}, 223));
        AdShowUtils.fillReport(ByteDecoder.decode(new byte[]{}, 125), params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 240),
                params), ByteDecoder.decode(new byte[]{}, 8));
        reportInfo.setBrowserType(inBrowserType);
        sendReportInfo(reportInfo);
    }

    public static void reportAdPlayProgress(AdConfig adConfig, String reportUrl, String reportKey,
                                            int screenRatioWidth, int screenRatioHeight, int leftTimeInterval,
                                            String inBrowserType, int duration, List<Long> durations) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        if (durations != null && durations.size() > 0) {
            long total = 0;
            for(Long temp : durations) {
                total += temp;
            }
            String value = String.valueOf(total);
            params.put(StringDecoder.decode(new byte[]{}, 202), value);
            value = String.valueOf(durations.size());
            params.put(ByteDecoder.decode(new byte[]{}, 87), value);
        }
        params.put(ByteDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 223));
        // 记录视频是否有缓存
        if (adConfig.getAdType() == 9 && adConfig.getVideo() != null  && !TextUtils.isEmpty(adConfig.getVideo().getVideoUrl())) {
            String bid = adConfig.getVideo().getVideoUrl();
            CachedMaterial material = MaterialCache.getInstance().find(bid);
            if (material != null) {
                String value = String.valueOf(ConfigManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(MaterialCache.getInstance().getLocalPath(bid)) ? 1 : 0);
                params.put(StringDecoder.decode(new byte[]{}, 40), value);
                value = String.valueOf(material.downloadState);
                params.put(StringDecoder.decode(new byte[]{}, 249), value);
                value = String.valueOf(material.fileSize);
                params.put(ByteDecoder.decode(new byte[]{}, 235), value);
                value = material.fileName;
                params.put(StringDecoder.decode(new byte[]{}, 254), value);
            }
        }

        params.put(ByteDecoder.decode(new byte[]{}, 243), reportKey);
        String value = adConfig.getPositionId();
        params.put(StringDecoder.decode(new byte[]{}, 45), value);
        value = adConfig.getToken();
        params.put(StringDecoder.decode(new byte[]{}, 112), value);
        value = String.valueOf(adConfig.getAdSource() == null ? -1 : adConfig.getAdSource().getSourceId());
        params.put(StringDecoder.decode(new byte[]{}, 123), value);
        value = String.valueOf(duration);
        params.put(ByteDecoder.decode(new byte[]{}, 28), value);
        value = String.valueOf(adConfig.getRenderType());
        params.put(StringDecoder.decode(new byte[]{}, 108), value);
        value = String.valueOf(adConfig.getSceneType());
        params.put(StringDecoder.decode(new byte[]{}, 148), value);
        if (adConfig.getVideo() != null) {
            if (TextUtils.isEmpty(inBrowserType) ? screenRatioWidth == 1 : StringDecoder.decode(new byte[]{}, 21).equals(inBrowserType)) {
                value = String.valueOf(screenRatioHeight);
                params.put(ByteDecoder.decode(new byte[]{}, 22), value);
                params.put(ByteDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 170));
            } else {
                params.put(ByteDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 150));
            }

            value = String.valueOf(screenRatioWidth);
            params.put(ByteDecoder.decode(new byte[]{}, 42), value);

            value = adConfig.getVideo().getVideoId();
            params.put(StringDecoder.decode(new byte[]{}, 48), value);
        } else if (adConfig.getMaterial() != null) {
            value = adConfig.getMaterial().getMaterialId();
            params.put(ByteDecoder.decode(new byte[]{}, 242), value);
        }

        value = String.valueOf(adConfig.getAdStyle());
        params.put(StringDecoder.decode(new byte[]{}, 62), value);
        value = String.valueOf(leftTimeInterval);
        params.put(StringDecoder.decode(new byte[]{}, 229), value);
        value = String.valueOf(System.currentTimeMillis() - adConfig.getCreateTime());
        params.put(StringDecoder.decode(new byte[]{}, 190), value);
        value = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestId()));
        params.put(ByteDecoder.decode(new byte[]{}, 145), value);
        AdUtils.fillExtraParams(adConfig, params);
        sendReport(adConfig.getRequestId(), adConfig.getMediaId(), reportUrl, null, params);
    }

}
