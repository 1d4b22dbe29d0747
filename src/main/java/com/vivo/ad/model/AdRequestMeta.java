package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The quick-app part of an ad: the post fields the spec request sends, plus the request id the
 * bid request sends. The server's key for the request id is not in the tree; the field name stands
 * for it.
 */
public class AdRequestMeta extends PostInfo {
    private static final String KEY_REQUEST_ID = "requestId";

    private final String requestId;

    public AdRequestMeta(JSONObject json) {
        super(json);
        this.requestId = json != null ? json.optString(KEY_REQUEST_ID) : null;
    }

    public String getRequestId() {
        return requestId;
    }
}
