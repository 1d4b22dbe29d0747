package com.vivo.mobilead.model;

/**
 * The host's settings for the ad SDK's init: the app id the SDK reports under. Built with
 * {@link Builder}.
 */
public class VAdConfig {
    private final String appId;

    private VAdConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(this);
        }
    }
}
