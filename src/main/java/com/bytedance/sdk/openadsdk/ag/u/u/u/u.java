/*
 * Adapts a TTNativeAd.AdInteractionListener to the Bridge interface, turning codes 141101, 141102
 * and 141103 into click, creative-click and show callbacks. The ad info arrives as a Bridge and is
 * wrapped in ns before being handed on. Once a listener is set, every code then reaches the empty
 * hook u. call itself always returns null.
 */
package com.bytedance.sdk.openadsdk.ag.u.u.u;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.m.u.u.ns;

import app.valueset.builder.ValueSetBuilder;

public class u implements Bridge {
    private final TTNativeAd.AdInteractionListener f;
    private ValueSet u;

    public u(TTNativeAd.AdInteractionListener l) {
        f = l;
        u = ValueSetBuilder.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> type) {
        // A null listener makes every call a no-op that returns null.
        if (f == null) {
            return null;
        }
        switch (code) {
            case 141101:
                View v = valueSet.objectValue(0, View.class);
                // Slot 1 holds a Bridge rather than the info object itself, so a new ns wrapper is
                // built around it for each event.
                ns wrapper = new ns(valueSet.objectValue(1, Bridge.class));
                f.onAdClicked(v, wrapper);
                break;

            case 141102:
                View v2 = valueSet.objectValue(0, View.class);
                ns wrapper2 = new ns(valueSet.objectValue(1, Bridge.class));
                f.onAdCreativeClick(v2, wrapper2);
                break;

            case 141103:
                // Show events carry the ad bridge in slot 0, since there is no view.
                ns wrapper3 = new ns(valueSet.objectValue(0, Bridge.class));
                f.onAdShow(wrapper3);
                break;

            default:
                break;
        }
        u(code, valueSet, type);
        return null;
    }

    /**
     * Empty hook for subclasses.
     */
    public void u(int code, ValueSet set, Class t) {
    }

    @Override
    public ValueSet values() {
        return u;
    }
}
