/*
 * Extends the base body settings with a label, a page size and a limit read from the same JSON
 * object; the label's fallback depends on the content type the caller passes in.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class AdMultiBody extends AdBodyConfig implements Serializable {
    private String label;
    private int pageSize;
    private int limit;

    public AdMultiBody(JSONObject object, int type) {
        // Base fields are read first from the same object, so getCount is ready for
        // getEffectiveLimit.
        super(object);
        limit = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 79), object, 0);
        String defaultLabel = resolveLabel(type);
        label = JsonUtils.optString(StringDecoder.decode(new byte[]{}, 162), object, defaultLabel);
        pageSize = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 97), object, 6);
    }

    private String resolveLabel(int type) {
        switch (type) {
            case 2:
                return ByteDecoder.decode(new byte[]{}, 199);
            case 3:
            case 4:
                return ByteDecoder.decode(new byte[]{}, 72);
            case 5:
                return ByteDecoder.decode(new byte[]{}, 3);
            // Types outside 2 to 5 get an empty fallback label.
            default:
                return "";
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEffectiveLimit() {
        // Caps the limit by the non-negative count: limit 5 with count 2 gives 2; with the
        // fallbacks, limit 0 and count 2, it gives 0.
        return Math.min(limit, getCount());
    }

    public int getPageSize() {
        return pageSize;
    }
}
