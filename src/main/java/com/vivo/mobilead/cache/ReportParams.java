/*
 * Collects a source type, a source id and two extra strings, and toJson serializes them into a
 * JSONObject on demand.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.VADLog;

import app.core.util.common.text.TextDecoder;
import app.core.util.common.text.StringDecoder;

import org.json.JSONObject;

public class ReportParams {

    private String sourceType;
    private String sourceId;
    /**
     * The extras start empty rather than null, so toJson always writes them unless they are set to
     * null. sourceId and sourceType start null, and org.json's put drops a key whose value is
     * null, so they are left out until set.
     */
    private String extraInfo = "";
    private String extraData = "";

    /**
     * Logs the exception and returns null instead of a partial object when any put throws, so
     * callers must check for null.
     */
    public JSONObject toJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, 99), sourceId);
            object.put(TextDecoder.decode(new byte[]{}, 33), sourceType);
            object.put(TextDecoder.decode(new byte[]{}, 77), extraInfo);
            object.put(TextDecoder.decode(new byte[]{}, 102), extraData);
        } catch (Exception e) {
            String logFormat = TextDecoder.decode(new byte[]{}, 44) + e;
            VADLog.e(TextDecoder.decode(new byte[]{}, 36), logFormat);
            return null;
        }
        return object;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
