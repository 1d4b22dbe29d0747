/*
 * Process-wide singleton that tracks the host app's activities and passes login outcomes to
 * callbacks registered per activity. init stores the application context, package name and app
 * type once, then registers lifecycle callbacks. Those callbacks record the last resumed main
 * activity, mark activities as paused, and drop a destroyed activity's callback. notifyLoginResult
 * saves a success flag in the default shared preferences and records the user name. It then calls
 * every registered callback according to the result code and sends login reports. jumpToWebPage
 * opens a client activity for a network URL, preferring the last resumed main activity over the
 * caller.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.UserSettings;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import stringcrypt.runtime.text.codec.decoder.ByteDecoder;
import stringcrypt.runtime.text.codec.decoder.StringDecoder;

public class AccountManager {
    private static AccountManager instance;
    private Context context;
    private String packageName;
    private int appType;
    /**
     * Keyed by the activity's canonical class name, so a second instance of the same class
     * replaces the earlier callback; created lazily on the first registerCallback.
     */
    private HashMap<String, VivoAccountCallback> accountCallbacks;
    private boolean resumed;
    private Activity currentActivity = null;
    /**
     * Canonical class name to resumed flag; only main activities are set true, any activity is set
     * false on pause, and entries are never removed.
     */
    private HashMap<String, Boolean> resumedActivities = new HashMap<String, Boolean>();
    private Params accountInfo;

    public Params getAccountInfo(){
        return accountInfo;
    }

    /**
     * A destroyed activity passes through onActivityPaused first, so its entry stays false and
     * does not count here.
     */
    public boolean isAnyActivityResumed() {
        return resumedActivities.containsValue(true);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; later calls just log a warning. The application context is
     * cast to Application so lifecycle callbacks can be registered.
     */
    public void init(Context context, VivoConfigInfo configInfo) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = configInfo.getAppType();
            LOG.i(ByteDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 233) + packageName
                    + StringDecoder.decode(new byte[]{}, 46) + appType);
            registerLifecycleCallbacks((Application) this.context);
        } else {
            LOG.w(StringDecoder.decode(new byte[]{}, 112), ByteDecoder.decode(new byte[]{}, 114));
        }
    }

    /**
     * A null activity is ignored; a null callback is stored but skipped when results are
     * dispatched.
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }
        if (accountCallbacks == null) {
            accountCallbacks = new HashMap<String, VivoAccountCallback>();
        }

        accountCallbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * Code 0 with non-null info is a login, code 2 a logout that passes loginFailReason, and
     * anything else, including 0 with null info, a cancel.
     */
    public void notifyLoginResult(int resultCode, Params accountInfo, int loginFailReason) {
        if (context != null) {
            // The stored flag is true only for code 0 with non-null info, and it is written
            // synchronously by commit; it is skipped when init has not run.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ByteDecoder.decode(new byte[]{}, 14),resultCode == 0 && accountInfo !=null).commit();
        }
        if(accountInfo != null){
            UserSettings.getInstance(context).setUserName(accountInfo.getName());
        }
        if (accountCallbacks != null) {
            Iterator<Map.Entry<String, VivoAccountCallback>> it = accountCallbacks.entrySet().iterator();
            Map.Entry<String, VivoAccountCallback> entry = null;
            while (it.hasNext()) {
                entry = it.next();
                VivoAccountCallback callback = entry.getValue();
                if (callback == null) {
                    continue;
                }
                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 187) + entry.getKey());
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 82) + callback.toString());
                if (resultCode == 0 && accountInfo != null) {
                    callback.onVivoAccountLogin(accountInfo.getOpenId(), accountInfo.getAuthToken(), accountInfo.getNickName());
                    // Sent inside the loop, so two registered activities produce two identical
                    // reports for one login.
                    reportLoginStatus(resultCode, accountInfo.getName(), accountInfo.getAuthToken());
                } else if (resultCode == 2) {
                    callback.onVivoAccountLogout(loginFailReason);
                } else {
                    callback.onVivoAccountLoginCancel();
                    // A cancel is reported with null account and token.
                    reportLoginStatus(resultCode, null, null);
                }
            }
        }
    }

    /**
     * Builds a three-entry map whose status entry holds one of two fixed values, one for success
     * and one for any other non-logout code.
     */
    private void reportLoginStatus(int resultCode, String accountNumber, String token) {

        // A logout (2) is reported without a status
        String de_loginStatus = null;
        if (resultCode == 0) {
            de_loginStatus = StringDecoder.decode(new byte[]{}, 212);
        } else if (resultCode != 2) {
            de_loginStatus = StringDecoder.decode(new byte[]{}, 38);
        }
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put(ByteDecoder.decode(new byte[]{}, 20), ByteDecoder.decode(new byte[]{}, 122));
        dataMap.put(ByteDecoder.decode(new byte[]{}, 85), de_loginStatus);
        dataMap.put(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 175));
        ReportHelper.sendReport(dataMap, context, appType, packageName, accountNumber, token);
    }

    /**
     * Sends one of two fixed event values, chosen by whether the URL is null or empty.
     */
    public void reportEvent(String h5url) {
        ReportHelper.reportEvent(context,
                ByteDecoder.decode(new byte[]{}, 50),
                new String[]{
                        TextUtils.isEmpty(h5url) ? ByteDecoder.decode(new byte[]{}, 168) :
                                StringDecoder.decode(new byte[]{}, 35)});
    }

    public void jumpToWebPage(Activity activity, String url, int appType) {
        // URLs that URLUtil does not treat as http or https are dropped silently.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> extra = new HashMap<String, String>();
        // Extras carry a fixed code 1001, the URL and the appType parameter, not the field set in
        // init.
        extra.put(StringDecoder.decode(new byte[]{}, 248), String.valueOf(1001));
        extra.put(StringDecoder.decode(new byte[]{}, 209), url);
        extra.put(ByteDecoder.decode(new byte[]{}, 76), String.valueOf(appType));

        // Launches from the last resumed main activity when one is still alive, otherwise from the
        // caller; the package name always comes from the caller.
        Activity originalActivity = currentActivity == null ? activity : currentActivity;
        String packageName = activity.getPackageName();

        JumpUtils.jumpToClientActivity(originalActivity,
                StringDecoder.decode(new byte[]{}, 250),packageName, extra);
    }

    public void setAccountInfo(Params accountInfo){
        this.accountInfo = accountInfo;

    }

    private void registerLifecycleCallbacks(Application application) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resumed = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only activities that ActivityFilter accepts as main become currentActivity or
                // are marked resumed.
                if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    resumed = true;
                    resumedActivities.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
                resumedActivities.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                resumed = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                resumed = false;
                // Clearing the reference makes jumpToWebPage fall back to its caller instead of a
                // destroyed activity.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (accountCallbacks != null) {
                    // Because callbacks are keyed by class name, this also removes the callback of
                    // any other live instance of the same class.
                    accountCallbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }
}
