/*
 * Stand-in for the Pangle (ByteDance) ad SDK's ValueSet: a read-only set of values keyed by int.
 * Only the reads that com/bytedance/** makes are given. The project's own implementation is
 * app.valueset.builder.ValueSetBuilder.
 */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    boolean booleanValue(int key);
}
