/*
 * Adapts a TTNativeAd.EasyPlayWidgetListener to the Bridge interface by mapping each incoming code
 * from 144101 to 144105 to one listener method. JSON arguments are read from slot 0. After
 * dispatch, the code, values and type go to the overridable hook u, which does nothing here.
 * values() always returns the empty set fixed in the constructor.
 */
package com.bytedance.sdk.openadsdk.ag.u.u.u;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.valueset.builder.ValueSetBuilder;

import org.json.JSONObject;

public class f implements Bridge {
    private final TTNativeAd.EasyPlayWidgetListener f;
    private ValueSet u;

    public f(TTNativeAd.EasyPlayWidgetListener l) {
        f = l;
        u = ValueSetBuilder.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> type) {
        // With no listener nothing is dispatched, and the hook is skipped as well.
        if (f == null) {
            return null;
        }
        switch (code) {
            case 144101:
                JSONObject j = valueSet.objectValue(0, JSONObject.class);
                f.onInfo(j);
                break;

            case 144102:
                // Returns early, so the hook u is not called for this code. The cast is unchecked
                // and relies on the caller asking for JSONObject.
                return (T) f.getEstimatedInteractionArea();

            case 144103:
                JSONObject j2 = valueSet.objectValue(0, JSONObject.class);
                f.onCanRenderSuccess(j2);
                break;

            case 144104:
                JSONObject j3 = valueSet.objectValue(0, JSONObject.class);
                f.onCanRenderFail(j3);
                break;

            case 144105:
                f.onClose();
                break;

            default:
                break;
        }
        // Runs for every code except 144102, including unknown ones.
        u(code, valueSet, type);
        return null;
    }

    /**
     * Empty extension point; subclasses can override it to see each dispatched call.
     */
    public void u(int code, ValueSet set, Class t) {
    }

    @Override
    public ValueSet values() {
        return u;
    }
}
