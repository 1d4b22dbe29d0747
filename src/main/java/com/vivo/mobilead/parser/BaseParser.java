/*
 * Guards parsing: parse rejects a null response with AdException 402123 and otherwise delegates to
 * the subclass's parseResponse.
 */
package com.vivo.mobilead.parser;

import runtime.strings.codec.text.decode.StringDecoder;

import com.vivo.mobilead.net.AdException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象类解析
 * 当JsonObject为null的时候 -> 抛出AdException
 */
public abstract class BaseParser extends AbstractParser {

    public Object parse(JSONObject response) throws AdException, JSONException {
        if (response == null) {
            throw new AdException(402123, StringDecoder.decode(new byte[]{}, 10));
        } else {
            return parseResponse(response);
        }
    }

    /**
     * Subclasses only receive non-null input when called through parse.
     */
    abstract public Object parseResponse(JSONObject response) throws JSONException;
}
