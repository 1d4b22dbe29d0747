/*
 * Parses a target's package name, flag, URL and priority from JSON, and exposes flag, package name
 * and priority a second time under material names.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdTarget implements Serializable {
    private int flag;
    private String packageName;
    private int priority;
    private String url;
    private String content;

    public AdTarget(JSONObject json) {
        this.packageName = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 41), json);
        // Flag and priority fall back to -1 when absent, and the aliases getType and getDuration
        // then return -1 as well.
        this.flag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 160), json, -1);
        this.url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 216), json);
        this.priority = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 235), json, -1);
    }

    public int getFlag() {
        return this.flag;
    }

    public String getUrl() {
        return this.url;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getPriority() {
        return this.priority;
    }

    /** The material: title (package field), duration (priority field) and type (flag field). */
    public String getTitle() {
        // Returns the same value as getPackageName, so the two getters always agree.
        return packageName;
    }

    public int getDuration() {
        return priority;
    }

    public int getType() {
        return flag;
    }

    public String getContent() {
        return this.content;
    }
}
