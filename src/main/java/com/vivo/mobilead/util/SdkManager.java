/*
 * Builds a map of ad-SDK details for an app id, and starts the GDT ad SDK, recording the outcome
 * in a volatile flag read by isStarted. collectSdkInfo seeds four keys with empty strings, then
 * adds buyer id, SDK info plus app id, and config in turn, returning at the first failing step so
 * later entries are absent. initSdk sets a conversion option, initializes without starting, then
 * starts asynchronously.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vivo.mobilead.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import encrypt.strings.codec.core.decode.StringDecoder;
import encrypt.strings.codec.core.decode.ByteDecoder;

public class SdkManager {

    private static volatile boolean started = false;

    public static Map<String, String> collectSdkInfo(String appId) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 206), "");
        map.put(ByteDecoder.decode(new byte[]{}, 60), "");
        map.put(StringDecoder.decode(new byte[]{}, 21), "");
        map.put(ByteDecoder.decode(new byte[]{}, 118), "");
        // Without an app id only the four empty placeholder entries come back.
        if (TextUtils.isEmpty(appId)) {
            return map;
        }
        try {
            map.put(StringDecoder.decode(new byte[]{}, 96), GDTAdSdk.getGDTAdManger().getBuyerId(null));
        } catch (Exception ignore) {
            // A buyer id failure also skips the SDK info, app id and config entries.
            return map;
        }
        try {
            map.put(StringDecoder.decode(new byte[]{}, 108), GDTAdSdk.getGDTAdManger().getSDKInfo(appId));
            map.put(StringDecoder.decode(new byte[]{}, 192), appId);
        } catch (Exception ignore) {
            return map;
        }
        try {
            map.put(StringDecoder.decode(new byte[]{}, 128), ConfigManager.getInstance().getConfig());
        } catch (Exception ignore) {
        }
        return map;
    }

    public static void initSdk(final Context context, String appId) {
        // A null context or empty app id leaves the SDK uninitialized and the started flag
        // unchanged.
        if (null == context || TextUtils.isEmpty(appId)) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        map.put(ByteDecoder.decode(new byte[]{}, 213), false);
        GlobalSetting.setConvOptimizeInfo(map);

        GDTAdSdk.initWithoutStart(context, appId);
        // Start finishes through this callback, so isStarted can still report false right after
        // initSdk returns.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                setStarted(true);
                // The message ends with elapsed milliseconds, e.g. a start at 1000 and success at
                // 1350 appends 350.
                final String msg = ByteDecoder.decode(new byte[]{}, 4) + (System.currentTimeMillis() - startTime);
                VOpenLog.e(StringDecoder.decode(new byte[]{}, 98), msg);
            }

            @Override
            public void onStartFailed(Exception e) {
                setStarted(false);
                VADLog.w(ByteDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 167), e);
            }
        });

    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean setStarted(boolean started) {
        SdkManager.started = started;
        // Returns the value passed in, not a previous one.
        return started;
    }

    //设置隐私权限设置
    public static void setPrivacyAgreed(boolean agreed){
        GlobalSetting.setAgreePrivacyStrategy(agreed);
    }

    //设置app安装状态开关
    public static void setAppInstallStatusEnabled(boolean appInstallStatusEnabled){
        GlobalSetting.setEnableCollectAppInstallStatus(appInstallStatusEnabled);
    }
}
