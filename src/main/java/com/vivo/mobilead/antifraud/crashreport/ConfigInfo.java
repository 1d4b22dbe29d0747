package com.vivo.mobilead.antifraud.crashreport;

/** The server's switches for the device-id query: how often polling may retry, and whether the SDK is off. */
public class ConfigInfo {
    private final int maxRetries;
    private final boolean disabled;

    public ConfigInfo(int maxRetries, boolean disabled) {
        this.maxRetries = maxRetries;
        this.disabled = disabled;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
