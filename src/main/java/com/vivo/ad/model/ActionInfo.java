/*
 * Reads an action type and an action URL from a JSON object once, at construction, and exposes
 * them through two pairs of getters that return the same two fields.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class ActionInfo implements Serializable {

    private int actionType;
    private String actionUrl;

    public ActionInfo(JSONObject object) {
        // -1 is passed as the fallback for the type when its key is absent; the URL read passes no
        // fallback.
        actionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 5), object, -1);
        actionUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 109), object);
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /** The cover image of the check config: its url and width (the action type field). */
    public String getUrl() {
        return actionUrl;
    }

    /**
     * Returns the action type, the same number getActionType gives.
     */
    public int getWidth() {
        return actionType;
    }
}
