/*
 * Parses one JSON message from page script into a name, payload object, action and callback id,
 * each read by a fixed key through JsonParserUtil. Only the callback id and payload have getters;
 * AdWebView's bridge callbacks read the payload and reply to the page with the callback id.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import com.vivo.ic.jsonparser.JsonParserUtil;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.ByteDecoder;

import org.json.JSONObject;

public class BridgeMessage {
    private String name;
    private JSONObject payload;
    private String action;
    private String callbackId;

    /**
     * Fields missing from the JSON get JsonParserUtil's defaults; nothing is checked here.
     */
    public BridgeMessage(JSONObject jsonObject) {
        this.name = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 54), jsonObject);
        this.payload = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 90), jsonObject);
        this.action = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 169), jsonObject);
        this.callbackId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 92), jsonObject);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Name, callback id and action are quoted, and the payload prints as its JSON text.
     */
    @Override
    public String toString() {
        return ByteDecoder.decode(new byte[]{}, 21) + name + '\'' +
                ByteDecoder.decode(new byte[]{}, 212) + payload +
                ByteDecoder.decode(new byte[]{}, 38) + callbackId + '\'' +
                StringDecoder.decode(new byte[]{}, 28) + action + '\'' +
                '}';
    }
}
