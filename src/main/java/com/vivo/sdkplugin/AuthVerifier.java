package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.verify.ParamValidator;
import com.vivo.sdkplugin.verify.SecureGate;
import com.vivo.sdkplugin.verify.VerifyStep;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the authentication of the game: its parameters are checked, then the vivo app's secure
 * gate, then the server verification ({@link com.vivo.sdkplugin.verify.AuthVerifier}).
 */
public class AuthVerifier {
    private final VerifyContext context;

    private AuthVerifier(VerifyContext context) {
        this.context = context;
    }

    public static AuthVerifier create(AuthenticCallback callback, Activity activity, String cpId, String token,
                                      String pluginName, String appId) {
        List<VerifyStep> steps = new ArrayList<>();
        steps.add(new ParamValidator());
        steps.add(new SecureGate());
        steps.add(new com.vivo.sdkplugin.verify.AuthVerifier());
        return new AuthVerifier(new VerifyContext(callback, activity, cpId, token, pluginName, appId, steps));
    }

    public void start() {
        context.proceed();
    }
}
