/*
 * Holds one ad's display settings, read once from a JSON object in the constructor and exposed
 * through read-only getters. The settings are start, end, expiry and update times, a delay and a
 * duration, four size and position ratios, an optional nested style, and retry, play and repeat
 * counters. No setters exist, so a built instance does not change.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public class AdDisplayConfig implements Serializable {

    private long startTime;
    private long endTime;
    private long expireTime;
    private long updateTime;
    private long delay;
    private long duration;
    private float widthRatio;
    private float heightRatio;
    private float xRatio;
    private float yRatio;
    private AdStyle style;
    /**
     * These initial zeros are always overwritten by the constructor, which passes 0 as the
     * explicit default for the three int fields.
     */
    private int retryCount = 0;
    private int playCount = 0;

    private int repeatFlag = 0;

    /**
     * Each long and float field uses the two-argument JsonParserUtil getter with no explicit
     * default, so any missing-key result comes from that library. Only the three int counters name
     * a default of 0 here.
     */
    public AdDisplayConfig(JSONObject json) {
        startTime = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 104), json);
        endTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 118), json);
        expireTime = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 236), json);
        updateTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 192), json);
        delay = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 166), json);
        duration = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 198), json);
        widthRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 250), json);
        heightRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 175), json);
        xRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 108), json);
        yRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 164), json);
        // The style is built only when the nested object is present, so getStyle returns null
        // otherwise and callers must check for it.
        JSONObject styleObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 160), json);
        if(styleObject != null) {
            style = new AdStyle(styleObject);
        }
        retryCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 88), json, 0);
        playCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 26), json, 0);
        repeatFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 218), json, 0);
    }

    public int getRetryCount() {
        return retryCount;
    }
    public int getPlayCount() {
        return playCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRepeatFlag() {
        return repeatFlag;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getXRatio() {
        return xRatio;
    }

    public float getYRatio() {
        return yRatio;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public AdStyle getStyle() {
        return style;
    }
}
