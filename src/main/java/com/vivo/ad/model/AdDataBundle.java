/*
 * Builds a serializable pair of an ad group and a display config from one JSON object, each taken
 * from its own nested object.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class AdDataBundle implements Serializable {
    private AdGroup config;
    private AdDisplayConfig extraInfo;

    public AdDataBundle(JSONObject json) {
        // A missing nested object leaves its field null, so getConfig and getExtraInfo can each
        // return null and callers must check.
        JSONObject object = JsonParserUtil.getObject(ByteDecoder.decode(new byte[0], 146), json);
        if (object != null) {
            this.config = new AdGroup(object);
        }
        JSONObject object2 = JsonParserUtil.getObject(ByteDecoder.decode(new byte[0], 237), json);
        if (object2 != null) {
            this.extraInfo = new AdDisplayConfig(object2);
        }
    }

    public AdGroup getConfig() {
        return this.config;
    }

    public AdDisplayConfig getExtraInfo() {
        return this.extraInfo;
    }
}
