/*
 * Holds a caption parsed from one JSON object: a state flag plus a title and a content string,
 * read once in the constructor and exposed through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdCaption implements Serializable {
    private String content;
    private int state;
    private String title;

    public AdCaption(JSONObject json) {
        // The state falls back to 0 when the key is absent, so isEnabled() reports false unless
        // the server sends exactly 1.
        this.state = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 151), json, 0);
        this.title = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 88), json);
        this.content = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 82), json);
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public boolean isEnabled() {
        return this.state == 1;
    }

    /** The deep link the download caption carries: its content. */
    public String getDeepLink() {
        return this.content;
    }
}
