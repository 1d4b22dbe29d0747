/*
 * Probes a URL by submitting an HttpRequest2 to RequestExecutor and waiting at most 800 ms for its
 * integer result. The outcome is only logged; nothing is returned or called back.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.net.HttpRequest2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import protect.core.runtime.codec.strings.StringDecoder;
import protect.core.runtime.codec.strings.ByteDecoder;

public class ConnectCheckTask extends SafeRunnable {

    private final String url;

    public ConnectCheckTask(String url) {
        this.url = url;
    }

    @Override
    public void safelyRun() {
        String requestArg = ByteDecoder.decode(new byte[]{}, 18);
        Future<Integer> submit = RequestExecutor.submit(new HttpRequest2(requestArg, url, null));
        try {
            // Blocks this worker thread for up to 800 ms. A timeout, an interruption or a failed
            // request all go to the catch block. A result of 0 and any other value log different
            // messages.
            int code = submit.get(800, TimeUnit.MILLISECONDS);
            String tag = StringDecoder.decode(new byte[]{}, 0);
            VADLog.i(tag, StringDecoder.decode(new byte[]{}, 212) + code);
            if (code == 0) {
                VADLog.i(ByteDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 198));
            } else {
                VADLog.i(ByteDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 24));
            }
        } catch (Exception e) {
            VADLog.i(ByteDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 219));
        }
    }
}
