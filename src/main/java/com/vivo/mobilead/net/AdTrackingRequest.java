package com.vivo.mobilead.net;

import com.vivo.mobilead.cache.AdCacheWriter;

/**
 * Fetches a file an ad needs (GET) and hands the body to its AdCacheWriter; a body that cannot
 * be stored fails the request.
 */
public class AdTrackingRequest extends BaseRequest {
    private final AdCacheWriter writer;

    public AdTrackingRequest(String url, AdCacheWriter writer) {
        super(1, url, null);
        this.writer = writer;
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        if (writer == null || !writer.write(response.data)) {
            throw new RequestException(402121, getUrl());
        }
        return null;
    }
}
