/*
 * Sends the verification context's app ID, user ID, auth token and signature to the account
 * manager as one request, tagged with the host activity's package name, then acts on the returned
 * code. A code of 0 moves the chain on through proceed. A code of -500 opens a client activity
 * with jump type 1002. Any other code goes to the context listener's verifyFailed. The step reads
 * every input from the VerifyContext and checks none of them itself.
 */
package com.vivo.sdkplugin.verify;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyContext;
import com.vivo.sdkplugin.callback.VerifyResultCallback;
import com.vivo.sdkplugin.request.VerifyRequest;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import guard.text.codec.core.impl.StringDecoder;
import guard.text.codec.core.impl.ByteDecoder;

public class AuthVerifier implements VerifyStep {
    @Override
    public void handle(VerifyStep.VerifyCallback callback) {
        LOG.d(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 135));
        // The callback passed in must be a VerifyContext, because any other VerifyCallback makes
        // this cast throw ClassCastException.
        VerifyContext verifyContext = (VerifyContext) callback;
        String packageName = verifyContext.getActivity().getPackageName();
        VerifyRequest request = new VerifyRequest();
        // The four values go in as they are, so an empty or null value is sent unchanged.
        HashMap<String, String> requestData = new HashMap<>();
        String appId = verifyContext.getAppId();
        requestData.put(ByteDecoder.decode(new byte[]{}, 48), appId);
        String userId = verifyContext.getUserId();
        requestData.put(StringDecoder.decode(new byte[]{}, 116), userId);
        String authToken = verifyContext.getAuthToken();
        requestData.put(ByteDecoder.decode(new byte[]{}, 132), authToken);
        String signature = verifyContext.getSignature();
        requestData.put(StringDecoder.decode(new byte[]{}, 2), signature);
        request.setParams(requestData);
        UnionManager.getInstance().handleAccountCommand(request, new VerifyResultCallback() {
            @Override
            public void onResult(int retCode) {
                if (retCode == 0) {
                    verifyContext.proceed();
                } else if (retCode == -500) {
                    // Hand over to the client app
                    Activity context = verifyContext.getActivity();
                    // This branch neither calls proceed nor calls the listener, so the chain ends
                    // here with only the jump.
                    HashMap<String, String> apiParams = new HashMap<>();
                    // 1002 becomes the string "1002", since the parameter map holds only strings.
                    String jumpType = String.valueOf(1002);
                    apiParams.put(ByteDecoder.decode(new byte[]{}, 102), jumpType);
                    apiParams.put(ByteDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 72));
                    JumpUtils.jumpToClientActivity(context, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 200), apiParams), context.getPackageName(), apiParams);
                } else {
                    verifyContext.getListener().verifyFailed(retCode);
                }
            }
        }, packageName);
    }
}
