/*
 * A task that reports a fixed error, code 402122 with no ad key or ids, to the given NetCallback
 * on whatever thread runs it.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.NetCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import protect.core.runtime.codec.strings.StringDecoder;

public class ErrorCallbackTask extends SafeRunnable {

    private final NetCallback callback;

    public ErrorCallbackTask(NetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        callback.onError(new AdError(402122, StringDecoder.decode(new byte[]{}, 166), null, null));
    }
}
