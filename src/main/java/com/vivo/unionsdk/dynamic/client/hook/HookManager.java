package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Last step of the client's init: takes the hook setting the game passed in its init params and
 * then runs the task that finishes the init (modules, state 2, the game's init callback) on the
 * UI thread. Which hooks the setting named is not known here, so none is put in.
 */
public class HookManager {
    private static final String TAG = "HookManager";

    public static void install(Context context, String hookSetting, SafetyTask onInstalled) {
        LOG.d(TAG, "install hooks for " + context.getPackageName() + ": " + hookSetting);
        if (onInstalled != null) {
            ThreadUtils.runOnUiThread(onInstalled);
        }
    }
}
