package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.CacheManager;

/**
 * GET of a resource (image or file) that is stored in the image cache under its url; the result
 * says whether it was stored.
 */
public class HttpRequest extends BaseRequest {

    public HttpRequest(String url, DownloadCallback callback) {
        super(1, url, callback);
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        Response2 result = new Response2();
        result.success = CacheManager.getInstance().putImage(getUrl(), response.data);
        return result;
    }

    /** The outcome of a resource request: whether the resource is now in the cache. */
    public static class Response2 {
        public boolean success;
    }
}
