/*
 * Extends AdBodyConfig for reward ads with four ints read from JSON. These ints then override the
 * inherited count, layout, clickability and mode checks. Missing keys fall back to 2, 15, 2 and 0.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public class RewardAdConfig extends AdBodyConfig implements Serializable {

    private int minDuration;

    private int skipTime;

    private int showClose;

    private int autoPlay;

    public RewardAdConfig(JSONObject json) {
        super(json);

        minDuration = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 247), json, 2);
        skipTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 240), json, 15);
        showClose = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 176), json, 2);
        autoPlay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 1), json, 0);
    }



    /**
     * The inherited count is replaced by minDuration, so count-based callers receive 2 when its
     * key is missing.
     */
    @Override
    public int getCount() {
        return minDuration;
    }

    @Override
    public int getMode() {
        // The inherited mode is raised to at least 1. For example, 0 becomes 1 and 3 stays 3.
        return Math.max(super.getMode(),1);
    }

    @Override
    public boolean isLayoutVertical() {
        // Vertical only when showClose is 2. That is also its default, so a missing key gives
        // true.
        return showClose == 2;
    }

    @Override
    public boolean isClickable() {
        // Clickable only when autoPlay is 1. The default of 0 gives false.
        return autoPlay == 1;
    }

    @Override
    public boolean isSupportedMode() {
        return true;
    }

    public int getSkipTime() {
        return skipTime;
    }
}
