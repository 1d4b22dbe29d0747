/*
 * Reads a delay and a duration from JSON, each falling back to 0 when missing, and exposes them
 * read-only.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdTiming implements Serializable {
    /**
     * The initial 0 values are overwritten in the constructor, which passes 0 as its own default
     * too, so a missing key and an unset field agree.
     */
    private int delay = 0;
    private int duration = 0;

    public AdTiming(JSONObject json) {
        this.delay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 150), json, 0);
        this.duration = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 209), json, 0);
    }

    public int getDelay() {
        return this.delay;
    }

    public int getDuration() {
        return this.duration;
    }
}
