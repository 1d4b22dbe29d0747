/*
 * Adapts a TTNativeAd.ExpressRenderListener to the Bridge interface, and only code 142101 is
 * handled. For that code it reads the view, width, height and cache flag from slots 0 to 3 and
 * passes them to onRenderSuccess. Other codes reach only the empty hook u, and call returns null
 * in every case.
 */
package com.bytedance.sdk.openadsdk.ag.u.u.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.valueset.builder.ValueSetBuilder;

public class z implements Bridge {
    private final TTNativeAd.ExpressRenderListener f;
    private ValueSet u;

    public z(TTNativeAd.ExpressRenderListener l) {
        f = l;
        u = ValueSetBuilder.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> type) {
        if (f == null) {
            return null;
        }
        if (code == 142101) {
            View v = valueSet.objectValue(0, View.class);
            // Width and height are read as primitive floats from slots 1 and 2, matching the
            // putFloat calls on the sending side.
            float w = valueSet.floatValue(1);
            float h = valueSet.floatValue(2);
            boolean hasCache = valueSet.booleanValue(3);
            f.onRenderSuccess(v, w, h, hasCache);
        }
        u(code, valueSet, type);
        return null;
    }

    /**
     * Does nothing here; override it to observe calls.
     */
    public void u(int code, ValueSet set, Class t) {
    }

    @Override
    public ValueSet values() {
        return u;
    }
}
