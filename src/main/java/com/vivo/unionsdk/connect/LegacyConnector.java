package com.vivo.unionsdk.connect;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * The link chosen when the vivo app is missing or older than the command service
 * (see ConnectController.connect): there is no service to bind, so connecting ends in the
 * failure state 3 and commands cannot be carried.
 */
public class LegacyConnector extends CommandState {
    private static final String TAG = "LegacyConnector";

    public LegacyConnector(Context context, String appId, int clientType, ConnectListener listener) {
        super(context, appId, clientType, listener);
    }

    @Override
    public void connect() {
        LOG.i(TAG, "no command service, client type " + clientType);
        if (listener != null) {
            listener.onResult(3);
        }
    }
}
