/*
 * Reports timed event milestones to the bridge, one fixed function id per method, with each call's
 * arguments keyed by their position from 0 upward. Every method builds a fresh set and hands it to
 * Bridge.call with Void.class, so the call's result is ignored. No method keeps state between
 * calls other than the bridge fixed at construction.
 */
package com.bytedance.sdk.openadsdk.bridge.event;

import com.bykv.vk.openvk.api.proto.Bridge;

import app.valueset.builder.ValueSetBuilder;

/**
 * Packs event arguments into a ValueSet and forwards them to the bridge.
 */
public class AdEventBridge {
    private final Bridge bridge;

    public AdEventBridge(Bridge bridge) {
        // Null is swapped for ValueSetBuilder.DEFAULT_BRIDGE here, so later calls never
        // dereference a null bridge.
        this.bridge = bridge == null ? ValueSetBuilder.DEFAULT_BRIDGE : bridge;
    }

    public void reportEventTimed(long startTime, long endTime, String identifier, String metadata) {
        // The capacity matches the four positions filled below, and the keys are positions, not
        // function ids, so the receiver finds startTime at 0 and metadata at 3.
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(4);
        builder.putLong(0, startTime);
        builder.putLong(1, endTime);
        builder.putString(2, identifier);
        builder.putString(3, metadata);
        bridge.call(221103, builder.build(), Void.class);
    }

    public void reportEventStart() {
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(0);
        // No arguments are sent, because an empty set alone signals function 221101.
        bridge.call(221101, builder.build(), Void.class);
    }

    public void reportEventEnd(long duration, long error, String message, String details) {
        // For reportEventEnd(1500, 0, "done", "x") the set holds 1500 at 0, 0 at 1, "done" at 2
        // and "x" at 3 before it goes to 221104.
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(4);
        builder.putLong(0, duration);
        builder.putLong(1, error);
        builder.putString(2, message);
        builder.putString(3, details);
        bridge.call(221104, builder.build(), Void.class);
    }

    public void reportEventProgress(long startTime, long endTime, String identifier, String metadata) {
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(4);
        builder.putLong(0, startTime);
        builder.putLong(1, endTime);
        builder.putString(2, identifier);
        builder.putString(3, metadata);
        // The layout is the same as in reportEventTimed, so only function id 221102 tells the
        // receiver which event this is.
        bridge.call(221102, builder.build(), Void.class);
    }

    public void reportEventDetail(long eventTime, String identifier, String extraDetails) {
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(3);
        builder.putLong(0, eventTime);
        builder.putString(1, identifier);
        builder.putString(2, extraDetails);
        bridge.call(221105, builder.build(), Void.class);
    }

    public void reportEventSimple(String identifier, String metadata) {
        ValueSetBuilder builder = ValueSetBuilder.withCapacity(2);
        builder.putString(0, identifier);
        builder.putString(1, metadata);
        bridge.call(221106, builder.build(), Void.class);
    }
}
