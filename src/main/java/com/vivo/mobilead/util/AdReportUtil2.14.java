package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;

import com.ae.init.watch.AdWatchers;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.parser.config.AdConstants;

import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.decoder.impl.StringCipher;
import obfuscation.strings.runtime.decoder.impl.StringDecoder;

public class AdReportUtil2 {

    public static void reportAppInit(String appId, int code, int type) {

        Map<String, String> params;
        try {
            params = new HashMap<>();
            params.put(StringCipher.decode(new byte[]{}, 238), StringCipher.decode(new byte[]{}, 148));
            params.put(StringDecoder.decode(new byte[]{}, 102), appId);
        } catch (Exception e) {
            return;
        }

        // stop reporting as soon as the init watcher of this type can not be read
        String key = StringDecoder.decode(new byte[]{}, 115);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getAppId());
        } catch (Exception e) {
            return;
        }


        key = StringCipher.decode(new byte[]{}, 26);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getPackageName());
        } catch (Exception e) {
            return;
        }

        key = StringCipher.decode(new byte[]{}, 252);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getVersionName());
        } catch (Exception e) {
            return;
        }


        key = StringDecoder.decode(new byte[]{}, 59);
        try {
            params.put(key, AdWatchers.getInstance().getInitWatcher(type).getVersionCode());
        } catch (Exception e) {
            return;
        }

        key = StringDecoder.decode(new byte[]{}, 163);
        try {
            params.put(key, String.valueOf(type));
        } catch (Exception e) {
            return;
        }

        key = StringCipher.decode(new byte[]{}, 243);
        try {
            params.put(key, String.valueOf(code));

            AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringCipher.decode(new byte[]{}, 193), params),
                    StringDecoder.decode(new byte[]{}, 216));
            sendReport(info);
        } catch (Exception e) {
            // reporting is best effort
        }


    }


    public static void reportAdInfo(String cacheKey, AdConfig config) {


        Map<String, String> params = new HashMap<>();

        params.put(StringCipher.decode(new byte[]{}, 49), StringCipher.decode(new byte[]{}, 99));

        String key = StringDecoder.decode(new byte[]{}, 25);
        params.put(key, cacheKey);

        key = StringDecoder.decode(new byte[]{}, 229);
        params.put(key, config.getAdIdentifier());

        key = StringDecoder.decode(new byte[]{}, 20);
        params.put(key, config.getAppName());

        key = StringDecoder.decode(new byte[]{}, 143);
        params.put(key, String.valueOf(config.getTimeout()));

        if (config.getBidInfo() != null) {
            String type = config.getBidInfo().getType();
            key = StringDecoder.decode(new byte[]{}, 105);
            params.put(key, type);
        } else if (config.getImageInfo() != null) {
            String materialType = config.getImageInfo().getMaterialType();

            key = StringDecoder.decode(new byte[]{}, 103);
            params.put(key, materialType);
        }

        String cacheType = String.valueOf(config.getCacheInfo() == null ? -1 : config.getCacheInfo().getCacheType());
        key = StringCipher.decode(new byte[]{}, 63);
        params.put(key, cacheType);

        String clickType = String.valueOf(config.getClickType());
        key = StringDecoder.decode(new byte[]{}, 211);
        params.put(key, clickType);

        String adSdkVersion = String.valueOf(AdConstants.sdkVersion);
        key = StringDecoder.decode(new byte[]{}, 235);
        params.put(key, adSdkVersion);


        key = StringCipher.decode(new byte[]{}, 20);
        params.put(key, StringCipher.decode(new byte[]{}, 194));


        sendReportParams(config.getCacheKey(), config.getTitle(), null, null, params);
    }

    public static void reportAdStatusWithSource(String statusCname, AdConfig config, int loadType, int interval, String source) {

        if (config == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(StringCipher.decode(new byte[]{}, 15), StringCipher.decode(new byte[]{}, 38));

        String key = StringDecoder.decode(new byte[]{}, 30);
        params.put(key, statusCname);

        key = StringDecoder.decode(new byte[]{}, 100);
        params.put(key, config.getAdIdentifier());


        key = StringCipher.decode(new byte[]{}, 255);
        params.put(key, config.getAppName());

        String type = String.valueOf(loadType);
        key = StringDecoder.decode(new byte[]{}, 219);
        params.put(key, type);


        // source and interval are only reported for load type 0
        if (loadType == 0) {
            key = StringDecoder.decode(new byte[]{}, 210);
            params.put(key, source);

            key = StringDecoder.decode(new byte[]{}, 11);
            params.put(key, String.valueOf(interval));
        }


        AdDetail adDetail = config.getMixInfo();

        if (adDetail != null) {

            String details = adDetail.getMixId();
            key = StringDecoder.decode(new byte[]{}, 21);
            params.put(key, details);

            details = adDetail.getMixName();
            key = StringDecoder.decode(new byte[]{}, 145);
            params.put(key, details);

            details = String.valueOf(adDetail.getMixType());
            key = StringCipher.decode(new byte[]{}, 157);
            params.put(key, details);
        }

        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 176), params),
                StringCipher.decode(new byte[]{}, 77));


        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());

        //广告状态记录到extra中
        info.setExtra(statusCname);
        sendReport(info);
    }

    public static void reportAdLoad(String adStatus, AdConfig config, String cacheKey, long loadTime, int materialSize) {

        reportAdTiming(adStatus, config, cacheKey, loadTime, materialSize, null, 0L);
    }

    /**
     * @param loadTime start time in milliseconds; the elapsed time up to now is reported
     */
    public static void reportAdTiming(String adStatus, AdConfig config, String cacheKey, long loadTime, int materialSize, String materialType, long cacheTime) {

        if (config == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(new byte[]{}, 10), StringCipher.decode(new byte[]{}, 188));
        String key = StringCipher.decode(new byte[]{}, 157);
        params.put(key, adStatus);

        key = StringCipher.decode(new byte[]{}, 92);
        params.put(key, config.getAdIdentifier());

        key = StringDecoder.decode(new byte[]{}, 176);
        params.put(key, config.getAppName());

        String type = String.valueOf(materialSize);
        key = StringCipher.decode(new byte[]{}, 28);
        params.put(key, type);

        long now = System.currentTimeMillis();
        String elapsedTime = String.valueOf(now - loadTime);
        key = StringCipher.decode(new byte[]{}, 198);
        params.put(key, elapsedTime);

        String timeType;
        if (TextUtils.isEmpty(materialType)) {
            timeType = StringDecoder.decode(new byte[]{}, 242);
            params.put(StringDecoder.decode(new byte[]{}, 240), timeType);

            if (!config.isAutoPlay()) {

                String endlessTime = String.valueOf(config.getEndTime());

                key = StringDecoder.decode(new byte[]{}, 91);
                params.put(key, endlessTime);


                key = StringCipher.decode(new byte[]{}, 93);
                type = StringDecoder.decode(new byte[]{}, 180);

            } else {
                key = StringDecoder.decode(new byte[]{}, 109);
                type = StringDecoder.decode(new byte[]{}, 179);
            }

        } else {
            timeType = StringCipher.decode(new byte[]{}, 49);
            params.put(StringCipher.decode(new byte[]{}, 187), timeType);

            materialType = Base64.encodeToString(materialType.getBytes(), Base64.NO_WRAP);
            params.put(StringCipher.decode(new byte[]{}, 0), materialType);

            if (cacheTime > 0) {
                params.put(StringCipher.decode(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 89));
                type = String.valueOf(cacheTime);
                key = StringCipher.decode(new byte[]{}, 78);
            } else {
                key = StringDecoder.decode(new byte[]{}, 109);
                type = StringDecoder.decode(new byte[]{}, 179);
            }
        }
        params.put(key, type);

        elapsedTime = String.valueOf(now - parseLeadingLong(cacheKey));
        params.put(StringDecoder.decode(new byte[]{}, 249), elapsedTime);


        AdUtils.fillExtraParams(config, params);


        AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 233), params),
                StringCipher.decode(new byte[]{}, 165));
        info.setTitle(config.getTitle());
        info.setAppName(config.getCacheKey());
        info.setExtra(adStatus);
        sendReport(info);
    }

    public static void reportEvent(String action, String detail) {

        Map<String, String> params = new HashMap<>();
        String key = StringCipher.decode(new byte[]{}, 57);

        params.put(key, StringDecoder.decode(new byte[]{}, 77));
        key = StringCipher.decode(new byte[]{}, 60);

        params.put(key, detail);
        sendReportParams(null, null, null, null, params);
    }


    public static void reportTimedEvent(final String eventName, final String cacheKey, final String from,
                                        final int priority, final int mute, final int countDownTime, final int liteAlgArithType,
                                        final int actionTime, final int elasped, final boolean isneedRegio) {

        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                String eventCname = StringCipher.decode(new byte[]{}, 145);


                params.put(eventCname, StringDecoder.decode(new byte[]{}, 151));

                params.putAll(AdUtils2.getPluginInfoMap());


                eventCname = StringCipher.decode(new byte[]{}, 198);
                params.put(eventCname, from);

                eventCname = StringDecoder.decode(new byte[]{}, 138);
                params.put(eventCname, String.valueOf(priority));

                eventCname = StringCipher.decode(new byte[]{}, 209);
                params.put(eventCname, String.valueOf(countDownTime));

                eventCname = StringCipher.decode(new byte[]{}, 243);
                params.put(eventCname, String.valueOf(mute));

                if (isneedRegio) {
                    eventCname = StringCipher.decode(new byte[]{}, 73);
                    params.put(eventCname, String.valueOf(liteAlgArithType));

                } else {
                    eventCname = StringCipher.decode(new byte[]{}, 110);
                    params.put(eventCname, String.valueOf(liteAlgArithType));
                }

                eventCname = StringCipher.decode(new byte[]{}, 43);
                params.put(eventCname, String.valueOf(actionTime));

                try {
                    eventCname = StringCipher.decode(new byte[]{}, 198);
                    params.put(eventCname, SwitchManager.getInstance().getCustomImei());

                    eventCname = StringDecoder.decode(new byte[]{}, 23);
                    params.put(eventCname, SwitchManager.getInstance().getCustomOaid());


                    eventCname = StringCipher.decode(new byte[]{}, 189);
                    params.put(eventCname, SwitchManager.getInstance().getCustomLocation());

                } catch (Exception ignor) {
                    // the remaining values are skipped when one can not be read
                }


                eventCname = StringCipher.decode(new byte[]{}, 251);
                params.put(eventCname, String.valueOf(System.currentTimeMillis() - parseLeadingLong(cacheKey)));

                String extra = StringCipher.decode(new byte[]{}, 3);
                AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(extra, params), StringDecoder.decode(new byte[]{}, 232));
                info.setTitle(eventName);
                info.setAppName(cacheKey);
                info.setExtra(from);

                sendRequest(info);

            }
        });
    }

    public static void reportTimedEventLite(final String eventName, final String cacheKey, final String from,
                                            final int priority, final int mute, final int countDownTime,
                                            final int liteAlgArithType, final int elasped, final boolean isneedRegio) {
        RequestExecutor.executeSecondary(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                String eventCname = StringCipher.decode(new byte[]{}, 213);
                params.put(eventCname, StringDecoder.decode(new byte[]{}, 105));

                params.putAll(AdUtils2.getPluginInfoMap());


                eventCname = StringCipher.decode(new byte[]{}, 128);
                params.put(eventCname, from);

                eventCname = StringCipher.decode(new byte[]{}, 197);
                params.put(eventCname, String.valueOf(priority));

                eventCname = StringDecoder.decode(new byte[]{}, 89);
                params.put(eventCname, String.valueOf(countDownTime));

                eventCname = StringDecoder.decode(new byte[]{}, 58);
                params.put(eventCname, String.valueOf(mute));

                if (isneedRegio) {
                    eventCname = StringCipher.decode(new byte[]{}, 0);
                    params.put(eventCname, String.valueOf(liteAlgArithType));

                } else {
                    eventCname = StringDecoder.decode(new byte[]{}, 130);
                    params.put(eventCname, String.valueOf(liteAlgArithType));
                }


                eventCname = StringDecoder.decode(new byte[]{}, 171);
                params.put(eventCname, String.valueOf(elasped));


                eventCname = StringDecoder.decode(new byte[]{}, 56);
                params.put(eventCname, String.valueOf(System.currentTimeMillis() - parseLeadingLong(cacheKey)));

                try {
                    eventCname = StringDecoder.decode(new byte[]{}, 128);
                    params.put(eventCname, SwitchManager.getInstance().getCustomImei());

                    eventCname = StringCipher.decode(new byte[]{}, 36);
                    params.put(eventCname, SwitchManager.getInstance().getCustomOaid());


                    eventCname = StringDecoder.decode(new byte[]{}, 71);
                    params.put(eventCname, SwitchManager.getInstance().getCustomLocation());

                } catch (Exception ignor) {
                    // the remaining values are skipped when one can not be read
                }


                AdReportInfo info = new AdReportInfo(AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 134), params),
                        StringCipher.decode(new byte[]{}, 84));
                info.setTitle(eventName);
                info.setAppName(cacheKey);
                info.setExtra(from);

                sendRequest(info);

            }
        });
    }


    public static void reportWithCode(String code, String title, String evennt, int start, String end, String remark,
                                      String type, String host, String materailType, boolean isInner) {
        reportAdDetail(code, title, evennt, String.valueOf(start), end, remark, type, host, materailType, -999, 1, isInner);
    }
}
