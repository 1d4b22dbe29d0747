/*
 * Reads a title, URL, icon URL and description from a JSON object at construction and exposes each
 * through a getter; nothing changes afterwards.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class AppInfo2 implements Serializable {

    private String title;
    private String iconUrl;
    private String url;
    private String desc;

    public AppInfo2(JSONObject object) {
        // No fallback is passed for these strings, unlike the integer reads in this package.
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 248), object);
        url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 45), object);
        iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 11), object);
        desc = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 90), object);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
