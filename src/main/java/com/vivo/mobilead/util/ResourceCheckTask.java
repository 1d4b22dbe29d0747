/*
 * Checks a resource for an ad config by submitting an HttpRequest2 built from the config's app
 * name and version, then waits at most 800 ms. The outcome goes to the callback on the main
 * thread: onSuccess for result 0, or onError with code 402122 for any other result. A failed wait
 * also gives 402122, with a different message. With a null callback, results are not reported and
 * only a failed wait is logged.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.HttpRequest2;
import com.vivo.mobilead.net.NetCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import protect.core.runtime.codec.strings.StringDecoder;
import protect.core.runtime.codec.strings.ByteDecoder;

public class ResourceCheckTask extends SafeRunnable {

    private final AdConfig config;
    private final NetCallback callback;

    public ResourceCheckTask(AdConfig config, NetCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        String appName = config.getAppName();
        String appVersion = config.getAppVersion();
        Future<Integer> submit = RequestExecutor.submit(new HttpRequest2(appName, appVersion, null));
        try {
            // Blocks the worker thread for up to 800 ms. A timeout or a request failure goes to
            // the catch block.
            int code = submit.get(800, TimeUnit.MILLISECONDS);
            String tag = StringDecoder.decode(new byte[]{}, 66);
            VADLog.i(tag, ByteDecoder.decode(new byte[]{}, 137) + code);
            if (callback != null) {
                if (code == 0) {
                    // Callbacks are always posted to the main thread, never called on this worker
                    // thread.
                    MainThreadHandler.getInstance().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onSuccess();
                        }
                    });
                } else {
                    MainThreadHandler.getInstance().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // This error is built inside the posted runnable, so the config
                            // getters are read on the main thread when it runs.
                            String adKey = config.getAdIdentifier();
                            int[] sourceAppend = config.getIds();
                            AdError error = new AdError(402122, ByteDecoder.decode(new byte[]{}, 118), adKey, sourceAppend);
                            error.setADID(config.getAppName());
                            callback.onError(error);
                        }
                    });
                }
            }

        } catch (Exception e) {
            if (callback != null) {
                String adKey = config.getAdIdentifier();
                int[] sourceAppend = config.getIds();
                // Here the error is built on the worker thread before posting. It is final so the
                // inner runnable can capture it.
                final AdError error = new AdError(402122, StringDecoder.decode(new byte[]{}, 185), adKey, sourceAppend);
                error.setADID(config.getAppName());

                MainThreadHandler.getInstance().post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            } else {
                // Logging only happens when there is no callback to receive the failure.
                String tag = ByteDecoder.decode(new byte[]{}, 107);
                String msg = ByteDecoder.decode(new byte[]{}, 149) + e.getMessage();
                VADLog.e(tag, msg);

            }
        }
    }
}
