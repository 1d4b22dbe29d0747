/*
 * Stand-in for the Pangle (ByteDance) ad SDK's ValueSet: a read-only set of values keyed by int.
 * com/bytedance/** reads objects, ints, floats, booleans and doubles; longValue, stringValue and
 * the key queries are here too so that a sender's arguments can be read back. The project's own
 * implementation is app.valueset.builder.ValueSetBuilder.
 */
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    boolean containsKey(int key);

    Set<Integer> keys();

    int size();

    boolean isEmpty();
}
