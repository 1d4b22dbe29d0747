/*
 * Holds a status code and message parsed from one JSON object, with 0 passed as the code's
 * fallback.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class AdStatus implements Serializable {
    private Integer statusCode;
    private String statusMessage;
    /**
     * Public and not set by the constructor, so it stays false until a caller assigns it.
     */
    public boolean enabled;
    /**
     * Initialized to an empty string, so getUrl does not return null.
     */
    private String url = "";

    public AdStatus(JSONObject json) {
        this.statusCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 145), json, 0);
        this.statusMessage = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 224), json);
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    /** The report url; its query tells whether the first valid ad's status is reported. */
    public String getUrl() {
        return this.url;
    }
}
