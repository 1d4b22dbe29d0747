/*
 * Reports a successful express render through a Bridge with code 142101. It packs the view, width,
 * height and cache flag into slots 0 to 3, in the order the receiving bridge reads them.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

import app.valueset.builder.ValueSetBuilder;

public class z {
    private final Bridge u;

    public z(Bridge b) {
        // A null argument falls back to the default bridge.
        u = b != null ? b : ValueSetBuilder.DEFAULT_BRIDGE;
    }

    public void u(View v, float w, float h, boolean hasCache) {
        ValueSetBuilder b = ValueSetBuilder.withCapacity(4);
        b.putObject(0, v);
        b.putFloat(1, w);
        b.putFloat(2, h);
        b.putBoolean(3, hasCache);
        u.call(142101, b.build(), Void.class);
    }
}
