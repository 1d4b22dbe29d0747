package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.account.AccountCookieManager;
import com.vivo.unionsdk.account.CookieCallback;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * The H5 login of {@link UnionSdkImpl}, run on a worker thread: the saved account cookies are
 * put back into the WebView cookie store, then the login page is opened on the UI thread
 * ({@link LoginTipTask}), where the account page signs the player in or not.
 */
public class LoginTask extends SafetyTask {
    public final UnionSdkImpl client;
    public final Activity activity;

    public LoginTask(UnionSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        AccountCookieManager.getInstance(activity).restoreCookies(new CookieCallback() {
            @Override
            public void onUpdate() {
                ThreadUtils.runOnUiThread(new LoginTipTask(new LoginStep(LoginTask.this)));
            }
        });
    }
}
