package com.vivo.hybrid.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vivo quick-app (Hybrid) platform's request com.vivo.hybrid.sdk.Request: an
 * action name and its parameters.
 */
public class Request {
    private final String action;
    private final Map<String, Object> params = new HashMap<>();

    public Request(String action) {
        this.action = action;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }
}
