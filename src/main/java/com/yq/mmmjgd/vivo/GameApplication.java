package com.yq.mmmjgd.vivo;

import android.app.Application;
import android.content.Context;

import app.core.AdAgentManager;

/**
 * The app's start: hands the attach and create of the process to AdAgentManager.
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
        AdAgentManager.getInstance().applicationOnCreate(this);
    }
}
