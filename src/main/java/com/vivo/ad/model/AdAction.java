package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import obfuscation.strings.codec.runtime.util.StringDecoder;

import org.json.JSONObject;

public class AdAction {
    private int actionType;
    private String actionUrl;

    public AdAction(JSONObject json) {
        this.actionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 210), json);
        this.actionUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 216), json);
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public int getActionType() {
        return this.actionType;
    }

    /** The number the app info carries (the action type field): a full-screen ad's display time. */
    public int getVersionCode() {
        return this.actionType;
    }
}
