/*
 * Holds the fields of a report and converts them to and from a string map. toMap copies each
 * non-empty field under its own key, and fromMap reads the keys back, applying only non-empty
 * values so that existing fields survive. Tags travel as a single joined string built by joinTags
 * and broken up by splitTags. getResolvedPkgName and getResolvedSource follow parentId to a parent
 * registered with the PluginManager singleton, so their results depend on what has been registered
 * there.
 */
package com.vivo.sdkplugin.params;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import textcodec.runtime.support.core.decode.StringDecoder;
import textcodec.runtime.support.core.decode.ByteDecoder;

public class ReportInfo {
    public String channel;
    public String parentId;
    public String sdkVersion;
    public String appVersion;
    public String pkgName;
    public String title;
    public String source;
    public String token;
    public String imei;
    public String ext;
    public String url;
    public String version;
    /**
     * Null until setTags or fromMap supplies a list.
     */
    public ArrayList<String> tags;

    public void setToken(String token) {
        this.token = token;
    }
    /**
     * Returns pkgName, not the channel field; getResolvedPkgName reads a parent's package name
     * through this method.
     */
    public String getChannel() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Returns the channel field.
     */
    public String getId() {
        return channel;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so a title already set is kept.
        if(TextUtils.isEmpty(title)){
            return;
        }
        this.title = title;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Puts every non-empty field into the given map.
     *
     * @param map target map
     */
    public void toMap(Map<String, String> map) {
        // Each field is written only when non-empty; map entries under the same keys are replaced,
        // and other entries are left alone.
        if (!TextUtils.isEmpty(channel)) {
            map.put(ByteDecoder.decode(new byte[]{},176), channel);
        }
        if (!TextUtils.isEmpty(parentId)) {
            map.put(ByteDecoder.decode(new byte[]{},58), parentId);
        }
        if (!TextUtils.isEmpty(sdkVersion)) {
            map.put(ByteDecoder.decode(new byte[]{},224), sdkVersion);
        }

        if (!TextUtils.isEmpty(appVersion)) {
            map.put(StringDecoder.decode(new byte[]{},110), appVersion);
        }

        if (!TextUtils.isEmpty(pkgName)) {
            map.put(StringDecoder.decode(new byte[]{},32), pkgName);
        }

        if (!TextUtils.isEmpty(title)) {
            map.put(StringDecoder.decode(new byte[]{},141), title);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put(StringDecoder.decode(new byte[]{},25), source);
        }
        if (!TextUtils.isEmpty(token)) {
            map.put(StringDecoder.decode(new byte[]{},195), token);
        }
        if (!TextUtils.isEmpty(imei)){
            map.put(ByteDecoder.decode(new byte[]{},62), imei);
        }
        if (!TextUtils.isEmpty(ext)){
            map.put(ByteDecoder.decode(new byte[]{},149), ext);
        }
        if (!TextUtils.isEmpty(url)){
            map.put(StringDecoder.decode(new byte[]{},238), url);
        }
        // joinTags yields null for a null or empty list and an empty string when every tag is
        // empty, and in both cases no tags entry is written.
        String strTags = joinTags(tags);
        if (!TextUtils.isEmpty(strTags)){
            map.put(StringDecoder.decode(new byte[]{},83), strTags);
        }
        if (!TextUtils.isEmpty(version)){
            map.put(StringDecoder.decode(new byte[]{},184), version);
        }
    }

    public String getResolvedPkgName() {
        String resoveldPkgName = null;
        // Only a registered parent counts. With parentId set and the parent found, the parent's
        // pkgName is returned if it is non-empty; e.g. a parent whose pkgName is empty falls back
        // to this object's own pkgName.
        if (!TextUtils.isEmpty(parentId)) {
            ReportInfo parentParams = PluginManager.getInstance().getPluginById(parentId);
            if (parentParams != null) {
                resoveldPkgName = parentParams.getChannel();
                if (!TextUtils.isEmpty(resoveldPkgName)) {
                    return resoveldPkgName;
                }
            }
        }
        return pkgName;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getResolvedSource() {
        // Walks up the parent chain recursively and returns the source of the first object whose
        // parent is unset or not registered, even if that source is empty; this object's own
        // source is used only when it has no registered parent.
        if (!TextUtils.isEmpty(parentId)) {
            ReportInfo parentParams = PluginManager.getInstance().getPluginById(parentId);
            if (parentParams != null) {
                return parentParams.getResolvedSource();
            }
        }
        return source;
    }

    public String getParentId() {
        return parentId;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Writes into the given object rather than creating a new one.
     */
    public static void fromMap(Map<String, String> map, ReportInfo reportInfo) {
        // A null or empty map leaves reportInfo untouched, and so does any key whose value is
        // missing or empty.
        if (map != null && map.size() > 0) {
            String channel = map.get(ByteDecoder.decode(new byte[]{},119));
            if (!TextUtils.isEmpty(channel)) {
                reportInfo.setChannel(channel);
            }

            String parentId = map.get(StringDecoder.decode(new byte[]{},56));
            if (!TextUtils.isEmpty(parentId)) {
                reportInfo.setParentId(parentId);
            }

            String sdkVersion = map.get(StringDecoder.decode(new byte[]{},216));
            if (!TextUtils.isEmpty(sdkVersion)) {
                reportInfo.setSdkVersion(sdkVersion);
            }

            String appVersion = map.get(ByteDecoder.decode(new byte[]{},132));
            if (!TextUtils.isEmpty(appVersion)) {
                reportInfo.setAppVersion(appVersion);
            }

            String pkgName = map.get(ByteDecoder.decode(new byte[]{},47));
            if (!TextUtils.isEmpty(pkgName)) {
                reportInfo.setPkgName(pkgName);
            }

            String title = map.get(ByteDecoder.decode(new byte[]{},61));
            if (!TextUtils.isEmpty(title)) {
                reportInfo.setTitle(title);
            }

            String source = map.get(StringDecoder.decode(new byte[]{},223));
            if (!TextUtils.isEmpty(source)) {
                reportInfo.setSource(source);
            }

            String token = map.get(ByteDecoder.decode(new byte[]{},128));
            if (!TextUtils.isEmpty(token)) {
                reportInfo.setToken(token);
            }

            String imei = map.get(StringDecoder.decode(new byte[]{},53));
            if (!TextUtils.isEmpty(imei)) {
                reportInfo.setImei(imei);
            }

            String ext = map.get(ByteDecoder.decode(new byte[]{},157));
            if (!TextUtils.isEmpty(ext)) {
                reportInfo.setExt(ext);
            }

            String url = map.get(ByteDecoder.decode(new byte[]{},9));
            if (!TextUtils.isEmpty(url)) {
                reportInfo.setUrl(url);
            }

            String strTags = map.get(ByteDecoder.decode(new byte[]{},132));
            if (!TextUtils.isEmpty(strTags)) {
                ArrayList<String> tags = splitTags(strTags);
                // splitTags returns a non-null list for non-empty input, but the list can be empty
                // when every part is empty, and then the tags field keeps its old value.
                if (tags != null && tags.size() > 0) {
                    reportInfo.setTags(tags);
                }
            }

            String  version = map.get(ByteDecoder.decode(new byte[]{},215));
            if (!TextUtils.isEmpty(version)){
                reportInfo.setVersion(version);
            }
        }

    }

    /**
     * Each non-empty tag is followed by the separator, the last one included; e.g. ["a", "", "b"]
     * gives "a", separator, "b", separator, with null and empty tags skipped.
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags != null && tags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                sb.append(tag);
                sb.append(ByteDecoder.decode(new byte[]{},34));
            }
            return sb.toString();
        }
        return null;
    }

    private static ArrayList<String> splitTags(String strTags) {
        // Stays null for null or empty input.
        ArrayList<String> tags = null;
        if (!TextUtils.isEmpty(strTags)) {
            tags = new ArrayList<>();
            // String.split treats its argument as a regular expression and drops trailing empty
            // strings, so a trailing separator adds no element; empty parts in the middle are
            // filtered below.
            String[] parts = strTags.split(StringDecoder.decode(new byte[]{},253));
            if (parts != null && parts.length > 0) {
                for (String p : parts) {
                    if (!TextUtils.isEmpty(p)) {
                        tags.add(p);
                    }
                }
            }
        }
        return tags;
    }
}
