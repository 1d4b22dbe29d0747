/*
 * Parses an ad-list response into a list of AdConfig objects, one per element of the returned
 * array. The ad type and subtype given at construction let one specific failure clear the
 * exit-float manager's has-ad flag before the error is thrown. A null response, or status 1
 * without an array, falls through to the final AdException 402121.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import runtime.strings.codec.text.decode.StringDecoder;
import runtime.strings.codec.text.decode.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends BaseParser {

    /**
     * Compared with 5 when a failure code arrives.
     */
    private int adType;
    /**
     * Compared with 43 alongside adType.
     */
    private int subType;

    public AdListParser(int type, int subType) {
        adType = type;
        this.subType = subType;
    }

    @Override
    @SneakyThrows
    public Object parseResponse(JSONObject response) throws JSONException {
        if (response != null) {
            int retcode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 140),
                    response);
            String msg = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 102), response);
            VADLog.d(ByteDecoder.decode(new byte[]{}, 107),
                    StringDecoder.decode(new byte[]{}, 63) + retcode +
                            StringDecoder.decode(new byte[]{}, 77) + msg);
            if (retcode == 1) {
                JSONArray adsArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 192),
                        response);
                List<com.vivo.ad.model.AdConfig> adConfigs = new ArrayList<>();
                if (adsArray != null) {
                    // An empty array yields an empty list. An element that is not an object makes
                    // getJSONObject throw JSONException, which leaves the method.
                    for (int i = 0; i < adsArray.length(); i++) {
                        JSONObject object = adsArray.getJSONObject(i);
                        adConfigs.add(new com.vivo.ad.model.AdConfig(object));
                    }
                    return adConfigs;
                }
            } else {
                // Only for code 20240401 with type 5 and subtype 43 is the has-ad flag set to
                // false. The same exception as any other failure is then thrown.
                if (retcode == 20240401 && adType == 5 && subType == 43) {
                    UnifiedVivoExitFloadAdManager.from().setHasAd(false);
                }
                throw new AdException(ErrorCodes.parseSubCode(retcode), ErrorCodes.getMessage(retcode, msg));
            }
        }
        // Reached for a null response or for status 1 with no array.
        throw new AdException(402121,
                ByteDecoder.decode(new byte[]{}, 41));
    }
}
