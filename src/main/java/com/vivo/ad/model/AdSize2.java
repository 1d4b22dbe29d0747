/*
 * Parses a width, a height and a spacing from a JSON object into public int fields that callers
 * read directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdSize2 implements Serializable {
    public int height;
    public int spacing;
    public int width;

    public AdSize2(JSONObject obj) {
        // A failure is swallowed, leaving every field not yet read at 0; a failure on height keeps
        // width and leaves the rest at 0.
        try {
            this.width = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 110), obj);
            this.height = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 237), obj);
            this.spacing = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 5), obj);
        } catch (Exception e) {
        }
    }
}
