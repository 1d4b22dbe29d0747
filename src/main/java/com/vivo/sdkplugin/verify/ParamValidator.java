/*
 * Checks that the verification context has an app ID, an activity, a listener, a user ID, an auth
 * token and a signature, in that order, before the chain moves on. When all of them are present it
 * calls proceed. Otherwise it logs the first missing item behind a prefix and reports failure code
 * 100 to the auth manager rather than to the context listener, and the chain does not advance.
 */
package com.vivo.sdkplugin.verify;

import android.text.TextUtils;

import com.vivo.sdkplugin.VerifyContext;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.utils.LOG;

import guard.text.codec.core.impl.StringDecoder;
import guard.text.codec.core.impl.ByteDecoder;

public class ParamValidator implements VerifyStep {
    @Override
    public void handle(VerifyStep.VerifyCallback callback) {
        LOG.d(ByteDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 126));
        VerifyContext verifyContext = (VerifyContext) callback;
        // An empty message means the context is valid. Each branch sets a message only for the
        // first missing value, so once one check fails the later checks are skipped.
        String error = "";
        if (TextUtils.isEmpty(verifyContext.getAppId())) {
            error = ByteDecoder.decode(new byte[]{}, 72);
        } else if (verifyContext.getActivity() == null) {
            error = ByteDecoder.decode(new byte[]{}, 174);
        } else if (verifyContext.getListener() == null) {
            error = StringDecoder.decode(new byte[]{}, 124);
        } else if (TextUtils.isEmpty(verifyContext.getUserId())) {
            error = StringDecoder.decode(new byte[]{}, 188);
        } else if (TextUtils.isEmpty(verifyContext.getAuthToken())) {
            error = StringDecoder.decode(new byte[]{}, 237);
        } else if (TextUtils.isEmpty(verifyContext.getSignature())) {
            error = StringDecoder.decode(new byte[]{}, 141);
        }
        if (TextUtils.isEmpty(error)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 18), ByteDecoder.decode(new byte[]{}, 61));
            callback.proceed();
            return;
        }
        String errorReason = StringDecoder.decode(new byte[]{}, 191) + error;
        LOG.i(StringDecoder.decode(new byte[]{}, 188), errorReason);
        AuthManager.getInstance().notifyFailed(100);
    }
}
