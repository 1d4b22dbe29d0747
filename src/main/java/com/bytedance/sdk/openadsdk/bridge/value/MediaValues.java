/*
 * Gives read-only access to media playback settings held in a ValueSet under numeric keys, one of
 * which holds a nested AdExtraValues set. There is no builder here, so instances come only from an
 * existing ValueSet.
 */
package com.bytedance.sdk.openadsdk.bridge.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

import app.valueset.builder.ValueSetBuilder;

public class MediaValues {
    /**
     * This is never null, because the constructor replaces null with ValueSetBuilder.EMPTY.
     */
    public final ValueSet values;

    public MediaValues(ValueSet values) {
        this.values = values == null ? ValueSetBuilder.EMPTY : values;
    }

    public String getMediaId() {
        return values.objectValue(261005, String.class);
    }

    public AdExtraValues getExtraValues() {
        // The nested extras are a ValueSet under key 261012, wrapped in AdExtraValues when
        // present. Otherwise null is returned, not an empty view.
        ValueSet object = values.objectValue(261012, ValueSet.class);
        if (object != null) {
            return new AdExtraValues(object);
        }
        return null;
    }

    public int[] getResolution() {
        // The array is returned as the set holds it, and no length is checked here.
        return values.objectValue(261009, int[].class);
    }

    public String getMediaName() {
        return values.objectValue(261002, String.class);
    }

    public String getMediaUrl() {
        return values.objectValue(261004, String.class);
    }

    public boolean isLooping() {
        return values.booleanValue(261008);
    }

    public int getBufferSize() {
        return values.intValue(261006);
    }

    public int getFrameRate() {
        return values.intValue(261014);
    }

    public boolean isCached() {
        return values.booleanValue(261011);
    }

    public boolean isPreload() {
        return values.booleanValue(261017);
    }

    public String getMediaType() {
        return values.objectValue(261001, String.class);
    }

    public boolean isAutoPlay() {
        return values.booleanValue(261007);
    }

    public int getBitrate() {
        return values.intValue(261013);
    }

    public boolean isMuted() {
        return values.booleanValue(261003);
    }
}
