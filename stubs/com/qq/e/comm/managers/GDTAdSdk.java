/*
 * Stand-in for the Tencent GDT ad SDK's entry point (com.qq.e, vendor SDK, not on any registry this
 * project reaches). There is no SDK here: starting fails, and the manager has no buyer id or SDK
 * info.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static class GDTAdManager {
        public String getBuyerId(java.util.Map<String, Object> map) {
            return "";
        }

        public String getSDKInfo(String appId) {
            return "";
        }
    }

    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new IllegalStateException("GDT SDK not available"));
        }
    }
}
