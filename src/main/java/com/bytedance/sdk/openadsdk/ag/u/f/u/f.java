/*
 * Forwards easy-play widget events across a Bridge by packing each argument into a ValueSet and
 * calling it with a fixed integer code. The codes 144101 to 144105 are the same ones the
 * listener-side bridge in package ag.u.u.u switches on.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import com.bykv.vk.openvk.api.proto.Bridge;

import app.valueset.builder.ValueSetBuilder;

import org.json.JSONObject;

public class f {
    private final Bridge u;

    public f(Bridge b) {
        // A null bridge is replaced by ValueSetBuilder.DEFAULT_BRIDGE, so the final field is never
        // null when the later calls use it.
        u = b != null ? b : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public JSONObject u() {
        // This is the only method here that expects data back: it sends an empty ValueSet under
        // code 144102 and asks the bridge for a JSONObject.
        return u.call(144102, ValueSetBuilder.withCapacity(0).build(), JSONObject.class);
    }

    public void u(JSONObject j) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(1);
        b.putObject(0, j);
        // Slot 0 carries the JSON, and the receiving side reads it back with objectValue(0,
        // JSONObject.class).
        u.call(144101, b.build(), Void.class);
    }

    public void f(JSONObject j) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(1);
        b.putObject(0, j);
        u.call(144103, b.build(), Void.class);
    }

    public void z(JSONObject j) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(1);
        b.putObject(0, j);
        u.call(144104, b.build(), Void.class);
    }

    public void f() {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(0);
        u.call(144105, b.build(), Void.class);
    }
}
