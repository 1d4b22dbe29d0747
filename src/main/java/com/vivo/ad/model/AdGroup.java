/*
 * Parses a JSON object into one main AdRange2, read from a nested object, plus a list of AdRange2
 * items read from an array; the getters hand both back.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdGroup implements Serializable {
    private List<AdRange2> items = new ArrayList();
    /**
     * Null when the nested object is missing, whereas items starts empty and is never reassigned.
     */
    private AdRange2 main;

    public AdGroup(JSONObject json) {
        // Errors are logged rather than thrown, so an array element that is not an object ends
        // item parsing there and keeps the items and main already built.
        try {
            JSONObject obj = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{64, 44, 69, 38, 77, 14, 97, 15, 105, 0, 103}, 35), json);
            if (obj != null) {
                this.main = new AdRange2(obj);
            }
            JSONArray obs = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 225), json);
            if (obs != null && obs.length() > 0) {
                int i = 0;
                while (i < obs.length()) {
                    JSONObject itemObj = obs.getJSONObject(i);
                    if (itemObj != null) {
                        this.items.add(new AdRange2(itemObj));
                    }
                    i++;
                }
            }
        } catch (Throwable ex) {
            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 216), ByteDecoder.decode(new byte[]{}, 50) + ex.getMessage());
        }
    }

    public AdRange2 getMain() {
        return this.main;
    }

    public List<AdRange2> getItems() {
        return this.items;
    }
}
