/*
 * Logs a hybrid result code with its description and shows a short toast in the context of the
 * HybridSpecCallback's request task. The toast text depends only on whether the code is 0.
 */
package com.vivo.mobilead.util;

import android.widget.Toast;

import com.vivo.mobilead.util.thread.SafeRunnable;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class ErrorToastRunnable extends SafeRunnable {
    public final HybridSpecCallback callback;
    public final int code;

    public ErrorToastRunnable(HybridSpecCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void safelyRun() {
        String message = StringDecoder.decode(new byte[]{}, 148) + this.code + StringDecoder.decode(new byte[]{}, 244) + AdShowUtils.describeError(code);
        VADLog.d(ByteDecoder.decode(new byte[]{}, 102), message);
        // The toast is shown directly, unlike in DelayedToastRunnable, so this must run on a
        // thread with a Looper, as Toast.makeText requires.
        Toast.makeText(callback.requestTask.context, code == 0 ? ByteDecoder.decode(new byte[]{}, 70) : StringDecoder.decode(new byte[]{}, 155), Toast.LENGTH_SHORT).show();
    }
}
