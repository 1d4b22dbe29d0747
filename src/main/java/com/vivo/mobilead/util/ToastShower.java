/*
 * ShowTask that shows a short toast for a DelayedToastRunnable. It picks one fixed text for code 0
 * and another for any other code, and takes the context from the runnable's callback chain.
 */
package com.vivo.mobilead.util;

import android.widget.Toast;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class ToastShower implements ShowTask {

    public final DelayedToastRunnable runnable;

    public ToastShower(DelayedToastRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void show() {
        Toast.makeText(this.runnable.callback.requestCallback.requestTask.context, this.runnable.code == 0 ? StringDecoder.decode(new byte[]{}, 160) : ByteDecoder.decode(new byte[]{}, 216), Toast.LENGTH_SHORT).show();
    }

}
