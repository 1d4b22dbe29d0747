/*
 * Loads a URL through RequestExecutor and waits at most timeoutMs. Either the request's own
 * callback (success or error) or a failed wait passes a result to the caller's callback on the
 * main thread. The done flag lets only the first of these post. On success, the config's end time
 * is set to the available byte count that CacheManager reports for the URL. A failed wait reports
 * code 402110 together with the config's cache key, identifier and ids.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.net.HttpRequest2;
import com.vivo.mobilead.net.NetCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import protect.core.runtime.codec.strings.StringDecoder;
import protect.core.runtime.codec.strings.ByteDecoder;

public class TimedLoadTask extends SafeRunnable {

    private final String url;
    private final NetCallback callback;
    private final long timeoutMs;
    private final AdConfig adConfig;

    // set once the callback has been dispatched, so it fires only once
    private boolean done = false;

    public TimedLoadTask(AdConfig adConfig, String url, NetCallback callback, long timeoutMs) {
        this.adConfig = adConfig;
        this.url = url;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void safelyRun() {
        // With a null config the request goes out with an empty app name, setEndTime is skipped,
        // and the timeout error carries no config details.
        String appName = "";
        if (adConfig != null) {
            appName = adConfig.getAppName();
        }
        Future<Integer> submit = RequestExecutor.submit(new HttpRequest2(appName, url, new NetCallback() {
            @Override
            public void onSuccess() {
                if (!done) {
                    done = true;
                    if (adConfig != null) {
                        CacheManager cacheManager = CacheManager.getInstance();
                        // The available byte count is cast to long and stored as the end time
                        // before success is posted.
                        adConfig.setEndTime((long) cacheManager.getAvailableBytes(url));
                    }
                    MainThreadHandler.getInstance().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onError(final AdError error) {
                if (!done) {
                    done = true;
                    MainThreadHandler.getInstance().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onError(error);
                        }
                    });
                }
            }
        }));
        try {
            // The return value is ignored; this call only bounds the wait, and success is reported
            // through the request's callback. If that callback already ran, done is true and the
            // catch block posts nothing.
            submit.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            VADLog.i(StringDecoder.decode(new byte[]{}, 166), ByteDecoder.decode(new byte[]{}, 85));
            if (!done) {
                done = true;
                MainThreadHandler.getInstance().post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        String adFlag = "";
                        String adKey = "";
                        int[] sourceAppend = null;
                        if (adConfig != null) {
                            adFlag = adConfig.getCacheKey();
                            adKey = adConfig.getAdIdentifier();
                            sourceAppend = adConfig.getIds();
                        }
                        // Code 402110 marks a timed-out or failed wait, unlike the 402122 used by
                        // the check tasks.
                        callback.onError(new AdError(402110, StringDecoder.decode(new byte[]{}, 214), adFlag, adKey, sourceAppend));
                    }
                });
            }
        }
    }
}
