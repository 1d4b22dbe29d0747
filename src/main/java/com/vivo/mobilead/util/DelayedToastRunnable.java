/*
 * Logs a hybrid result code together with AdShowUtils.describeError's text for it. It then hands a
 * ToastShower to ActivityUtils, reaching the context through the callback's request callback and
 * its task.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.util.thread.SafeRunnable;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class DelayedToastRunnable extends SafeRunnable {

    public final ShowToastCallback callback;
    public final int code;

    public DelayedToastRunnable(ShowToastCallback showToastCallback, int code) {
        this.callback = showToastCallback;
        this.code = code;
    }

    @Override
    public void safelyRun() {
        String message = StringDecoder.decode(new byte[]{}, 111) + code + StringDecoder.decode(new byte[]{}, 182) + AdShowUtils.describeError(code);
        VADLog.d(ByteDecoder.decode(new byte[]{}, 128), message);
        // The toast text itself is chosen later in ToastShower from this same code.
        ActivityUtils.show(new ToastShower(this), callback.requestCallback.requestTask.context);
    }
}
