package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.CacheManager;

/**
 * Downloads a file (GET) into the SDK's file cache (CacheManager.saveToDir, found again by
 * getCachedPath) and tells the callback how long the server took to answer.
 */
public class AdDownloadRequest extends BaseRequest {
    private final RequestCallback<AdDownloadResponse> callback;
    private final long createTime = System.currentTimeMillis();

    public AdDownloadRequest(String url, RequestCallback<AdDownloadResponse> callback) {
        super(1, url, null);
        this.callback = callback;
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        AdDownloadResponse result = new AdDownloadResponse();
        result.responseTime = System.currentTimeMillis() - createTime;
        if (!CacheManager.getInstance().saveToDir(getUrl(), response.data)) {
            throw new RequestException(402121, getUrl());
        }
        return result;
    }

    @Override
    public void handleResult(Object result) {
        if (callback != null) {
            callback.onSuccess((AdDownloadResponse) result);
        }
    }

    /** The result of a download: the time (ms) from the request to the server's answer. */
    public static class AdDownloadResponse {
        public long responseTime;
    }
}
