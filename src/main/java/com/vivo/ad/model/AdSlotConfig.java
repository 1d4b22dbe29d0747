/*
 * Extends the shared AdBodyConfig parsing with a slot's show limit and its app texts and links.
 * The string fields use JsonUtils.optString with fallback values, and the show limit defaults to
 * 0. getShowCount caps the inherited count by the show limit.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public class AdSlotConfig extends AdBodyConfig implements Serializable {

    private int showLimit;

    private String deepLink;

    private String appName;

    private String iconUrl;

    private String description;

    private String landingUrl;

    public AdSlotConfig(JSONObject json) {
        super(json);
        // A missing show limit becomes 0, which makes getShowCount return 0 whenever getCount is
        // non-negative.
        showLimit = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 93), json, 0);

        // Each string field has its own fallback, passed as the third optString argument, for when
        // the key is absent.
        deepLink = JsonUtils.optString(StringDecoder.decode(new byte[]{}, 140), json, StringDecoder.decode(new byte[]{}, 174));

        appName = JsonUtils.optString(ByteDecoder.decode(new byte[]{}, 2), json, StringDecoder.decode(new byte[]{}, 237));

        iconUrl = JsonUtils.optString(ByteDecoder.decode(new byte[]{}, 130), json, StringDecoder.decode(new byte[]{}, 11));

        description = JsonUtils.optString(ByteDecoder.decode(new byte[]{}, 122), json, StringDecoder.decode(new byte[]{}, 246));

        landingUrl = JsonUtils.optString(StringDecoder.decode(new byte[]{}, 110), json, ByteDecoder.decode(new byte[]{}, 108));

    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Returns the smaller of the two values. For example, showLimit 3 and getCount 5 give 3, and
     * showLimit 7 with getCount 5 gives 5.
     */
    public int getShowCount() {
        return Math.min(showLimit, getCount());
    }
}
