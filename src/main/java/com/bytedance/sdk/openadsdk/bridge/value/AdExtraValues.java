/*
 * Gives typed access to one ValueSet of extra ad settings, each under its own numeric key, with a
 * Builder that writes those same keys. Builder setters fill one ValueSetBuilder, and build() wraps
 * the result in a new AdExtraValues. The range settings sit under a single key as a nested
 * ValueSet, which getNestedValues wraps in RangeValues. MediaValues reaches this view through its
 * own nested key.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

import app.valueset.builder.ValueSetBuilder;

public class AdExtraValues {
    /**
     * This is never null, because the constructor swaps null for ValueSetBuilder.EMPTY, so every
     * getter can call into it directly.
     */
    public final ValueSet values;

    public AdExtraValues(ValueSet values) {
        this.values = values == null ? ValueSetBuilder.EMPTY : values;
    }

    public boolean isVideoMuted() {
        return values.booleanValue(262108);
    }

    public String getSourceName() {
        return values.objectValue(262109, String.class);
    }

    public String getSourceId() {
        return values.objectValue(262105, String.class);
    }

    public boolean isClickable() {
        return values.booleanValue(262103);
    }

    public boolean isShowLoading() {
        return values.booleanValue(262106);
    }

    public RangeValues getNestedValues() {
        // Only a value read as a ValueSet is wrapped, and when the read gives null the caller gets
        // null rather than an empty RangeValues, so callers must check before use.
        ValueSet object = values.objectValue(262102, ValueSet.class);
        if (object != null) {
            return new RangeValues(object);
        }
        return null;
    }

    public boolean isSplashPreload() {
        return values.booleanValue(262110);
    }

    public Map<String, Object> getExtraMap() {
        // The map is read through the raw Map type, so its entry types are not checked by this
        // call.
        return values.objectValue(262119, Map.class);
    }

    public String getTrackUrl() {
        return values.objectValue(262107, String.class);
    }

    public boolean isEnabled() {
        return values.booleanValue(262101);
    }

    public boolean isLandscape() {
        return values.booleanValue(262111);
    }

    public String getPageTag() {
        return values.objectValue(262112, String.class);
    }

    public boolean isAllowSkip() {
        return values.booleanValue(262104);
    }

    public static class Builder {
        /**
         * Each setter writes its key with the same value type its getter reads, so changing a key
         * or a type here needs the matching change in the getter above.
         */
        private final ValueSetBuilder builder = ValueSetBuilder.create();

        public Builder setVideoMuted(boolean muted) {
            builder.putBoolean(262108, muted);
            return this;
        }

        public Builder setClickable(boolean clickable) {
            builder.putBoolean(262103, clickable);
            return this;
        }

        public Builder setShowLoading(boolean show) {
            builder.putBoolean(262106, show);
            return this;
        }

        public Builder setSplashPreload(boolean preload) {
            builder.putBoolean(262110, preload);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            builder.putBoolean(262101, enabled);
            return this;
        }

        public Builder setLandscape(boolean landscape) {
            builder.putBoolean(262111, landscape);
            return this;
        }

        public Builder setAllowSkip(boolean allowSkip) {
            builder.putBoolean(262104, allowSkip);
            return this;
        }

        public Builder setTrackUrl(String trackUrl) {
            builder.putString(262107, trackUrl);
            return this;
        }

        public Builder setPageTag(String pageTag) {
            builder.putString(262112, pageTag);
            return this;
        }

        public Builder setNestedValues(RangeValues rangeValues) {
            // getNestedValues reads this key as a ValueSet, so the range's set is stored, not the
            // RangeValues wrapper (which no ValueSet read gives back).
            builder.putObject(262102, rangeValues == null ? null : rangeValues.values);
            return this;
        }

        public Builder setSourceName(String name) {
            builder.putString(262109, name);
            return this;
        }

        public Builder setSourceId(String id) {
            builder.putString(262105, id);
            return this;
        }

        /**
         * Keys whose setters were never called stay unset, and what the getters then return is up
         * to the ValueSet.
         */
        public AdExtraValues build() {
            return new AdExtraValues(builder.build());
        }
    }
}
