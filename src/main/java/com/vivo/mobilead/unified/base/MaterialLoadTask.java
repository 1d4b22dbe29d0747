package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.bridge.AdCallbackListener;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.loader.ResourceLoadTask;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads an ad's materials (its image urls) into the material cache within a timeout, then tells
 * the listener the ad is ready or why it is not: the first failed material, or the timeout (40213).
 */
public class MaterialLoadTask extends SafeRunnable {
    private AdConfig adConfig;
    private long timeout;
    private AdCallbackListener listener;

    public static MaterialLoadTask builder() {
        return new MaterialLoadTask();
    }

    public MaterialLoadTask setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public MaterialLoadTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public MaterialLoadTask setListener(AdCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void safelyRun() {
        if (adConfig == null || listener == null) {
            return;
        }
        long deadline = System.currentTimeMillis() + timeout;
        AdExtraInfo imageInfo = adConfig.getImageInfo();
        List<String> urls = imageInfo == null ? null : imageInfo.getUrls();
        GalbeTecError error = null;
        if (urls != null) {
            for (String url : urls) {
                try {
                    AdResponse response = RequestExecutor.submit(new ResourceLoadTask.Builder(url).build())
                            .get(Math.max(0L, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                    error = response.error;
                } catch (Exception e) {
                    error = new GalbeTecError(String.valueOf(e.getMessage()), 40213);
                }
                if (error != null) {
                    break;
                }
            }
        }
        if (error == null) {
            listener.onAdLoaded(adConfig);
        } else {
            listener.onAdLoadFailed(new AdError(error.getErrorCode(), error.getErrorMsg(),
                    adConfig.getCacheKey(), adConfig.getAdIdentifier(), adConfig.getIds()));
        }
    }
}
