package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;

/**
 * Carries out an ad click: opens the ad's deeplink when the device can, else launches its app when it
 * is installed, else opens its landing page (AdUtils.getPackageName gives that url) in a browser.
 * Returns what was opened: 1 the deeplink, 2 the app, 3 the landing page, 0 nothing.
 */
public class JumpUtil {

    public static int jump(Context context, AdConfig adConfig, AdModel adModel) {
        if (context == null || adConfig == null) {
            return 0;
        }
        String deepLink = AdInfoUtil.getDeepLinkUrl(adConfig);
        if (!TextUtils.isEmpty(deepLink) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))) {
            return 1;
        }
        String packageName = AdUtils.getAppPackage(adConfig);
        if (!TextUtils.isEmpty(packageName)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null && start(context, launch)) {
                return 2;
            }
        }
        String landingUrl = AdUtils.getPackageName(adConfig);
        if (!TextUtils.isEmpty(landingUrl) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)))) {
            return 3;
        }
        return 0;
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            VADLog.print(e);
            return false;
        }
    }
}
