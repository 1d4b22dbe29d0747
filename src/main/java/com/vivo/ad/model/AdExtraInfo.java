/*
 * Holds one material's extra details read from a JSON object: name, type, URL, description and two
 * string lists, each read once in the constructor under its own key. The getters then hand out
 * those fields, some of them under a second name, and toString joins name, type, URL and
 * description into one string.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public class AdExtraInfo implements Serializable {
    private String name;
    private String type;
    private String url;
    private String desc;
    /**
     * labels and keywords start as empty lists, but the constructor replaces both with whatever
     * the parser returns for their keys.
     */
    private List<String> labels = new ArrayList<String>();
    private List<String> keywords = new ArrayList<String>();
    private String materialId;
    private String price;
    private String token;

    public AdExtraInfo(JSONObject jsonObject) {
        // Every field is set here during construction and the class has no setters, so the values
        // stay as parsed.
        name = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 63), jsonObject);
        type = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 230), jsonObject);
        url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 141), jsonObject);
        desc = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 44), jsonObject);
        labels = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 20), jsonObject);
        keywords = JsonParserUtil.getStringArray(ByteDecoder.decode(new byte[]{}, 60), jsonObject);
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getUrl() {
        return url;
    }

    /** The material URL as a list: one item, or none when the server gave no URL. */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<String>();
        // Both a null and an empty url give an empty list, so callers can iterate without a null
        // check; a fresh list is built on each call.
        if (url != null && !url.isEmpty()) {
            urls.add(url);
        }
        return urls;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Only name, type, url and desc are printed; the two lists are left out.
        return ByteDecoder.decode(new byte[]{}, 251) + name + '\'' +
                ByteDecoder.decode(new byte[]{}, 219) + type + '\'' +
                StringDecoder.decode(new byte[]{}, 166) + url + '\'' +
                StringDecoder.decode(new byte[]{}, 185) + desc + '\'' +
                '}';
    }

    /** Title, source, size and image urls of the image material. */
    public String getTitle() {
        return name;
    }

    public String getSource() {
        return url;
    }

    public String getSize() {
        return desc;
    }

    public List<String> getImageUrls() {
        return labels;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }
}
