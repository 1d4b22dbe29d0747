/*
 * Adds a weight, read from the same JSON with default 0, to the name and value that NamedValue
 * parses.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import encoded.strings.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class WeightedValue extends NamedValue{
    private int weight;
    public WeightedValue(JSONObject json){
        super(json);
        weight = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 1), json, 0);
    }

    public int getWeight() {
        return weight;
    }
}
