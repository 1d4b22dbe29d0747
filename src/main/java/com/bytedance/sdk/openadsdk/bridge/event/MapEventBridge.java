/*
 * Sends an integer event id and a raw map to the bridge as function 100101, and uses
 * ValueSetBuilder.DEFAULT_BRIDGE when constructed with null.
 */
package com.bytedance.sdk.openadsdk.bridge.event;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Map;

import app.valueset.builder.ValueSetBuilder;

public class MapEventBridge {
    private final Bridge bridge;

    public MapEventBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    /**
     * Sends an integer id and a map through the bridge with function ID 100101.
     */
    public void sendEventMap(int eventId, Map eventData) {
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(2);
        builder.putInt(0, eventId);
        // The map is stored as an untyped object at position 1, and its keys and values are not
        // checked here.
        builder.putObject(1, eventData);
        bridge.call(100101, builder.build(), Void.class);
    }
}
