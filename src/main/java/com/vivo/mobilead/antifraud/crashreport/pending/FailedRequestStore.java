package com.vivo.mobilead.antifraud.crashreport.pending;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the bodies of device-id requests that failed for good, one per tag, to be sent again later. */
public final class FailedRequestStore {
    private static final FailedRequestStore INSTANCE = new FailedRequestStore();
    private final Map<String, String> pending = new LinkedHashMap<>();

    private FailedRequestStore() {
    }

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String body, String tag) {
        pending.put(tag == null ? "" : tag, body);
    }

    /** Hands out the saved bodies and forgets them. */
    public synchronized List<String> takeAll() {
        List<String> bodies = new ArrayList<>(pending.values());
        pending.clear();
        return bodies;
    }
}
