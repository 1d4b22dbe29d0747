/*
 * Reads minimum and maximum delays and counts from a JSON object at construction; the values are
 * stored as read, with no check that each minimum stays at or below its maximum.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.ByteDecoder;
import strings.runtime.codec.core.decode.StringDecoder;

import org.json.JSONObject;

public class FrameLimits implements Serializable {
    private int minDelay;
    private int maxDelay;
    private int maxCount;
    private int minCount;

    public FrameLimits(JSONObject object) {
        // Delays fall back to 0 and counts to 5, so an empty object gives delays 0 to 0 and counts
        // 5 to 5.
        minDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 254), object, 0);
        maxDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 241), object, 0);
        minCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 184), object, 5);
        maxCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 38), object, 5);
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMinDelay() {
        return minDelay;
    }
}
