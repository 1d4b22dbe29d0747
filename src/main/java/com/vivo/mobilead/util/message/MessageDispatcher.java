package com.vivo.mobilead.util.message;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.ExposureManager;

/**
 * Joins an ad to the messages BroadcastDispatcher hands on: they come keyed by the ad's message id
 * (the id IdUtil gives it, kept as its subtitle). A message for the ad that reaches a live activity
 * counts the ad's pending exposure check now (ExposureManager).
 */
public class MessageDispatcher {

    public static void register(AdConfig adConfig, MessageListener listener) {
        String key = adConfig == null ? null : adConfig.getSubtitle();
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance();
        if (!dispatcher.hasListener(key, listener)) {
            dispatcher.addListener(key, listener);
        }
        dispatcher.registerIfPresent(key);
    }

    public static void unregister(AdConfig adConfig) {
        if (adConfig != null) {
            BroadcastDispatcher.getInstance().removeListeners(adConfig.getSubtitle());
        }
    }

    public static void dispatch(Message2 message, AdConfig adConfig, Activity activity) {
        if (message == null || adConfig == null || !ActivityUtils.isActivityAlive(activity)
                || !TextUtils.equals(message.getMessage(), adConfig.getSubtitle())) {
            return;
        }
        ExposureManager.getInstance().addCheck(adConfig.getValidTime());
    }
}
