/*
 * Holds display settings for an ad body parsed from one JSON object, with fixed fallbacks for
 * absent keys, and turns the raw integers into flags and a clamped count through its getters;
 * subclasses read further fields from the same object.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class AdBodyConfig implements Serializable {

    private int mode;
    private int count;
    private int duration;
    private int layout;
    private int clickable;

    public AdBodyConfig(JSONObject object) {
        mode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 224), object, 0);
        // Count and layout both fall back to 2, so an object without those keys yields a count of
        // 2 and a vertical layout.
        count = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 157), object, 2);
        layout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 150), object, 2);
        clickable = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 25), object, 0);
        duration = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 33), object, 0);
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        // A negative count from JSON is reported as 0, so callers never see a count below zero.
        return Math.max(count, 0);
    }

    public int getMode() {
        return mode;
    }

    public boolean isLayoutVertical() {
        return layout == 2;
    }

    public boolean isClickable() {
        return clickable == 1;
    }

    public boolean isSupportedMode() {
        // Only modes 1 and 2 pass; the fallback mode 0 does not.
        return mode == 1 || mode == 2;
    }

}
