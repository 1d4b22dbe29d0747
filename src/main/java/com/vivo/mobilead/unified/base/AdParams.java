package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The parameters a host hands to a unified ad when it loads one: the position id and what the
 * ad should look and behave like. Built with {@link Builder}; -1 means "not set" for the express
 * size (ViewSizeUtils then uses the screen width).
 */
public class AdParams {
    private final String positionId;
    private final String sourceAppend;
    private final String wxAppId;
    private final BackUrlInfo backUrlInfo;
    private final int fetchTimeout;
    private final int splashOrientation;
    private final int refreshIntervalSeconds;
    private final int videoPolicy;
    private final int nativeExpressWidth;
    private final int nativeExpressHegiht;
    private final boolean autoNativeExpressHegiht;
    private final int floorPrice;
    private final boolean videoPlayMute;
    private final boolean audioFocus;
    private final int adCount;
    private boolean wxAppSupported;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.sourceAppend = builder.sourceAppend;
        this.wxAppId = builder.wxAppId;
        this.backUrlInfo = builder.backUrlInfo;
        this.fetchTimeout = builder.fetchTimeout;
        this.splashOrientation = builder.splashOrientation;
        this.refreshIntervalSeconds = builder.refreshIntervalSeconds;
        this.videoPolicy = builder.videoPolicy;
        this.nativeExpressWidth = builder.nativeExpressWidth;
        this.nativeExpressHegiht = builder.nativeExpressHegiht;
        this.autoNativeExpressHegiht = builder.autoNativeExpressHegiht;
        this.floorPrice = builder.floorPrice;
        this.videoPlayMute = builder.videoPlayMute;
        this.audioFocus = builder.audioFocus;
        this.adCount = builder.adCount;
    }

    public String getPositionId() {
        return positionId;
    }

    /** The host's game id (Builder.setGameId), appended to the reports as their source. */
    public String getSourceAppend() {
        return sourceAppend;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public BackUrlInfo getBackUrlInfo() {
        return backUrlInfo;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public int getSplashOrientation() {
        return splashOrientation;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHegiht() {
        return nativeExpressHegiht;
    }

    public boolean getAutoNativeExpressHegiht() {
        return autoNativeExpressHegiht;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public boolean getVideoPlayMute() {
        return videoPlayMute;
    }

    public boolean getAudioFocus() {
        return audioFocus;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isWxAppSupported() {
        return wxAppSupported;
    }

    public void setWxAppSupported(boolean wxAppSupported) {
        this.wxAppSupported = wxAppSupported;
    }

    public static class Builder {
        private final String positionId;
        private String sourceAppend;
        private String wxAppId;
        private BackUrlInfo backUrlInfo;
        private int fetchTimeout;
        private int splashOrientation;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth = -1;
        private int nativeExpressHegiht = -1;
        private boolean autoNativeExpressHegiht;
        private int floorPrice;
        private boolean videoPlayMute;
        private boolean audioFocus;
        private int adCount = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setGameId(String gameId) {
            this.sourceAppend = gameId;
            return this;
        }

        public Builder setWxAppid(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public Builder setNativeExpressHegiht(int nativeExpressHegiht) {
            this.nativeExpressHegiht = nativeExpressHegiht;
            return this;
        }

        /** The express view takes the height its content needs. */
        public Builder autoNativeExpressHegiht() {
            this.autoNativeExpressHegiht = true;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setVideoPlayMute(boolean videoPlayMute) {
            this.videoPlayMute = videoPlayMute;
            return this;
        }

        public Builder setAudioFocus(boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
