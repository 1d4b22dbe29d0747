package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.adbase.AbstractAd;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.LoadTask;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.List;

/**
 * Loads an ad's material images into the image cache (those not cached yet), within the timeout,
 * then tells its listener on the main thread: onAdLoaded when the material is there, onAdLoadFailed
 * otherwise. With the flag set every url must load; without it one loaded image is enough.
 */
public class RequestBuilder extends SafeRunnable {
    private long timeout;
    private AdConfig adConfig;
    private List<String> urls;
    private boolean flag;
    private AbstractAd listener;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder setConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public RequestBuilder setUrls(List<String> urls) {
        this.urls = urls;
        return this;
    }

    public RequestBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public RequestBuilder setListener(AbstractAd listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void safelyRun() {
        long deadline = System.currentTimeMillis() + timeout;
        int loaded = 0;
        int failed = 0;
        if (urls != null) {
            for (String url : urls) {
                if (System.currentTimeMillis() > deadline) {
                    failed++;
                    break;
                }
                if (!TextUtils.isEmpty(url)) {
                    new LoadTask(url, 1, null).run();
                }
                if (CacheManager.getInstance().hasImage(url)) {
                    loaded++;
                } else {
                    failed++;
                }
            }
        }
        final boolean success = loaded > 0 && (!flag || failed == 0);
        final AbstractAd callback = listener;
        if (callback == null) {
            return;
        }
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (success) {
                    callback.onAdLoaded(adConfig);
                } else {
                    callback.onAdLoadFailed(new AdError(40214, "material load failed",
                            adConfig.getCacheKey(), adConfig.getAdIdentifier(), adConfig.getIds()));
                }
            }
        });
    }
}
