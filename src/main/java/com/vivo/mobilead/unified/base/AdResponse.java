package com.vivo.mobilead.unified.base;

/**
 * The server's answer to a multi-source ad request: its request id and the ad type whose timeout
 * the loader waits for the sources (AdConfigHelper.getTimeout).
 */
public class AdResponse {
    public int requestId;
    private final int timeoutKey;

    public AdResponse(int requestId, int timeoutKey) {
        this.requestId = requestId;
        this.timeoutKey = timeoutKey;
    }

    public int getTimeoutKey() {
        return timeoutKey;
    }
}
