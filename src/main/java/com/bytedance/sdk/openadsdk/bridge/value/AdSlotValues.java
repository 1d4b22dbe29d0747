/*
 * Gives typed read and write access to an ad slot's request settings, all held in one ValueSet
 * under numeric keys. The values are strings, ints, floats, booleans, an int array and a
 * TTAdLoadType. Getters read straight from the set on every call, with no caching or validation.
 * The Builder either starts empty or starts from an existing AdSlotValues through
 * ValueSetBuilder.fromSet. It then applies chained setters, and build() wraps the result in a
 * fresh AdSlotValues.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

import app.valueset.builder.ValueSetBuilder;

public class AdSlotValues {
    /**
     * This is never null, because a null set passed to the constructor is replaced with
     * ValueSetBuilder.EMPTY.
     */
    public final ValueSet values;

    public AdSlotValues(ValueSet valueSet) {
        this.values = valueSet == null ? ValueSetBuilder.EMPTY : valueSet;
    }

    public String getCreativeUrl() {
        return values.objectValue(260024, String.class);
    }

    public int getWidth() {
        return values.intValue(260018);
    }

    public int[] getAllowedTypes() {
        // This pairs with setAllowedTypes, which stores the array with putObject rather than a
        // typed put, so it is read back by class as int[].
        return values.objectValue(260017, int[].class);
    }

    public boolean isMuted() {
        return values.booleanValue(260005);
    }

    public boolean isSkippable() {
        return values.booleanValue(260011);
    }

    public float getVolumeRatio() {
        return values.floatValue(260009);
    }

    public String getRequestId() {
        return values.objectValue(260002, String.class);
    }

    public int getHeight() {
        return values.intValue(260015);
    }

    public String getLocale() {
        return values.objectValue(260004, String.class);
    }

    public float getAspectRatio() {
        return values.floatValue(260008);
    }

    public int getOrientation() {
        return values.intValue(260006);
    }

    public int getRetryCount() {
        return values.intValue(260016);
    }

    public boolean isRewardEnabled() {
        return values.booleanValue(260026);
    }

    public int getRefreshInterval() {
        return values.intValue(260025);
    }

    public String getCustomData() {
        return values.objectValue(260013, String.class);
    }

    public boolean isAutoPlay() {
        return values.booleanValue(260010);
    }

    public int getDuration() {
        return values.intValue(260020);
    }

    public int getFlags() {
        // setFlags writes this same key 2600012, so changing the key here needs the same change in
        // the setter.
        return values.intValue(2600012);
    }

    public String getPlacementId() {
        return values.objectValue(260014, String.class);
    }

    public TTAdLoadType getLoadType() {
        // The enum travels as an object value and is read back by class through objectValue.
        return values.objectValue(260023, TTAdLoadType.class);
    }

    public String getAppName() {
        return values.objectValue(260019, String.class);
    }

    public String getSlotId() {
        return values.objectValue(260001, String.class);
    }

    public String getExtraInfo() {
        return values.objectValue(260021, String.class);
    }

    public String getChannel() {
        return values.objectValue(260022, String.class);
    }

    public String getUserId() {
        return values.objectValue(260003, String.class);
    }

    public int getTimeout() {
        return values.intValue(260007);
    }

    public static class Builder {
        /**
         * This builder holds all pending values, and each setter puts into it and returns this for
         * chaining.
         */
        private final ValueSetBuilder builder;

        public Builder() {
            builder = ValueSetBuilder.create();
        }

        public Builder(AdSlotValues adSlotValues) {
            // The builder is seeded through ValueSetBuilder.fromSet with the given slot's set
            // instead of create(). Passing null throws NullPointerException when .values is read.
            builder = ValueSetBuilder.fromSet(adSlotValues.values);
        }

        public Builder setCustomData(String data) {
            // Each String setter uses putString under the key that its getter reads with
            // objectValue(..., String.class).
            builder.putString(260013, data);
            return this;
        }

        public Builder setChannel(String channel) {
            builder.putString(260022, channel);
            return this;
        }

        public Builder setRequestId(String requestId) {
            builder.putString(260002, requestId);
            return this;
        }

        public Builder setLocale(String locale) {
            builder.putString(260004, locale);
            return this;
        }

        public Builder setExtraInfo(String extra) {
            builder.putString(260021, extra);
            return this;
        }

        public Builder setPlacementId(String placementId) {
            builder.putString(260014, placementId);
            return this;
        }

        public Builder setCreativeUrl(String url) {
            builder.putString(260024, url);
            return this;
        }

        public Builder setSlotId(String slotId) {
            builder.putString(260001, slotId);
            return this;
        }

        public Builder setAppName(String appName) {
            builder.putString(260019, appName);
            return this;
        }

        public Builder setUserId(String userId) {
            builder.putString(260003, userId);
            return this;
        }

        public Builder setRetryCount(int count) {
            // Int setters use putInt on the keys that their getters read with intValue; for
            // example, setTimeout(3000) writes key 260007, the key that getTimeout reads.
            builder.putInt(260016, count);
            return this;
        }

        public Builder setTimeout(int timeout) {
            builder.putInt(260007, timeout);
            return this;
        }

        public Builder setHeight(int height) {
            builder.putInt(260015, height);
            return this;
        }

        public Builder setRefreshInterval(int interval) {
            builder.putInt(260025, interval);
            return this;
        }

        public Builder setWidth(int width) {
            builder.putInt(260018, width);
            return this;
        }

        public Builder setMuted(boolean muted) {
            builder.putBoolean(260005, muted);
            return this;
        }

        public Builder setDuration(int duration) {
            builder.putInt(260020, duration);
            return this;
        }

        public Builder setFlags(int flags) {
            builder.putInt(2600012, flags);
            return this;
        }

        public Builder setVolumeRatio(float ratio) {
            // Floats go in through putFloat and come back through floatValue on the same key, as
            // with 260009 for the volume ratio.
            builder.putFloat(260009, ratio);
            return this;
        }

        public Builder setOrientation(int orientation) {
            builder.putInt(260006, orientation);
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            builder.putBoolean(260010, autoPlay);
            return this;
        }

        public Builder setAspectRatio(float ratio) {
            builder.putFloat(260008, ratio);
            return this;
        }

        public Builder setAllowedTypes(int[] types) {
            // The array is stored as a plain object, which matches the int[] read in
            // getAllowedTypes.
            builder.putObject(260017, types);
            return this;
        }

        public AdSlotValues build() {
            return new AdSlotValues(builder.build());
        }
    }
}
