package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.ui.ClientActivity;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

/**
 * Takes the player to another page: a page of the vivo app by jump type (sent as a
 * {@link JumpCommand}), a page of the vivo app or the game centre by URL (the parameters go into
 * the URL's query), or the SDK's page host inside the game ({@link ClientActivity}: the URL
 * opened in the game's own package, the parameters as intent extras).
 */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /** Asks the vivo app, through the command channel, to open the page of the jump type. */
    public static void jumpTo(Activity activity, int jumpType, String pkg, Map<String, String> params) {
        if (activity == null) {
            LOG.w(TAG, "no activity for jump " + jumpType);
            return;
        }
        CommandClient.getInstance().sendCommandToServer(pkg, new JumpCommand(activity, jumpType, params));
    }

    /** Opens the URL, with the parameters in its query, in whatever app handles it. */
    public static void jumpTo(Activity activity, String url, String pkg, Map<String, String> params) {
        startView(activity, UrlHelpers.appendParams(url, params), null, null);
    }

    /** Opens the URL in the game's own package (the SDK's page host), the parameters as extras. */
    public static void jumpToClientActivity(Activity activity, String url, String pkg, Map<String, String> params) {
        startView(activity, url, pkg, params);
    }

    /** Opens the game centre's URL, with the parameters in its query. */
    public static void jumpToGameCenter(Activity activity, String url, String pkg, Map<String, String> params) {
        startView(activity, UrlHelpers.appendParams(url, params), null, null);
    }

    private static void startView(Activity activity, String url, String pkg, Map<String, String> extras) {
        if (activity == null || TextUtils.isEmpty(url)) {
            LOG.w(TAG, "cannot open " + url + " without an activity");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
            intent.setClassName(pkg, ClientActivity.class.getName());
        }
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.e(TAG, "no page for " + url, e);
        }
    }
}
