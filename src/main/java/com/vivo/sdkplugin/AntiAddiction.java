package com.vivo.sdkplugin;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Holds the anti-addiction state the H5 account page hands over: the token of the limited
 * account and whether the player is to be told about the limit.
 */
public class AntiAddiction {
    private static final String TAG = "AntiAddiction";
    private static final AntiAddiction INSTANCE = new AntiAddiction();

    private Context context;
    private String token;
    private boolean tipPending;

    private AntiAddiction() {
    }

    public static AntiAddiction getInstance() {
        return INSTANCE;
    }

    public synchronized void handleAntiAddiction(Context context, String token, boolean tipAntiAddiction) {
        this.context = context;
        this.token = token;
        this.tipPending = tipAntiAddiction;
        LOG.i(TAG, "anti-addiction, tip " + tipAntiAddiction);
    }
}
