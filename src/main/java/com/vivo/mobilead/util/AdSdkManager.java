/*
 * Wraps setup and use of the TTAdSdk ad library. initSdk posts init and start to the main thread
 * with a config that is built once from an app id, and callers then use getAdManager or the
 * bidding helpers, which fetch tokens only after the SDK reports ready. The cached config carries
 * a custom controller that answers each privacy callback it overrides by reading SwitchManager at
 * the moment the SDK asks. It also carries a JSON data payload holding the personal-recommend
 * flag, which updateConfig rebuilds and pushes to the SDK.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager {

    /**
     * Built lazily by createConfig and shared with updateConfig; it stays null until the first
     * getConfig or initSdk run builds it.
     */
    private static TTAdConfig config;

    /**
     * Returns the cached config, so the app id takes effect only on the first call and ids passed
     * later are ignored.
     */
    public static TTAdConfig getConfig(Context context, String str) {
        return createConfig(context, str);
    }

    public static TTAdManager getAdManager() {
        // Callers get an immediate exception instead of a manager from an SDK whose start has not
        // finished; the bidding helpers check isSdkReady first and also catch exceptions.
        if (!TTAdSdk.isSdkReady()) {
            throw new RuntimeException(ByteDecoder.decode(new byte[]{}, 64));
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Wraps the value in a one-element JSON array holding one object with a fixed pair plus the
     * value under a second key; any JSON failure yields an empty string instead of propagating.
     */
    private static String buildExtraJson(String str) {
        try {
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 218));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 194), str);
            jSONArray.put(jSONObject);
            return jSONArray.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Two entries are always pre-filled with empty strings. The token and the slot's code id are
     * added only when the SDK is ready, the slot has a code id and the token call succeeds.
     * Failures are swallowed, so callers then see only the pre-filled map.
     */
    public static Map<String, String> getBiddingParams(AdSlot adSlot, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 151), "");
        hashMap.put(ByteDecoder.decode(new byte[]{}, 25), "");
        if (isSdkReady()) {
            if (!TextUtils.isEmpty(adSlot.getCodeId())) {
                try {
                    // The int argument is passed straight through as the token request's third
                    // parameter.
                    String biddingToken = getAdManager().getBiddingToken(adSlot, true, i);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 41), biddingToken);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 244), adSlot.getCodeId());
                } catch (Exception unused) {
                }
            }
        }
        return hashMap;
    }

    /**
     * Same flow as getBiddingParams, but it builds a slot from the bare code id; an empty id or a
     * not-ready SDK leaves only the two empty-valued entries.
     */
    public static Map<String, String> getBiddingParamsForCodeId(String str, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put(ByteDecoder.decode(new byte[]{}, 235), "");
        hashMap.put(StringDecoder.decode(new byte[]{}, 163), "");
        if (isSdkReady()) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    // A fresh slot with ad count 1 and no other settings is what the token request
                    // receives.
                    AdSlot build = new AdSlot.Builder().setCodeId(str).setAdCount(1).build();
                    String biddingToken = getAdManager().getBiddingToken(build, true, i);
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 153), biddingToken);
                    hashMap.put(ByteDecoder.decode(new byte[]{}, 130), str);
                } catch (Exception unused) {
                }
            }
        }
        return hashMap;
    }

    // Builds the config once and reuses it afterwards
    private static TTAdConfig createConfig(Context context, String str) {
        // Once built, the app id and the controller callbacks are fixed; only the data payload can
        // still be refreshed, through updateConfig.
        if (config == null) {
            config = new TTAdConfig.Builder()
                    .appId(str)
                    .appName(StringDecoder.decode(new byte[]{}, 124))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .data(buildExtraJson(String.valueOf(SwitchManager.getInstance().getPersonalRecommendFlag())))
                    .customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return SwitchManager.getInstance().isLocationAllowed();
                        }

                        @Override
                        public TTLocation getTTLocation() {
                            // With no stored location the SDK still gets a non-null TTLocation, at
                            // coordinates 0,0.
                            VLocation location2 = SwitchManager.getInstance().getLocation2();
                            if (location2 != null) {
                                return new TTLocation(location2.getLat(), location2.getLng());
                            }
                            return new TTLocation(0.0d, 0.0d);
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return SwitchManager.getInstance().isPhoneStateAllowed();
                        }

                        @Override
                        public boolean alist() {
                            return SwitchManager.getInstance().isAppListAllowed();
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return SwitchManager.getInstance().isIpAndMacAllowed();
                        }

                        @Override
                        public String getDevOaid() {
                            return SwitchManager.getInstance().getOaidInfo();
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return SwitchManager.getInstance().isWriteExternalAllowed();
                        }

                        @Override
                        public String getDevImei() {
                            return SwitchManager.getInstance().getImei2();
                        }
                    })
                    .build();
        }
        return config;
    }

    public static boolean isSdkReady() {
        return TTAdSdk.isSdkReady();
    }

    public static void updateConfig() {
        // Before getConfig or initSdk has built the config there is nothing to update, so the call
        // does nothing.
        if (config != null) {
            config.setData(buildExtraJson(String.valueOf(SwitchManager.getInstance().getPersonalRecommendFlag())));
            // setData only changes the cached object; updateAdConfig is the call that hands the
            // refreshed payload to the running SDK.
            TTAdSdk.updateAdConfig(config);
        }
    }

    /**
     * Runs asynchronously on the main thread, so the SDK is not ready when this returns and
     * readiness has to be checked through isSdkReady.
     */
    public static void initSdk(final Context context, final String str) {
        RequestExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // The start time is captured before init, so the success log shows the
                    // combined init-plus-start duration in milliseconds.
                    final long currentTimeMillis = System.currentTimeMillis();
                    TTAdSdk.init(context, AdSdkManager.getConfig(context, str));
                    // start follows init with the config from getConfig; an exception from either
                    // is swallowed, which leaves the SDK not ready.
                    TTAdSdk.start(new TTAdSdk.Callback() {
                        @Override
                        public void success() {
                            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 188));
                            sb.append(System.currentTimeMillis() - currentTimeMillis);
                            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 35), sb.toString());
                        }

                        @Override
                        public void fail(int i, String str) {
                            // The failure code and message are not logged; only a fixed message is
                            // written.
                            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 134));
                        }
                    });
                } catch (Exception unused) {
                }
            }
        });
    }
}
