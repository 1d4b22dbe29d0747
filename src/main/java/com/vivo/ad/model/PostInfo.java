/*
 * Reads a post's timestamp, author, avatar, link, level and HTML content from a JSON object and
 * exposes them through getters, turning the content into plain text on request. toString lists the
 * parsed fields, and getName repeats the author.
 */
package com.vivo.ad.model;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class PostInfo implements Serializable {

    private long timestamp;
    private String author;
    private String avatar;
    private String link;
    private int level;
    private String content;
    private String appId;
    private int duration;
    private String videoUrl;
    private String channel;
    private String bottomBtnStyle;

    public PostInfo(JSONObject object) {
        timestamp = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 25), object);
        author = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 187), object);
        avatar = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 81), object);
        link = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 21), object);
        level = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 188), object);
        // Content keeps its HTML markup here; it becomes text only when getPlainContent is called.
        content = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 0), object);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPlainContent() {
        // Html.fromHtml drops tags and decodes entities, so only the visible text remains; null or
        // empty content returns an empty string instead.
        if (!TextUtils.isEmpty(content))
            return Html.fromHtml(content).toString();
        return "";
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the timestamp as read; no unit conversion is done here.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public String toString() {
        // Joins labelled fields into one line; author, avatar and link are each followed by a
        // quote character, and the whole ends with a closing brace. Content is printed raw, markup
        // included.
        return StringDecoder.decode(new byte[]{}, 30) + timestamp + StringDecoder.decode(new byte[]{}, 79) + author + '\'' +
                StringDecoder.decode(new byte[]{}, 102) + avatar + '\'' + StringDecoder.decode(new byte[]{}, 55) + link + '\'' + StringDecoder.decode(new byte[]{}, 247) + level + StringDecoder.decode(new byte[]{}, 191) + content + '}';
    }

    /** The name a post shows: its author. */
    public String getName() {
        return author;
    }

    /** A plain post names no package; AppAdInfo does. */
    public String getPackageName() {
        return null;
    }

    public String getAppId() {
        return appId;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getBottomBtnStyle() {
        return bottomBtnStyle;
    }
}
