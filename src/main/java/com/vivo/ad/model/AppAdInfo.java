/*
 * Builds an app-install ad from a JSON object. The parent PostInfo reads its share first, then the
 * constructor reads ad identity, app metadata, URLs and a permission list, with posId choosing the
 * display mode fallback. The getters return the parsed values, several under extra names, and two
 * flags turn stored ints into booleans by different rules. The class has no setters, so nothing
 * changes after construction.
 */
package com.vivo.ad.model;

import com.vivo.ad.model.Permission;
import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppAdInfo extends PostInfo {
    private String adId;
    private long expireTime;
    private int adType;
    private String appName;
    private String iconUrl;
    private String description;
    private int displayMode;
    private float rating;
    private String packageName;
    private int versionCode;
    private String versionName;
    private int appSize;
    /**
     * The -1 initializer is overwritten in the constructor, which also passes -1 as the last
     * argument when reading priority.
     */
    private int priority = -1;
    private int interactive;
    private String downloadUrl;
    private String source;
    private String deepLink;
    private String landingUrl;
    private String privacyPolicyUrl;
    private String adLabel;
    private List<Permission> permissions;

    private int directDownload;
    private String ownerName;

    public AppAdInfo(final JSONObject jsonObject, int posId) {
        // The parent must parse jsonObject before any field here is set; getAuthor and
        // getPublishTime read what it stored.
        super(jsonObject);
        adId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 168), jsonObject);
        expireTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 251), jsonObject);
        adType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 54), jsonObject);
        appName = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 137), jsonObject);
        iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 223), jsonObject);
        ownerName = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 189), jsonObject);
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 131), jsonObject);
        // The fallback display mode depends on the position: posId 2 gives 127, and any other
        // posId, such as 3, gives 511.
        int defaultDisplayMode = posId == 2 ? 127 : 511;
        displayMode = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 26), jsonObject, defaultDisplayMode);

        rating = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[]{}, 220), jsonObject, 0);

        packageName = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 234), jsonObject);
        versionCode = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 153), jsonObject);
        versionName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 81), jsonObject);

        priority = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 9), jsonObject, -1);
        appSize = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 127), jsonObject, 0);
        interactive = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 115), jsonObject, 0);

        downloadUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 145), jsonObject);
        source = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 106), jsonObject);
        deepLink = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 99), jsonObject);
        landingUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 70), jsonObject);
        privacyPolicyUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 241), jsonObject);
        adLabel = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 169), jsonObject);

        // permissions is never null after construction: it stays empty when the array is absent,
        // and each entry whose Permission constructor throws is skipped, so an array of four with
        // one bad entry gives three.
        permissions = new ArrayList<>();
        JSONArray permissionArr = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 141), jsonObject);
        if (permissionArr != null) {
            for (int i = 0; i < permissionArr.length(); i++) {
                try {
                    permissions.add(new Permission(permissionArr.getJSONObject(i)));
                } catch (Exception e) {
                    //ignore
                }
            }
        }

        directDownload = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 243), jsonObject, 0);
    }

    /**
     * Delegates unchanged to PostInfo, so the author is whatever the parent parsed from the same
     * JSON object.
     */
    @Override
    public String getAuthor() {
        return super.getAuthor();
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdId() {
        return adId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAppSize() {
        return appSize;
    }

    public List<Permission> getPermissions() {
        // Returns the list object itself, so changes a caller makes to it show up in this ad.
        return permissions;
    }

    public String getSource() {
        return source;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public float getRating() {
        return rating;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getDescription() {
        return description;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public boolean isInteractive() {
        // Any non-zero interactive value counts as true, so 2 and -1 both give true.
        return interactive != 0;
    }

    public boolean isDirectDownload() {
        // Only exactly 1 counts as direct download, so 2 gives false here even though
        // isInteractive treats 2 as true.
        return directDownload == 1;
    }

    @Override
    public String toString() {
        // iconUrl, versionCode and appSize are printed, but ownerName, the download, landing and
        // deep-link URLs and the permissions are not; the tail comes from the parent's
        // getPlainContent.
        return ByteDecoder.decode(new byte[]{}, 240) + adId + '\'' +
                StringDecoder.decode(new byte[]{}, 164) + expireTime +
                StringDecoder.decode(new byte[]{}, 88) + adType +
                ByteDecoder.decode(new byte[]{}, 95) + iconUrl + '\'' +
                StringDecoder.decode(new byte[]{}, 144) + description + '\'' +
                ByteDecoder.decode(new byte[]{}, 251) + displayMode +
                ByteDecoder.decode(new byte[]{}, 88) + rating +
                StringDecoder.decode(new byte[]{}, 116) + packageName +
                ByteDecoder.decode(new byte[]{}, 164) + versionCode +
                StringDecoder.decode(new byte[]{}, 116) + versionName +
                ByteDecoder.decode(new byte[]{}, 247) + appSize +
                ByteDecoder.decode(new byte[]{}, 131) + getPlainContent() +
                '}';
    }

    /** The app's name (callers name it name, ad name and title). */
    public String getName() {
        return appName;
    }

    public String getAdName() {
        return appName;
    }

    public String getTitle() {
        return appName;
    }

    /** The title an interstitial shows: the app's description. */
    public String getInterstitialTitle() {
        // Returns description, not appName, so an interstitial shows different text from getTitle.
        return description;
    }

    /** The package an installed app is launched by. */
    public String getLaunchPackage() {
        // Same value as getPackageName; both read packageName.
        return packageName;
    }

    /** A direct-download app is trusted: no download record check is needed for it. */
    public boolean isTrusted() {
        // Returns isDirectDownload unchanged, so only a stored 1 gives true.
        return isDirectDownload();
    }

    /** The id a download record is kept under for this ad. */
    public String getRequestId() {
        // This is adId under another name; getAdId returns the same value.
        return adId;
    }

    /** When the APK was published: the post timestamp. */
    public long getPublishTime() {
        // Comes from the parent's timestamp; no field of this class is involved.
        return getTimestamp();
    }

    /** The developer the app is published by. */
    public String getOwnerName() {
        return ownerName;
    }
}
