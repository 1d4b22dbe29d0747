package com.vivo.mobilead.parser;

import com.vivo.mobilead.net.AdException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a response's text into the object a request hands on; the JSON itself goes to parse(JSONObject).
 */
public abstract class AbstractParser {

    public Object parse(String response) throws AdException, JSONException {
        return parse(response == null ? null : new JSONObject(response));
    }

    public abstract Object parse(JSONObject response) throws AdException, JSONException;
}
