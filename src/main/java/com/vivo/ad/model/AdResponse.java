/*
 * Parses a response JSON object into a header built from one nested object and a list of items,
 * one per element of an array. The header is built outside the guard; item parsing is guarded, so
 * a failure keeps the items read so far and logs the error.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import strings.runtime.codec.core.decode.ByteDecoder;
import strings.runtime.codec.core.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse implements Serializable {

    private SizeMatcher header;
    private List<ClickAreaList> items = new ArrayList<>();//items列表

    public AdResponse(JSONObject object) {
        JSONObject headerObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 153), object);
        header = new SizeMatcher(headerObject);

        try {
            JSONArray itemArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{-44, -67, -50, -91, -9, -110, -15, -123, -10}, 166), object);
            // A missing or empty array leaves items as the empty list; the field is never null.
            if (itemArray != null && itemArray.length() > 0) {
                for (int i = 0; i < itemArray.length(); i++) {
                    // org.json throws here when an element is not an object, which ends the loop
                    // and skips all later elements.
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    if (itemObject != null) {
                        items.add(new ClickAreaList(itemObject));
                    }
                }
            }
        } catch (Throwable t) {
            String msg = ByteDecoder.decode(new byte[]{}, 13) + t.getMessage();
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 93), msg);
        }
    }

    public SizeMatcher getHeader() {
        return header;
    }

    /**
     * Returns the list itself, so changes made by callers show in this response.
     */
    public List<ClickAreaList> getItems() {
        return items;
    }
}
