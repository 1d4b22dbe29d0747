package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON answer of a request into a DataResult.
 */
public abstract class DataParser {
    public abstract DataResult parseData(JSONObject response) throws JSONException;

    /** @return true when the answer is parsed whatever result code it carries */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
