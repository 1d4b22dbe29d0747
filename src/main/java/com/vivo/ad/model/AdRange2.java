/*
 * Holds three integers parsed from a JSON object, a maximum count, a rate and a weight, read once
 * and exposed read-only through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdRange2 implements Serializable {
    private int maxCount;
    private int rate;
    private int weight;

    public AdRange2(JSONObject json) {
        // These three reads pass no default, so absent keys yield whatever JsonParserUtil.getInt
        // returns in that case.
        this.maxCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 88), json);
        this.rate = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 214), json);
        this.weight = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 76), json);
        // read but not kept
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 255), json, -1);
    }

    public int getWeight() {
        return this.weight;
    }

    public int getRate() {
        return this.rate;
    }

    public int getMaxCount() {
        return this.maxCount;
    }
}
