/*
 * Static helpers that turn ad view events into dispatched report events, each with its own numeric
 * event code. Attach and error reports carry event data built from the ad entry. Text-query and
 * package-check reports use the detailed dispatch with two integers and optional params. Only
 * checkPackageChange does more than one dispatch: it parses a JSON string and reports install path
 * details when two of its fields differ.
 */
package app.ads.view.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.ads.sdk.client.core.entry.AdEntry;
import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;
import app.ads.sdk.client.core.util.ActivityTracker;
import ad.net.util.LogUtil;

import org.json.JSONObject;

public class AdReporter {
    /**
     * Reports only when the view's context hash equals the foreground hash from the activity
     * tracker; a null context returns before any report.
     */
    public static void reportAttach(View view, AdEntry entry) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        int activityHash = ActivityTracker.getInstance().getForegroundHash();
        if (context != null && context.hashCode() == activityHash) {
            LogUtil.logDebug("AdView attached activity is start from background " + context);
            EventDispatcher.dispatch(9120010, EventData.fromEntry(entry));
        }
    }

    public static void reportError(AdEntry entry) {
        EventDispatcher.dispatch(1130008, EventData.fromEntry(entry));
    }

    public static void reportEvent(int what, int reason) {
        EventDispatcher.dispatchDetailed(11300010, null, what, reason, null);
    }

    /**
     * Extra must be JSON object text holding as and cas. If the two are equal nothing is sent;
     * otherwise as, cas, the app's source dir and whether that path is a directory are sent.
     */
    public static void checkPackageChange(Context context, String extra) {
        // as 与 cas 不一致时，上报安装包路径信息
        if (context != null && !TextUtils.isEmpty(extra)) {
            String as = "";
            String cachedSign = "";
            String sourceDir = "";
            File file = null;
            try {
                JSONObject obj = new JSONObject(extra);
                as = obj.optString("as");
                cachedSign = obj.optString("cas");
                if (as.equals(cachedSign)) {
                    return;
                }
                ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                sourceDir = applicationInfo.sourceDir;
                file = new File(sourceDir);


            } catch (Exception ignore) {
            }
            // This point is also reached after a JSON or package lookup failure, so fields set
            // before the failure still go out, and isDir reads null when no File was built.
            ReportParams params = new ReportParams();
            params.put("as", as);
            params.put("cas", cachedSign);
            params.put("dir", sourceDir);
            params.put("isDir", file == null ? "null" : "" + file.isDirectory());
            EventDispatcher.dispatchDetailed(11300011, null, 0, 0, params);
        }
    }

    public static void reportPayload(ReportParams params) {
        EventDispatcher.dispatchDetailed(1130016, null, 0, 0, params);
    }
}
