/*
 * Builds one ad detail from a JSON object. It keeps the raw text, copies scalar strings and
 * numbers, sorts the ad list into a feed ad and a banner ad, and groups display entries by group
 * type. An optional AdConfig2 supplies the show style, which is pushed into every parsed ad as
 * slide mode. After construction, style decides which media URL and action URL the getters return,
 * and setStyle, setAutoPlay, setPlaying and markShown adjust display state.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDetail implements Serializable {
    /**
     * autoPlay starts true and playing starts false, so a fresh detail asks for playback but is
     * not yet marked as playing.
     */
    private boolean autoPlay = true;
    private BaseAdInfo bannerAd;
    private String clickUrl = "";
    private String description = "";
    private BaseAdInfo feedAd;
    /**
     * Null unless the JSON carries a non-empty group array; keys are group types in first-seen
     * order.
     */
    private LinkedHashMap<Integer, LinkedList<AdDisplayInfo>> groupedAds;
    private String imageUrl = "";
    private int interval;
    private String landingUrl = "";
    private boolean playing = false;
    private String rawJson = "";
    private int showCount;
    /**
     * Style 1 selects the image and landing URL, style 2 the video and click URL; any other value
     * makes both getters return an empty string.
     */
    private int style = 1;
    private String subtitle = "";
    private String title = "";
    private long timestamp;
    /**
     * Filled alongside groupedAds with the titles of the display entries whose size fits, in parse
     * order across all groups.
     */
    private ArrayList<String> titles;
    /**
     * Stays null when the JSON has no type array.
     */
    private List<Integer> typeList;
    private String videoUrl = "";
    private String detailId;
    private String mixId;
    private String mixName;
    private int mixType;
    private int level;
    private String text;
    private int animationType;
    private String adSourceTitle;
    private String adSourceName;
    private int adSourceStyle;
    private boolean enabled;
    private boolean active;
    private boolean valid;
    private boolean adSourceEnabled;
    private boolean adSourceShown;
    private boolean switchAvailable;
    private boolean switchOn;
    /** Whether the mix ad was preloaded; null when nothing said so. */
    private Boolean preload;
    private String templateUrl;
    private String viewName;
    private String templateData;
    private String conditions;
    private long loadTimeout;
    private int channel;

    public AdDetail(JSONObject obj, AdConfig2 adConfig) {
        // The object must not be null, since its text is captured before anything else is read.
        this.rawJson = obj.toString();
        this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 49), obj);
        this.subtitle = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 241), obj);
        this.imageUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 53), obj);
        this.videoUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 167), obj);
        this.timestamp = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 203), obj, 0);
        this.clickUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 49), obj);
        this.landingUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 12), obj);
        // appName is declared below the constructor, but field initializers run before the
        // constructor body, so this assignment replaces its empty-string default wherever the
        // field sits.
        this.appName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 1), obj);
        this.showCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 83), obj, 0);
        this.description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 182), obj);
        // The interval falls back to 5 when the key is absent, while the timestamp and show count
        // fall back to 0.
        this.interval = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 189), obj, 5);
        JSONArray array = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 160), obj);
        if (array != null) {
            this.typeList = JsonUtils.parseIntList(array);
        }
        JSONArray ads = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 153), obj);
        // Each ad object is routed by type: types 0 and 1 become the feed ad and type 2 the banner
        // ad, so when several share a slot the last one in the array wins; elements that are not
        // objects are skipped.
        if (ads != null && ads.length() > 0) {
            for (int i = 0; i < ads.length(); i++) {
                JSONObject adObj = ads.optJSONObject(i);
                if (adObj != null) {
                    BaseAdInfo adInfo = new BaseAdInfo(adObj);
                    if (adInfo.getType() == 0 || adInfo.getType() == 1) {
                        this.feedAd = adInfo;
                    } else if (adInfo.getType() == 2) {
                        this.bannerAd = adInfo;
                    } else {
                        adInfo.getType();
                    }
                    // Slide mode is set on every parsed ad, including ones whose type fills
                    // neither slot.
                    if (adConfig != null) {
                        adInfo.setSlideMode(adConfig.getShowStyle());
                    }
                }
            }
        }
        JSONArray group = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 52), obj);
        if (group != null && group.length() > 0) {
            this.groupedAds = new LinkedHashMap();
            this.titles = new ArrayList();
            for (int i2 = 0; i2 < group.length(); i2++) {
                JSONObject groupObj = group.optJSONObject(i2);
                int groupType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 88), groupObj);
                JSONArray cache = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 165), groupObj);
                // A group is stored only when it has a cache array; a group type seen twice
                // replaces the earlier list while keeping its original position in the
                // LinkedHashMap.
                LinkedList<AdDisplayInfo> value = new LinkedList();
                if (cache != null) {
                    for (int j = 0; j < cache.length(); j++) {
                        JSONObject cacheObj = cache.optJSONObject(j);
                        // Every entry goes into the group's list, but only those whose size fits
                        // contribute a title, so titles can be shorter than all group lists
                        // together.
                        AdDisplayInfo info = new AdDisplayInfo(cacheObj);
                        String title = info.getTitle();
                        if (info.isSizeFit()) {
                            this.titles.add(title);
                        }
                        value.add(info);
                        if (adConfig != null) {
                            info.setSlideMode(adConfig.getShowStyle());
                        }
                    }
                    this.groupedAds.put(Integer.valueOf(groupType), value);
                }
            }
        }
    }

    public BaseAdInfo getFeedAd() {
        return this.feedAd;
    }

    private String appName = "";

    public void setStyle(int style) {
        this.style = style;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public List<Integer> getTypeList() {
        return this.typeList;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getAppName() {
        return this.appName;
    }

    public ArrayList<String> getTitles() {
        return this.titles;
    }

    public String getDescription() {
        return this.description;
    }

    public LinkedHashMap<Integer, LinkedList<AdDisplayInfo>> getGroupedAds() {
        return this.groupedAds;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public BaseAdInfo getBannerAd() {
        return this.bannerAd;
    }

    /**
     * Sets the count to 1 instead of incrementing it, so repeated calls still give 1 and isShown()
     * turns true.
     */
    public int markShown() {
        this.showCount = 1;
        return 1;
    }

    public String getRawJson() {
        return this.rawJson;
    }

    public int getStyle() {
        return this.style;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * For example style 2 returns videoUrl, and after setStyle(3) this returns an empty string
     * rather than null.
     */
    public String getMediaUrl() {
        if (this.style == 1) {
            return this.imageUrl;
        }
        if (this.style == 2) {
            return this.videoUrl;
        }
        return "";
    }

    /**
     * Pairs with getMediaUrl: style 1 maps to the landing URL and style 2 to the click URL.
     */
    public String getActionUrl() {
        if (this.style == 1) {
            return this.landingUrl;
        }
        if (this.style == 2) {
            return this.clickUrl;
        }
        return "";
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getInterval() {
        return this.interval;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /** A mix ad counts as shown once markShown() ran or the server gave a show count. */
    public boolean isShown() {
        return this.showCount > 0;
    }

    public String getDetailId() {
        return this.detailId;
    }

    public String getMixId() {
        return this.mixId;
    }

    public String getMixName() {
        return this.mixName;
    }

    public int getMixType() {
        return this.mixType;
    }

    public int getLevel() {
        return this.level;
    }

    public String getText() {
        return this.text;
    }

    public int getAnimationType() {
        return this.animationType;
    }

    public String getAdSourceTitle() {
        return this.adSourceTitle;
    }

    public String getAdSourceName() {
        return this.adSourceName;
    }

    public int getAdSourceStyle() {
        return this.adSourceStyle;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isAdSourceEnabled() {
        return this.adSourceEnabled;
    }

    public boolean isAdSourceShown() {
        return this.adSourceShown;
    }

    public boolean isSwitchAvailable() {
        return this.switchAvailable;
    }

    public boolean isSwitchOn() {
        return this.switchOn;
    }

    /**
     * Separates never given from false: hasPreloadFlag is false for null, while isPreload treats
     * null the same as false.
     */
    public boolean hasPreloadFlag() {
        return this.preload != null;
    }

    public boolean isPreload() {
        return Boolean.TRUE.equals(this.preload);
    }

    public String getTemplateUrl() {
        return this.templateUrl;
    }

    public String getViewName() {
        return this.viewName;
    }

    public String getTemplateData() {
        return this.templateData;
    }

    public String getConditions() {
        return this.conditions;
    }

    public long getLoadTimeout() {
        return this.loadTimeout;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
