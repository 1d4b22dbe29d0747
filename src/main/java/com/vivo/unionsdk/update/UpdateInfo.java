/*
 * Holds one update's name, version code, size, download URL, message, status and enabled flag, and
 * converts it to and from a JSON string. fromJson reads back the same seven fields that toJson
 * writes. Instances are ordered by versionCode, and toString wraps the JSON between two fixed
 * strings.
 */
package com.vivo.unionsdk.update;

import obfuscation.strings.runtime.codec.decode.StringDecoder;
import obfuscation.strings.runtime.codec.decode.ByteDecoder;

import org.json.JSONObject;

public class UpdateInfo implements Comparable<UpdateInfo> {

    /** 升级信息 **/
    public String name;
    /**
     * This is the only field compareTo uses, and UpdateRequester sends it and compares it with
     * each reply.
     */
    public int versionCode;
    public boolean enabled;
    public int fileSize;
    public String downloadUrl;
    public String message;
    public int status;
    
    public static String toJson(UpdateInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put(ByteDecoder.decode(new byte[]{}, 182), info.name);
            object.put(ByteDecoder.decode(new byte[]{}, 28), info.versionCode);
            object.put(ByteDecoder.decode(new byte[]{}, 78), info.fileSize);
            object.put(ByteDecoder.decode(new byte[]{}, 31), info.downloadUrl);
            object.put(ByteDecoder.decode(new byte[]{}, 164), info.message);
            object.put(StringDecoder.decode(new byte[]{}, 244), info.status);
            object.put(ByteDecoder.decode(new byte[]{}, 158), info.enabled);
            return object.toString();
        } catch (Exception e) {
            // Any failure yields the empty string rather than null; a null info also ends here,
            // because reading info.name throws inside the try.
            return "";
        }
    }

    public static UpdateInfo fromJson(String json) {
        try {
            UpdateInfo info = new UpdateInfo();
            // Every key is required: getString, getInt and getBoolean throw when a key is missing
            // or has the wrong type, and the catch then returns null, so a partly filled object is
            // never returned.
            JSONObject object = new JSONObject(json);
            info.name = object.getString(StringDecoder.decode(new byte[]{}, 242));
            info.versionCode = object.getInt(StringDecoder.decode(new byte[]{}, 122));
            info.fileSize = object.getInt(ByteDecoder.decode(new byte[]{}, 130));
            info.downloadUrl = object.getString(ByteDecoder.decode(new byte[]{}, 13));
            info.message = object.getString(StringDecoder.decode(new byte[]{}, 94));
            info.status = object.getInt(StringDecoder.decode(new byte[]{}, 173));
            info.enabled = object.getBoolean(StringDecoder.decode(new byte[]{}, 201));
            return info;
        } catch (Exception e) {
            return null;
        }
    }
    
    @Override
    public int compareTo(UpdateInfo another) {
        // Any instance sorts after null.
        if (another == null) {
            return 1;
        }
        // Positive when this one is newer, e.g. versionCode 7 against 5 gives 2, and zero for
        // equal versions.
        return versionCode - another.versionCode;
    }
    
    @Override
    public String toString() {
        return ByteDecoder.decode(new byte[]{}, 255) + toJson(this) + ByteDecoder.decode(new byte[]{}, 25);
    }
}
