/*
 * Holds a two-value double range in a ValueSet, with a Builder that writes the minimum and maximum
 * keys. AdExtraValues nests it under its own key.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

import app.valueset.builder.ValueSetBuilder;

public class RangeValues {
    public final ValueSet values;

    public RangeValues(ValueSet values) {
        this.values = values == null ? ValueSetBuilder.EMPTY : values;
    }

    public double getMaxValue() {
        return values.doubleValue(262002);
    }

    public double getMinValue() {
        return values.doubleValue(262001);
    }

    public static class Builder {
        private final ValueSetBuilder builder = ValueSetBuilder.create();

        public Builder setMaxValue(double max) {
            // Nothing compares the two bounds, so setMinValue(5.0) with setMaxValue(1.0) builds as
            // given.
            builder.putDouble(262002, max);
            return this;
        }

        public Builder setMinValue(double min) {
            builder.putDouble(262001, min);
            return this;
        }

        public RangeValues build() {
            return new RangeValues(builder.build());
        }
    }
}
