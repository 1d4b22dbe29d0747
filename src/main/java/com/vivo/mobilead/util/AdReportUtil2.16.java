package com.vivo.mobilead.util;

import android.text.TextUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.cache.ReportParams;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import encrypted.strings.runtime.decode.impl.StringDecoder;
import encrypted.strings.runtime.decode.impl.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtil2 {

    public static void reportAdDetail(String reportType, String adTag, String slotId, String adId, String appName, String adTitle, String posId, String traceId,
                                      String startTime, int errorCode, int priority, boolean complianceResult) {
        Map<String, String> params = new HashMap<>();
        byte[] buf = new byte[]{};
        params.put(ByteDecoder.decode(buf, 27), ByteDecoder.decode(buf, 18));

        params.put(StringDecoder.decode(buf, 6), reportType);

        if (complianceResult) {
            params.put(ByteDecoder.decode(buf, 141), TextUtils.isEmpty(adId) ? ByteDecoder.decode(buf, 234) : adId);
        } else {
            params.put(ByteDecoder.decode(buf, 209), adId);
            params.put(StringDecoder.decode(buf, 193), slotId);
        }

        params.put(StringDecoder.decode(buf, 27), adTag);
        params.put(ByteDecoder.decode(buf, 119), adTitle);
        params.put(StringDecoder.decode(buf, 196), appName);
        params.put(StringDecoder.decode(buf, 242), startTime);

        // -999 marks a missing error code
        if (-999 != errorCode) {
            String str = String.valueOf(errorCode);
            params.put(StringDecoder.decode(buf, 154), str);
        }
        // Elapsed time
        String timeConsuming = String.valueOf(System.currentTimeMillis() - parseLeadingLong(traceId));
        params.put(StringDecoder.decode(buf, 101), timeConsuming);
        String timeout = String.valueOf(getTimeoutForKey(reportType));
        params.put(StringDecoder.decode(buf, 35), timeout);

        String adExistTime = String.valueOf(priority);
        params.put(StringDecoder.decode(buf, 205), adExistTime);

        sendReport(traceId, posId, null, null, params);
    }

    public static void reportAdAction(String type, String lastPosId, String lastIsRs, String lastPosAppDetails, String lastAppName,
                                      String adTag, boolean newApi) {

        Map<String, String> params = new HashMap<>();
        byte[] buf = new byte[]{};

        params.put(ByteDecoder.decode(buf, 186), ByteDecoder.decode(buf, 221));
        params.put(StringDecoder.decode(buf, 104), type);
        params.put(ByteDecoder.decode(buf, 11), lastPosId);
        params.put(StringDecoder.decode(buf, 34), adTag);

        params.put(newApi ? ByteDecoder.decode(new byte[]{107, 2, 102, 53, 81, 58},
                9) : ByteDecoder.decode(new byte[]{118, 18, 77, 62, 90, 49}, 23),
                lastIsRs);

        AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(buf, 242), params),
                StringDecoder.decode(buf, 19));
        reportInfo.setTitle(lastPosAppDetails);
        reportInfo.setAppName(lastAppName);
        reportInfo.setExtra(type);
        sendReport(reportInfo);
    }

    public static void reportAdActionDefault(String lastPosId, String lastIsRs, String lastPosAppDetails,
                                             String lastAppName, String adTag, boolean newApi) {
        reportWithFlag(lastPosId, lastIsRs, lastPosAppDetails, lastAppName, adTag, -1, newApi);
    }

    public static void reportWithExtras(String toolId, String adToolId, String posId,
                                        JSONObject useMobile, Map extras) {
        sendReport(toolId, adToolId, posId, useMobile, extras);
    }

    public static void reportIntList(String tag, List<Integer> data) {
        try {
            if (data == null || data.isEmpty()) return;
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 152),
                    StringDecoder.decode(new byte[]{}, 80));
            params.put(ByteDecoder.decode(new byte[]{}, 169),
                    DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName());
            params.put(ByteDecoder.decode(new byte[]{}, 186),
                    DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkChannel());
            params.put(ByteDecoder.decode(new byte[]{}, 215),
                    String.valueOf(DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkVersion()));
            JSONArray array = new JSONArray();
            for (int num : data) {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 44), String.valueOf(num));
                object.put(StringDecoder.decode(new byte[]{}, 81),
                        StringDecoder.decode(new byte[]{}, 238));
                array.put(object);
            }
            params.put(ByteDecoder.decode(new byte[]{}, 223), array.toString());
            AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(ByteDecoder.decode(new byte[]{}, 240), params),
                    ByteDecoder.decode(new byte[]{}, 102));
            sendReport(reportInfo);
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }

    public static void reportExitFloatItems(String adtool, List<ExitFloatItem> desc, int eventId) {
        JSONArray array = new JSONArray();
        if (desc != null && desc.size() > 0) {
            for (ExitFloatItem item : desc) {
                if (item == null) {
                    continue;
                }
                AdConfig adConfig = item.getAdConfig();
                if (adConfig == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                if (!TextUtils.isEmpty(adConfig.getAdId())) {
                    JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 15), adConfig.getAdId());
                }
                AdExtraInfo extraInfo = adConfig.getExtraInfo();
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getId())) {
                    JsonUtils.putString(object, ByteDecoder.decode(new byte[]{}, 47), extraInfo.getId());
                }
                if (!TextUtils.isEmpty(adConfig.getRequestId())) {
                    JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 243), adConfig.getRequestId());
                }
                JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 134), String.valueOf(eventId));
                if (object.length() > 0) {
                    array.put(object);
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put(ByteDecoder.decode(new byte[]{}, 13),
                    StringDecoder.decode(new byte[]{}, 155));
            params.put(ByteDecoder.decode(new byte[]{}, 193), adtool);
            params.put(StringDecoder.decode(new byte[]{}, 14), array.toString());
            AdReportInfo reportInfo = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 3), params),
                    StringDecoder.decode(new byte[]{}, 146));
            reportInfo.setExtra(adtool);
            sendReport(reportInfo);
        }
    }

    public static void reportMapAsync(String s, Map<String, String> map) {
        ThreadPool.getInstance().execute(new SafeRunnable() {

            @Override
            public void safelyRun() {
                boolean flag = TextUtils.equals(s, ByteDecoder.decode(new byte[]{}, 168)) ||
                        TextUtils.equals(s, ByteDecoder.decode(new byte[]{}, 1)) ||
                        TextUtils.equals(s, ByteDecoder.decode(new byte[]{}, 65));
                if (!flag) {
                    return;
                }
                map.put(ByteDecoder.decode(new byte[]{}, 159), s);
                sendRequest(new AdReportInfo(AdReportInfo.appendReportParams(
                        StringDecoder.decode(new byte[]{}, 203), map),
                        StringDecoder.decode(new byte[]{}, 221)));
            }
        });
    }

    public static void reportAdList(List<AdConfig> content, int click, int err, int errCode,
                                    String req, String adPlacementId, String posId, String adCount, int repeatCount,
                                    int slotNum, int contentAdCnt) {

        JSONArray array = new JSONArray();
        Map<String, String> params = new HashMap<>();
        int count = 0;
        String[] material = null;
        for (AdConfig config : content) {
            if (config == null) continue;
            count = config.getAdCount();
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(config.getRequestId())) {
                JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 8), config.getRequestId());
            }
            if (!TextUtils.isEmpty(config.getAdId())) {
                JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 248), config.getAdId());
            }
            if (config.getMaterialType() != 0) {
                JsonUtils
                        .putString(object, StringDecoder.decode(new byte[]{}, 145), String.valueOf(config.getMaterialType()));
            }
            PostInfo postInfo = config.getPostInfo();
            if (postInfo != null && config.isAppAd()) {
                if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), postInfo.getPackageName())) {
                    JsonUtils.putString(object, ByteDecoder.decode(new byte[]{}, 80),
                            StringDecoder.decode(new byte[]{}, 84));
                } else {
                    JsonUtils.putString(object, ByteDecoder.decode(new byte[]{}, 80),
                            ByteDecoder.decode(new byte[]{}, 108));
                }
            }
            AdExtraInfo extraInfo = config.getExtraInfo();
            AppInfo appInfo = config.getAppInfo();
            String appName = "";
            if (extraInfo != null) {
                appName = extraInfo.getName();
            }
            if (appInfo != null) {
                appName = appInfo.getName();
            }
            if (!TextUtils.isEmpty(appName)) {
                JsonUtils.putString(object, ByteDecoder.decode(new byte[]{}, 176), appName);
            }

            JsonUtils.putString(object, StringDecoder.decode(new byte[]{}, 190), String.valueOf(contentAdCnt));
            if (object.length() > 0) {
                array.put(object);
            }

            material = buildMaterialNames(config);
        }
        params.put(ByteDecoder.decode(new byte[]{}, 41),
                StringDecoder.decode(new byte[]{}, 45));
        params.putAll(AdUtils2.getCommonParams());
        params.put(ByteDecoder.decode(new byte[]{}, 58), String.valueOf(err));
        params.put(ByteDecoder.decode(new byte[]{}, 233), adCount);
        params.put(StringDecoder.decode(new byte[]{}, 169), String.valueOf(1));
        params.put(ByteDecoder.decode(new byte[]{}, 203), String.valueOf(click));
        params.put(StringDecoder.decode(new byte[]{}, 196), String.valueOf(count));
        params.put(ByteDecoder.decode(new byte[]{}, 137), String.valueOf(errCode));
        params.put(StringDecoder.decode(new byte[]{}, 183), String.valueOf(repeatCount));
        params.put(ByteDecoder.decode(new byte[]{}, 59), String.valueOf(slotNum));
        params.put(ByteDecoder.decode(new byte[]{}, 103), array.toString());
        // Elapsed time
        String consume = String.valueOf(System.currentTimeMillis() - parseLeadingLong(req));
        params.put(StringDecoder.decode(new byte[]{}, 56), consume);
        String timeout = String.valueOf(getTimeoutForKey(adCount));
        params.put(ByteDecoder.decode(new byte[]{}, 135), timeout);
        if (material != null) {
            params.put(StringDecoder.decode(new byte[]{}, 153), material[0]);
            params.put(ByteDecoder.decode(new byte[]{}, 217), material[1]);
        }
        int adSource = 0;
        if (content != null && !content.isEmpty() && content.get(0).getAdSourceInfo() != null) {
            adSource = content.get(0).getAdSourceInfo().getSourceType();
            SmallCardAd.putVideoParams(content.get(0), params);
        }
        params.put(ByteDecoder.decode(new byte[]{}, 194), String.valueOf(adSource));
        AdConfig adConfig = content.get(0);
        AdShowUtils.appendShowParams(ByteDecoder.decode(new byte[]{}, 76), params, adConfig);
        ReportParams reportParams = new ReportParams();
        reportParams.setScene(StringDecoder.decode(new byte[]{}, 147));
        reportParams.setCode(String.valueOf(-99));
        reportParams.setCount(String.valueOf(contentAdCnt));
        reportParams.setMessage("");
        sendReport(req, adPlacementId, posId, reportParams.toJson(), params);
    }
}
