package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * The in-game part of the SDK that follows the game's screen state for UnionManager (app types
 * 0 and 1): it is set up once the game has no screen left (initPlugin) or once a login was
 * restored (activate), and is told when the game's main screen resumes, pauses and comes back.
 */
public class SdkPlugin {
    private static final String TAG = "SdkPlugin";

    private final Context context;
    private final int appType;
    private boolean ready;
    private boolean active;
    private boolean resumed;
    private int foregroundCount;

    public SdkPlugin(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public boolean isReady() {
        return ready;
    }

    public void initPlugin() {
        if (ready) {
            return;
        }
        ready = true;
        LOG.d(TAG, "plugin ready, appType " + appType + ", " + context.getPackageName());
    }

    /** Called once the player's login is restored: from now on the plugin is in use. */
    public void activate() {
        initPlugin();
        active = true;
        LOG.d(TAG, "plugin active");
    }

    public void onResume() {
        resumed = true;
        LOG.d(TAG, "resume, active " + active);
    }

    public void onPause() {
        resumed = false;
        LOG.d(TAG, "pause");
    }

    public void onForeground() {
        foregroundCount++;
        LOG.d(TAG, "foreground #" + foregroundCount + ", resumed " + resumed);
    }
}
