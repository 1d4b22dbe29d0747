/*
 * Asks the auth manager whether the installed client supports a given ability, then either moves
 * the chain on or sends the user to a client activity. When checkApkAbility2 returns true, proceed
 * is called. Otherwise a jump URL with type 1002 is built and opened under the activity's own
 * package name, and proceed is not called.
 */
package com.vivo.sdkplugin.verify;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyContext;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import guard.text.codec.core.impl.StringDecoder;
import guard.text.codec.core.impl.ByteDecoder;

public class SecureGate implements VerifyStep {
    /**
     * Builds two string parameters, appends them to a base URL, and passes both the URL and the
     * same map to the jump call.
     */
    private void jumpToClient(VerifyStep.VerifyCallback callback) {
        Activity context = ((VerifyContext) callback).getActivity();
        HashMap<String, String> apiParams = new HashMap<>();
        String jumpType = String.valueOf(1002);
        apiParams.put(ByteDecoder.decode(new byte[]{}, 37), jumpType);
        apiParams.put(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 158));
        JumpUtils.jumpToClientActivity(context, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 87), apiParams), context.getPackageName(), apiParams);
    }

    @Override
    public void handle(VerifyStep.VerifyCallback callback) {
        LOG.d(StringDecoder.decode(new byte[]{}, 30), ByteDecoder.decode(new byte[]{}, 191));
        boolean supported = AuthManager.getInstance().checkApkAbility2(StringDecoder.decode(new byte[]{}, 235));
        if (supported) {
            LOG.d(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 9));
            callback.proceed();
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 42));
        jumpToClient(callback);
    }
}
