package com.vivo.mobilead.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Set;

/**
 * Small shared checks of the ad SDK.
 */
public class CommonHelper {

    /** Whether the package is installed on this device (looked up through the package manager). */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The user confirmed the ad's action in its confirm dialog (title: the action's button text):
     * it is carried out as the ad's click is (JumpUtil), from the SDK's context.
     */
    public static void handleConfirm(String title, com.vivo.ad.model.AdConfig adConfig, boolean clickable) {
        JumpUtil.jump(com.vivo.mobilead.manager.GalbeTecHelper.from().getContext(), adConfig,
                new com.vivo.mobilead.model.AdModel());
    }

    /** The countdown of the ad's popup (position posId) ran out: its action is carried out as on a confirm. */
    public static void handleCountdownFinish(String posId, com.vivo.ad.model.AdConfig adConfig, boolean autoReport) {
        handleConfirm(null, adConfig, autoReport);
    }

    /** The version code of an installed package (DeviceInfo: the app's and the host's), -1 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Whether reports of this kind are on: the report config lists the kinds switched off. */
    public static boolean isReportEnabled(Set<Integer> reportConfig, int kind) {
        return reportConfig == null || !reportConfig.contains(kind);
    }

    /**
     * Whether the app may post notifications (a download shows its progress in one). Only the app's
     * own setting can be read, so the package named is taken to be this app's.
     */
    public static boolean isNotificationEnabled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }
}
