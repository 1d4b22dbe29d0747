/*
 * Parses a tree of nodes, each with a name, title and description. Each JSON object becomes a
 * node, and each object in its child array becomes a child node, recursively to any depth. The id
 * is not read from JSON; it is set only through setId.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdNode implements Serializable {
    private String id;
    private String name;
    private String title;
    private String desc;
    private ArrayList<AdNode> children;

    public AdNode() {
    }

    public AdNode(JSONObject json) {
        this.name = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 166), json);
        this.title = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 213), json);
        this.desc = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 236), json);
        JSONArray childArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[0], 127), json);
        // A missing or empty child array leaves children null rather than an empty list, so
        // callers of getChildren must check for null.
        if (childArray != null && childArray.length() > 0) {
            this.children = new ArrayList<>();
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject childJson = childArray.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array.
                if (childJson != null) {
                    this.children.add(new AdNode(childJson));
                }
            }
        }
    }

    public ArrayList<AdNode> getChildren() {
        return this.children;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public void setChildren(ArrayList<AdNode> children) {
        this.children = children;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getName() {
        return this.name;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }
}
