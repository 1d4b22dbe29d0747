package com.vivo.unionsdk.connect;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * The link to the vivo app's newer pay service. PayLauncher tells it apart from the other links:
 * while a pay runs through it, the pending pay result is handed on at once. No component of that
 * service is named in the code, so connecting ends in the failure state 3.
 */
public class NewPayServiceConnector extends CommandState {
    private static final String TAG = "NewPayServiceConnector";

    public NewPayServiceConnector(Context context, String appId, int clientType, ConnectListener listener) {
        super(context, appId, clientType, listener);
    }

    @Override
    public void connect() {
        LOG.i(TAG, "pay service not named, client type " + clientType);
        if (listener != null) {
            listener.onResult(3);
        }
    }
}
