/*
 * Keeps one record of account data on top of the fields inherited from ReportInfo. toMap writes
 * the enabled flag and the payload into a string map, then lets the inherited toMap(maps) add the
 * base fields. fromMap reads those same two entries back and fills the base fields through the
 * inherited fromMap. The uid, nickname, app id and auth server id are set only through setters.
 * Name lookups prefer parentId and fall back to channel.
 */
package com.vivo.sdkplugin.params;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.codec.text.impl.StringDecoder;
import stringguard.runtime.codec.text.impl.ByteDecoder;

public class Params extends ReportInfo {

    /**
     * Defaults to false. Because the field is public, it can change without going through
     * setEnabled.
     */
    public boolean enabled = false;
    private String payload;
    // the signed-in account the record stands for; its name is the record's id (channel)
    private String uid;
    private String nickName;
    private String appId;
    private String authSvrId;

    public Map<String, String> toMap() {
        Map<String, String> maps = new HashMap<>();
        // The flag is stored as a digit string; for example, true gives "1" and false gives "0".
        String enabledStr = String.valueOf(enabled ? 1 : 0);
        maps.put(ByteDecoder.decode(new byte[]{  }, 7), enabledStr);
        // A null or empty payload adds no entry, so reading the map back leaves the payload null.
        if (!TextUtils.isEmpty(payload)) {
            String jsonText = payload;
            maps.put(StringDecoder.decode(new byte[]{  }, 54), jsonText);
        }
        toMap(maps);
        return maps;
    }

    public static Params fromMap(Map<String, String> maps) {
        // A null or empty map logs an error and returns null, so callers must check the result.
        if (maps != null && maps.size() > 0) {
            Params params = new Params();
            String enabled = maps.get(ByteDecoder.decode(new byte[]{  }, 55));
            if (!TextUtils.isEmpty(enabled)) {
                // Only the exact text "1" gives true, so "true" gives false. A missing or empty
                // entry leaves the default false.
                params.setEnabled(String.valueOf(1).equals(enabled));
            }
            String payload = maps.get(ByteDecoder.decode(new byte[]{  }, 104));
            if (!TextUtils.isEmpty(payload)) {
                params.setPayload(payload);
            }

            // The inherited fields are filled last, into the same Params object.
            fromMap(maps, params);
            return params;
        } else {
            LOG.e(ByteDecoder.decode(new byte[]{  }, 126), ByteDecoder.decode(new byte[]{  }, 97));
            return null;
        }
    }

    public boolean hasName() {
        // This returns false when only channel is set, even though getName would still return
        // channel.
        return !TextUtils.isEmpty(parentId);
    }

    public String getName() {
        // For example, parentId "" with channel "c1" gives "c1", while parentId "p1" gives "p1"
        // whatever channel holds.
        return !TextUtils.isEmpty(parentId) ? parentId : channel;
    }

    public void setName(String name) {
        // This writes channel only, so while parentId is non-empty, getName keeps returning
        // parentId.
        channel = name;
    }

    /** @return the account to show when the account has no nickname: its name */
    public String getAccount() {
        return getName();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return uid;
    }

    /** @return the account's id as the game sees it, which is its user id */
    public String getOpenId() {
        return uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAccessToken() {
        // Both the access-token and auth-token getters return the same inherited token.
        return token;
    }

    public String getAuthToken() {
        return token;
    }

    /** @param game the app id of the game the account signed in to */
    public void setGame(String game) {
        this.appId = game;
    }

    public String getAppId() {
        return appId;
    }

    public void setAuthSvrId(String authSvrId) {
        this.authSvrId = authSvrId;
    }

    public String getAuthSvrId() {
        return authSvrId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setPayload(String jsonText) {
        payload = jsonText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // The field dump is built only when LOG.DEBUG is set; otherwise the superclass's toString
        // is used.
        if (LOG.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append(ByteDecoder.decode(new byte[]{  }, 104));
            sb.append(channel);
            sb.append(ByteDecoder.decode(new byte[]{  }, 78));
            sb.append(parentId);
            sb.append(StringDecoder.decode(new byte[]{  }, 6));
            sb.append(appVersion);
            sb.append(StringDecoder.decode(new byte[]{  }, 166));
            sb.append(enabled);
            sb.append(StringDecoder.decode(new byte[]{  }, 242));
            sb.append(imei);
            sb.append(StringDecoder.decode(new byte[]{  }, 51));
            return sb.toString();
        } else {
            return super.toString();
        }
    }
}
