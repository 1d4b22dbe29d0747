/*
 * Stores a list of Integer ids as a JSON array string and reads it back.
 */
package com.vivo.adloadsdk.manager.entity;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONArray;

import com.vivo.adloadsdk.AdLogger;

public class IntListCodec {

    public String encode(List<Integer> ids) {
        try {
            return new JSONArray(ids).toString();
        } catch (Exception e) {
            AdLogger.d(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 23), e);
            return null;
        }
    }

    public List<Integer> decode(String input) {
        // decode never returns null: bad input yields an empty list. A non-numeric entry partway
        // through keeps the ids read before it and drops the rest.
        List<Integer> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(input);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getInt(i));
            }
        } catch (Exception e) {
            // not a stored list: no ids
        }
        return ids;
    }
}
