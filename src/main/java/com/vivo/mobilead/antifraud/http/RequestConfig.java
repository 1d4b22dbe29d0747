package com.vivo.mobilead.antifraud.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Where a device-id request goes: the app it is for, the endpoint, and the query parameters. */
public final class RequestConfig {
    private final String appId;
    private final String endpoint;
    private final Map<String, String> params;

    private RequestConfig(String appId, String endpoint, Map<String, String> params) {
        this.appId = appId;
        this.endpoint = endpoint;
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
    }

    public static RequestConfig create(String appId, String endpoint, Map<String, String> params) {
        return new RequestConfig(appId, endpoint, params);
    }

    public String getAppId() {
        return appId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
