/*
 * Holds a title and a URL read from a JSON object under their own keys; both fields are public, so
 * callers can change them after construction.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public class TitledLink implements Serializable {
    public String title;
    public String url;

    public TitledLink(JSONObject jsonObject) {
        title = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 9), jsonObject);
        url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 96), jsonObject);
    }
}
