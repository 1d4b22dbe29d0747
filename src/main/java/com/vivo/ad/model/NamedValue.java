package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public class NamedValue implements Serializable{
    private String name;
    private int value;

    public NamedValue(JSONObject json){
        name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 78), json);
        value = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 230), json);
    }
    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** The value, read as mode or type by the landing-info callers. */
    public int getMode() {
        return value;
    }

    public int getType() {
        return value;
    }

    /** The app the landing info names: its value. */
    public int getAppId() {
        return value;
    }
}
