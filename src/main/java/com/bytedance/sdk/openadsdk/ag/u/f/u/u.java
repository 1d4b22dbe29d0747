/*
 * Sends ad click, creative-click and show events through a Bridge using codes 141101 to 141103.
 * The view goes in slot 0 and the ad info in the following slot, matching the slots the receiving
 * bridge in ag.u.u.u.u unpacks.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.m.f.f.p;

import app.valueset.builder.ValueSetBuilder;

public class u {
    private final Bridge u;

    public u(Bridge b) {
        // Falls back to the default bridge when given null.
        u = b != null ? b : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void u(View v, p info) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(2);
        b.putObject(0, v);
        b.putObject(1, info);
        u.call(141101, b.build(), Void.class);
    }

    public void f(View v, p info) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(2);
        b.putObject(0, v);
        b.putObject(1, info);
        u.call(141102, b.build(), Void.class);
    }

    /**
     * Show events have no view, so the info moves to slot 0 and the receiver reads it from there.
     */
    public void u(p info) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(1);
        b.putObject(0, info);
        u.call(141103, b.build(), Void.class);
    }
}
