package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;

/**
 * Hands the init result on to the host's callback; a missing callback is skipped and what the
 * host's callback throws stays in it, so the SDK's own init steps after the call still run.
 */
public class SafeVInitCallback implements VInitCallback {
    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        if (callback == null) {
            return;
        }
        try {
            callback.suceess();
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    @Override
    public void failed(VivoAdError error) {
        if (callback == null) {
            return;
        }
        try {
            callback.failed(error);
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }
}
