/*
 * Stand-in for the Pangle (ByteDance) ad SDK's host-side ad handle (obfuscated name kept). The
 * adapter ag/u/f/u/u puts it in a ValueSet slot that the receiving side reads with Bridge.class,
 * so it is a Bridge. Here it answers every call with null and gives back the values it was made
 * with.
 */
package com.bytedance.sdk.openadsdk.m.f.f;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class p implements Bridge {
    private final ValueSet values;

    public p() {
        this(null);
    }

    public p(ValueSet values) {
        this.values = values;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> type) {
        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
