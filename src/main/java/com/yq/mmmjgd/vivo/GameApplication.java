package com.yq.mmmjgd.vivo;

import android.app.Application;
import android.content.Context;

import app.cache.sdk.SdkManager;
import app.core.AdAgentManager;

/**
 * The app's start: hands the attach and create of the process to AdAgentManager, and the
 * Application to SdkManager, which follows the game's activities.
 */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdAgentManager.getInstance().applicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().init(this);
        AdAgentManager.getInstance().applicationOnCreate(this);
    }
}
