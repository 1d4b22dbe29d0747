package com.vivo.mobilead.model;

/**
 * SDK-wide switches from the server's config; {@link #isEnabled()} turns on the close button the
 * SDK adds to native ad containers.
 */
public class GlobalConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
