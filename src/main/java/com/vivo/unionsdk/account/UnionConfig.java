package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.open.VivoConfigInfo;

/**
 * The settings the game started the service-backed SDK with (UnionManager.init): its context,
 * app id and config.
 */
public class UnionConfig {
    private static final UnionConfig INSTANCE = new UnionConfig();

    private Context context;
    private String appId;
    private VivoConfigInfo configInfo;

    private UnionConfig() {
    }

    public static UnionConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }
}
