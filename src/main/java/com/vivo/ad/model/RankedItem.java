/*
 * Reads an item's code, order and text from JSON and makes items sortable by their order value,
 * ascending.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public class RankedItem implements Comparable<RankedItem>, Serializable {
    private int code;
    private int order;
    private String text;

    public RankedItem(JSONObject jsonObject) {
        // All three values are read once here, and none has a setter.
        code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 235), jsonObject);
        order = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 218), jsonObject);
        text = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 213), jsonObject);
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int compareTo(RankedItem another) {
        // Subtracting the orders gives a negative result when this item's order is lower, so order
        // 3 against 5 returns -2 and sorts first; equal orders return 0.
        return getOrder() - another.getOrder();
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return ByteDecoder.decode(new byte[]{}, 68) + code +
                StringDecoder.decode(new byte[]{}, 243) + order + '\'' +
                StringDecoder.decode(new byte[]{}, 235) + text + '\'' +
                '}';
    }
}
