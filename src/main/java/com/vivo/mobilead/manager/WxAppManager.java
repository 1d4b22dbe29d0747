package com.vivo.mobilead.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.PackageUtils;

/**
 * Whether an ad request may name a WeChat mini program (the media's wxAppId): only when WeChat is
 * installed on the device.
 */
public class WxAppManager {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static volatile WxAppManager instance;

    private final Context context;

    private WxAppManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static WxAppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WxAppManager.class) {
                if (instance == null) {
                    instance = new WxAppManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isSupported(String wxAppId) {
        return !TextUtils.isEmpty(wxAppId) && PackageUtils.isPackageInstalled(context, WECHAT_PACKAGE) == 1;
    }
}
