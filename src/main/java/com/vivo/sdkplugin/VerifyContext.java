package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.verify.VerifyStep;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.List;

/**
 * One run of the authentication chain: what the steps check and the steps still to run. Each
 * {@link #proceed()} hands the run to the next step; once every step has passed, the game is
 * authenticated.
 */
public class VerifyContext implements VerifyStep.VerifyCallback {
    private final AuthenticCallback listener;
    private final Activity activity;
    private final String signature;
    private final String authToken;
    private final String userId;
    private final String appId;
    private final List<VerifyStep> steps;
    private int next;

    public VerifyContext(AuthenticCallback listener, Activity activity, String signature, String authToken,
                         String userId, String appId, List<VerifyStep> steps) {
        this.listener = listener;
        this.activity = activity;
        this.signature = signature;
        this.authToken = authToken;
        this.userId = userId;
        this.appId = appId;
        this.steps = steps;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getSignature() {
        return signature;
    }

    public AuthenticCallback getListener() {
        return listener;
    }

    @Override
    public void proceed() {
        if (next < steps.size()) {
            steps.get(next++).handle(this);
        } else {
            AuthManager.getInstance().notifySuccess();
        }
    }
}
