/*
 * Parses an ad's app fields from one JSON object into a serializable holder with read-only
 * getters: name, package, version, size, type, duration, icon, landing and deep links, and flags.
 * Several getters further down return these same fields under other names, so a change to how a
 * field is parsed also changes every alias of it.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    private String appName;
    private String packageName;
    private int versionCode;
    private int fileSize;
    private int type;
    private int duration;
    private String iconUrl;
    private String landingUrl;
    private String deepLink;
    private int flags;
    private String bidToken;
    private String bidResponse;
    private String content;
    private String fromType;
    private String materialKey;
    private String reqId;
    private String url;
    private String value;

    public AppInfo(JSONObject json) {
        this.appName = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 68), json);
        this.packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 191), json);
        this.versionCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 54), json);
        this.fileSize = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 64), json);
        // read but not kept
        JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 94), json);
        this.type = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 22), json);
        this.duration = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 148), json);
        this.iconUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 244), json);
        this.landingUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 77), json);
        this.deepLink = JsonParserUtil.getString(ByteDecoder.decode(new byte[0], 211), json);
        // flags is the only int here given an explicit fallback of 0; the other ints use the
        // two-argument call.
        this.flags = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 226), json, 0);
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getType() {
        return this.type;
    }

    /** Title and source of the bid material: the app's name and package. */
    public String getTitle() {
        // Returns the same field as getAppName, not a separately parsed title.
        return appName;
    }

    public String getSource() {
        // Returns the same field as getPackageName.
        return packageName;
    }

    /** The bid material's video (landing url) and its cover image (icon url). */
    public String getVideoUrl() {
        // Returns landingUrl itself, just as getImageUrl returns iconUrl.
        return landingUrl;
    }

    public String getImageUrl() {
        return iconUrl;
    }

    /** The bid's token and response, handed to a third-party SDK that renders the bid. */
    public String getBidToken() {
        return bidToken;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public String getContent() {
        return content;
    }

    public String getFromType() {
        return fromType;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public String getReqId() {
        return reqId;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }
}
