/*
 * Collects counters and settings in public mutable fields and writes all six into a new JSON
 * object on each toJson call.
 */
package com.vivo.ad.model;

import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStats {
    public int count = 0;
    public int type;
    public String content;
    public int status = -1;
    public double ratio = 0.0d;
    public float scale = 0.0f;

    public boolean isEnabled() {
        // The default status -1 reads as disabled; only 1 enables.
        return status == 1;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(ByteDecoder.decode(new byte[]{}, 156), type);
        // org.json drops the key when content is null rather than storing a null.
        object.put(ByteDecoder.decode(new byte[]{}, 194), content);
        object.put(ByteDecoder.decode(new byte[]{}, 73), status);
        object.put(ByteDecoder.decode(new byte[]{}, 92), count);
        object.put(ByteDecoder.decode(new byte[]{}, 214), ratio);
        object.put(ByteDecoder.decode(new byte[]{}, 228), scale);

        return object;
    }
}
