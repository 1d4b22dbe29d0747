/*
 * Holds the tuning values for a slide gesture: durations, several distances, two offsets and a
 * mode. Each value has a default that serves both the no-argument constructor and, as the same
 * number, the fallback passed to the JSON parser. Scale and mode are not read from JSON; they are
 * set afterwards through setScale and setMode, the latter also via BaseAdInfo.setSlideMode. The
 * scaled getters multiply the base or minimum distance by the scale once one has been set.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class SlideConfig implements Serializable {
    private long durationMs = 500;
    private long intervalMs = 100;
    private float maxDistance = 15.0f;
    private float minDistance = 10.0f;
    private float baseDistance = 10.0f;
    private float startDistance = 5.0f;
    private float endDistance = 5.0f;
    /**
     * 0 means no scale yet, and the scaled getters return the raw distance while scale is below
     * 0.01.
     */
    private float scale = 0.0f;
    private float thresholdDistance = 30.0f;
    private float topOffset = -1.0f;
    private float bottomOffset = -1.0f;
    private int mode = 1;

    public SlideConfig() {
    }

    public SlideConfig(JSONObject json) {
        this.durationMs = JsonParserUtil.getLong(ByteDecoder.decode(new byte[0], 146), json, 500L);
        this.intervalMs = JsonParserUtil.getLong(StringDecoder.decode(new byte[0], 92), json, 100L);
        this.maxDistance = JsonParserUtil.getFloat(StringDecoder.decode(new byte[0], 101), json, 15.0f);
        this.minDistance = JsonParserUtil.getFloat(StringDecoder.decode(new byte[0], 135), json, 10.0f);
        this.baseDistance = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[0], 99), json, 10.0f);
        this.startDistance = JsonParserUtil.getFloat(StringDecoder.decode(new byte[0], 150), json, 5.0f);
        this.endDistance = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[0], 146), json, 5.0f);
        this.thresholdDistance = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[0], 211), json, 30.0f);
        this.topOffset = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[0], 215), json, -1.0f);
        this.bottomOffset = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[0], 25), json, -1.0f);
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getStartDistance() {
        return this.startDistance;
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    public float getScaledBaseDistance() {
        float scale = this.scale;
        // Any scale below 0.01, including 0 and negatives, counts as unset and the raw distance is
        // returned; e.g. base 10 with scale 0 gives 10, and with scale 2.5 gives 25.
        if (scale < 0.01) {
            return this.baseDistance;
        }
        return this.baseDistance * scale;
    }

    public float getScaledMinDistance() {
        float scale = this.scale;
        // Uses the same threshold as the base distance: min 10 with scale 0.005 returns 10, and
        // with 1.5 returns 15.
        if (scale < 0.01) {
            return this.minDistance;
        }
        return this.minDistance * scale;
    }

    public float getBaseDistance() {
        return this.baseDistance;
    }

    public int getMode() {
        return this.mode;
    }

    public float getTopOffset() {
        return this.topOffset;
    }

    public float getBottomOffset() {
        return this.bottomOffset;
    }

    public float getThresholdDistance() {
        return this.thresholdDistance;
    }

    public float getMinDistance() {
        return this.minDistance;
    }

    public float getEndDistance() {
        return this.endDistance;
    }

    public long getIntervalMs() {
        return this.intervalMs;
    }
}
