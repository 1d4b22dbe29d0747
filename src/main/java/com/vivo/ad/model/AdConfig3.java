/*
 * Parses a config object into a default list of ClickAreaList entries and a list of AdResponse
 * rules, then picks which entry list to use for a given size. matchAds returns the items of the
 * first rule whose header is absent or accepts the size, and falls back to the default list
 * otherwise.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig3 implements Serializable {
    private List<ClickAreaList> banners = new ArrayList();
    private List<AdResponse> rules = new ArrayList();

    public AdConfig3(JSONObject link) {
        // An exception while reading either array is logged and swallowed, so an element that is
        // not an object stops parsing there and keeps whatever was added before it; both lists
        // start empty and are never reassigned.
        try {
            JSONArray lists = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{-3, -108, -25, -116, -34, -69, -40, -84, -33}, 143), link);
            if (lists != null && lists.length() > 0) {
                for (int i = 0; i < lists.length(); i++) {
                    JSONObject bannerObj = lists.getJSONObject(i);
                    if (bannerObj != null) {
                        this.banners.add(new ClickAreaList(bannerObj));
                    }
                }
            }
            JSONArray rules = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 221), link);
            if (rules != null && rules.length() > 0) {
                for (int i2 = 0; i2 < rules.length(); i2++) {
                    JSONObject ruleObj = rules.getJSONObject(i2);
                    if (ruleObj != null) {
                        this.rules.add(new AdResponse(ruleObj));
                    }
                }
            }
        } catch (Throwable ex) {
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 9), ByteDecoder.decode(new byte[]{}, 246) + ex.getMessage());
        }
    }

    public List<ClickAreaList> matchAds(int widthDp, int heightDp, int width, int height) {
        // When the second width or height is below the first, or there are no rules, the defaults
        // come back without any rule being checked; for example width 300 against widthDp 320
        // yields the default list.
        if (width < widthDp || height < heightDp || this.rules == null || this.rules.isEmpty()) {
            return this.banners;
        }
        for (AdResponse resp : this.rules) {
            if (resp == null || resp.getHeader() == null || resp.getHeader().matchesSize(widthDp, heightDp, width, height)) {
                if (resp != null) {
                    return resp.getItems();
                }
                return null;
            }
        }
        return this.banners;
    }
}
