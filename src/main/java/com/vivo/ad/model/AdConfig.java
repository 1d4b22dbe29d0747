/*
 * Holds one parsed ad response together with the runtime state callers attach to it later. The
 * JSON constructor reads the flat values first, then hands each nested object or array to its own
 * model type. The parse order matters: style comes before the download info, bidInfo before
 * controlInfo, and controlInfo before the per-format ad infos, the mix info and the grouped
 * display entries, because each of these reads it or its show style. After parsing, callers move
 * the instance along through setters (ready, exposed, completed, timing and index values). Getters
 * derived from the control info fall back to 0, null or an empty string when it is absent.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ad.data.MaterialInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.state.AppStateManager;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import strings.guard.runtime.codec.decode.StringDecoder;
import strings.guard.runtime.codec.decode.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so every non-transient field type held here must itself be serializable
 * for an instance to be written out.
 */
public class AdConfig implements Serializable {

   /**
    * startTime and endTime are filled only through their setters; both constructors leave them at
    * 0.
    */
   private long startTime;
   private long endTime;
   /**
    * Assigned at the end of JSON parsing from style 2, 3, 4, 5 or 9; any other style leaves it
    * null unless setFormatType is called.
    */
   private String formatType;
   private String title;
   private int platform;
   private String appName;
   private int showType;
   private int style;
   private int adType;
   private String subtitle;

   private int sceneType;

   /**
    * A missing or empty parsed value is replaced by a fixed decoded default in the JSON
    * constructor.
    */
   private String slotId;

   private String adId;

   private String advertiser;
   private AppAdInfo downloadInfo;

   private String imageUrl;

   private String clickUrl;

   private int adCount;

   private AdExtraInfo imageInfo;

   private VideoInfo videoInfo;

   private int weight;

   /**
    * Read as a long but returned by getTtl as an int.
    */
   private long ttl;

   private int ecpm;

   private String appVersion;

   private String originId;

   private int clickType;

   private LandingInfo landingInfo;

   private String reportId;

   private AdTarget dislikeInfo;

   private int maxShowCount;

    public AdTarget getDislikeInfo() {
        return dislikeInfo;
    }

    /**
     * True only when the image info exists, its URL list is non-empty and its first URL is
     * non-empty; later URLs are not checked, so ["", "a"] gives false while ["a", ""] gives true.
     * The cast requires the list to hold Strings.
     */
    public boolean hasMaterialUrls() {
        return getImageInfo() != null && getImageInfo().getUrls() != null && getImageInfo().getUrls().size() > 0 && !TextUtils.isEmpty((String) getImageInfo().getUrls().get(0));
    }

    /**
     * Lazily creates a default interstitial info of type 3 with a fresh SlideConfig when parsing
     * stored none with show limit 3. The created object is kept in the field, so later calls
     * return the same instance and edits to it persist.
     */
    public BaseAdInfo getInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new BaseAdInfo();
            interstitialAd.setType(3);
            interstitialAd.setSlideConfig(new SlideConfig());
        }
        return interstitialAd;
    }

    /**
     * index and pageIndex start at -1 in both constructors; only setIndex and setPageIndex change
     * them.
     */
    private int index = -1;

    private int pageIndex = -1;

    /**
     * True only for adFormat 1; an instance from the no-arg constructor has adFormat 0 and reports
     * false.
     */
    public boolean isFullScreen() {
        return adFormat == 1;
    }

    /**
     * Null when the response had no materials array; empty when the array held no object entries.
     * The stored list itself is returned, so changes by a caller affect this instance.
     */
    public ArrayList<AdNode> getMaterials() {
        return materials;
    }

    /**
     * Null unless the grouped display array was present and non-empty; then it holds, in parse
     * order, the titles of the fitting display entries from all groups.
     */
    public ArrayList<String> getPendingUrls() {
        return pendingUrls;
    }

    public boolean isValid() {
        return valid;
    }

    private int renderType;

    /**
     * Starts as a fresh CacheConfig, so getCacheKey has a source before any setCacheInfo call.
     */
    private CacheConfig cacheInfo = new CacheConfig();

    /**
     * 3 in both constructors: here for the no-arg path, and as the explicit fallback passed when
     * parsing the retry count.
     */
    private int retryCount = 3;

    private int timeout;

    /**
     * Forced to 10800 after parsing when the value read is 0 or negative.
     */
    private long cacheDuration;

    private int ids[];

    private WeightedValue jumpInfo;

    /**
     * Source of most derived getters below; each returns 0, null or false when this is null.
     */
    private AdConfig2 controlInfo;

    private BaseAdInfo bannerAd;

    private BaseAdInfo feedAd;

    private BaseAdInfo splashAd;

    private AdStatus reportInfo;

    private AdAction appInfo;

    private AdDetail mixInfo;

    private TitledLink extraInfo;

    private ArrayList<AdNode> materials;

    private ArrayList<String> pendingUrls;

    private AdRequestMeta shareInfo;

    private List<RankedItem> trackList;

    private String subId;

    private boolean preloaded;

    private long validTime;

    private long dataSize = 0;

    private boolean valid = false;

    private int adFormat;

    private BaseAdInfo interstitialAd;

    /**
     * Keyed by each group's size value, iterated in order of first appearance.
     */
    private LinkedHashMap<Integer, LinkedList<AdDisplayInfo>> groupedAds;

    private AppInfo bidInfo;

    private long lastRequestTime = 0;

    private BaseAdInfo rewardAd;

    private String reportUrl;

    /**
     * Starts at 1 and changes only through refreshLoadStrategy.
     */
    private int loadStrategy = 1;

    private boolean autoPlay = false;

    /**
     * Stamped with the wall clock at the end of JSON parsing; stays 0 for the no-arg constructor.
     */
    private long loadStartTime;

    private boolean ready = false;

    private boolean completed = false;

    private boolean exposed = false;

    /**
     * Builds an instance without parsing: nested infos, trackList and formatType stay null, and
     * renderType stays 0 rather than the parsed fallback of 1.
     */
    public AdConfig() {
    }

    /**
     * Reads every value by decoded key. Scalar reads for timeout, clickType, weight, ttl, ecpm,
     * retryCount and renderType pass an explicit fallback (0, 3 or 1). Nested objects and arrays
     * are built only when present, so their fields otherwise stay null, except trackList, which is
     * always created.
     */
    public AdConfig(JSONObject jsonObject) {

        title = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 214), jsonObject);
        platform = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 165), jsonObject);
        appName = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 130), jsonObject);
        style = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 1), jsonObject);
        adType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 77), jsonObject);
        sceneType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 239), jsonObject);
        maxShowCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 217), jsonObject);

        adId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 190), jsonObject);

        advertiser = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 71), jsonObject);

        imageUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 50), jsonObject);

        adCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 39), jsonObject);

        timeout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 13), jsonObject, 0);

        originId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 234), jsonObject);

        clickType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 158), jsonObject, 0);

        subId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 119), jsonObject);

        weight = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 137), jsonObject, 0);

        ttl = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 7), jsonObject, 0L);

        ecpm = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 220), jsonObject, 0);

        clickUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 236), jsonObject);

        slotId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 244), jsonObject);

        // An empty or missing slot id is replaced by a fixed decoded value rather than kept.
        if (TextUtils.isEmpty(slotId)) {
            slotId = ByteDecoder.decode(new byte[]{}, 99);
        }

        appVersion = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 223), jsonObject);

        reportId = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 163), jsonObject);
        retryCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 59), jsonObject, 3);
        cacheDuration = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 90), jsonObject);
        // Logs the parsed retry count at error level on every JSON parse.
        VADLog.e(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 70) + retryCount);

        renderType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 96), jsonObject, 1);

        adFormat = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 117), jsonObject);

        // Each nested object below is built only when its key yields an object; otherwise the
        // matching field keeps null.
        JSONObject appJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 176), jsonObject);
        if (appJSONObject != null) {
            appInfo = new AdAction(appJSONObject);
        }

        JSONObject landingJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 173), jsonObject);
        if (landingJSONObject != null) {
            landingInfo = new LandingInfo(landingJSONObject);
        }

        JSONObject videoJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 219), jsonObject);
        if (videoJSONObject != null) {
            videoInfo = new VideoInfo(videoJSONObject);
        }

        JSONObject imageJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 168), jsonObject);
        if (imageJSONObject != null) {
            imageInfo = new AdExtraInfo(imageJSONObject);
        }

        JSONObject downloadJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 138), jsonObject);
        if (downloadJSONObject != null) {
            // Passes style, which must already be parsed above.
            downloadInfo = new AppAdInfo(downloadJSONObject, style);
        }

        JSONObject shareJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 135), jsonObject);
        if (shareJSONObject != null) {
            shareInfo = new AdRequestMeta(shareJSONObject);
        }

        // Created before the array is read, so a parsed instance's getTrackList returns a list
        // even when the key is missing.
        trackList = new ArrayList<>();

        JSONArray eventTrack = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 194), jsonObject);
        if (eventTrack != null) {
            for (int i = 0; i < eventTrack.length(); i++) {
                // Each entry is parsed in its own try, so a non-object or failing entry is printed
                // and skipped while the rest still load; three entries with a bad second one yield
                // a list of two.
                try {
                    trackList.add(new RankedItem(eventTrack.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray materials = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 203), jsonObject);

        if (materials != null) {
            this.materials = new ArrayList<>();
            for (int i = 0; i < materials.length(); i++) {
                // optJSONObject gives null for non-object entries, which are skipped instead of
                // aborting the loop.
                JSONObject material = materials.optJSONObject(i);
                if (material != null) {
                    this.materials.add(new AdNode(material));
                }
            }
        }

        // Parsed before controlInfo because whether it exists is passed into the control info's
        // constructor.
        JSONObject bidObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 229), jsonObject);
        if (bidObject != null) {
            bidInfo = new AppInfo(bidObject);
        }

        // Must run after bidInfo and before the base ad infos, mix info and display entries below,
        // which read it. applyCacheConfig is then called with the already parsed style.
        JSONObject controlJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 56), jsonObject);
        if (controlJSONObject != null) {
            controlInfo = new AdConfig2(controlJSONObject, style, bidInfo != null);
            controlInfo.applyCacheConfig(style);
        }

        loadStartTime = System.currentTimeMillis();

        if (cacheDuration <= 0) {
            cacheDuration = 10800;
        }

        JSONArray idJSONArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 98), jsonObject);
        // ids stays null for a missing or empty array; non-numeric entries become 0 through
        // optInt, so [3, "x", 5] gives {3, 0, 5}.
        if (idJSONArray != null && idJSONArray.length() > 0) {
            ids = new int[idJSONArray.length()];
            for (int i = 0; i < idJSONArray.length(); i++) {
                ids[i] = idJSONArray.optInt(i);
            }
        }

        JSONObject jumpJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 191), jsonObject);
        if (jumpJSONObject != null) {

            jumpInfo = new WeightedValue(jumpJSONObject);
        }
        JSONArray infoJSONArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 114), jsonObject);
        if (infoJSONArray != null && infoJSONArray.length() > 0) {

            for (int i = 0; i < infoJSONArray.length(); i++) {
                JSONObject baseJSONObject = infoJSONArray.optJSONObject(i);
                if (baseJSONObject != null) {

                    BaseAdInfo baseAdInfo = new BaseAdInfo(baseJSONObject);
                    // Dispatches on show limit: 0 or 1 to banner, 2 feed, 3 interstitial, 4
                    // splash, 5 reward. Other values are stored nowhere, and a later entry with
                    // the same limit replaces an earlier one, so the last one wins.
                    if (baseAdInfo.getShowLimit() == 0 || baseAdInfo.getShowLimit() == 1) {

                        bannerAd = baseAdInfo;
                    } else if (baseAdInfo.getShowLimit() == 2) {

                        feedAd = baseAdInfo;
                    } else if (baseAdInfo.getShowLimit() == 3) {

                        interstitialAd = baseAdInfo;
                    } else if (baseAdInfo.getShowLimit() == 4) {

                        splashAd = baseAdInfo;
                    } else if (baseAdInfo.getShowLimit() == 5) {

                        rewardAd = baseAdInfo;
                    }

                    // Runs for every object entry, including those whose show limit matched no
                    // field.
                    if (controlInfo != null) {
                        baseAdInfo.setSlideMode(controlInfo.getShowStyle());
                    }
                }
            }
        }

        JSONObject reportJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 151), jsonObject);
        if (reportJSONObject != null) {

            reportInfo = new AdStatus(reportJSONObject);
        }

        JSONObject dislikeJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 29), jsonObject);
        if (dislikeJSONObject != null) {

            dislikeInfo = new AdTarget(dislikeJSONObject);
        }

        JSONObject mixJSONObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 44), jsonObject);
        if (mixJSONObject != null) {

            // Receives controlInfo, which is still null here when the response had no control
            // object.
            mixInfo = new AdDetail(mixJSONObject, controlInfo);
        }

        JSONObject extraJSONObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 115), jsonObject);
        if (extraJSONObject != null) {

            extraInfo = new TitledLink(extraJSONObject);
        }

        JSONArray expressJSONArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 194), jsonObject);
        // Groups display entries by each element's size value; groupedAds and pendingUrls are
        // created only for a non-empty array, so both stay null otherwise.
        if (expressJSONArray != null && expressJSONArray.length() > 0) {

            groupedAds = new LinkedHashMap<>();
            pendingUrls = new ArrayList<>();
            for (int i = 0; i < expressJSONArray.length(); i++) {

                JSONObject expressJSONObject = expressJSONArray.optJSONObject(i);
                int size = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 219), expressJSONObject);
                JSONArray slotList = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 154), expressJSONObject);

                LinkedList<AdDisplayInfo> adSlotInfos = new LinkedList<>();
                if (slotList != null) {

                    for (int j = 0; j < slotList.length(); j++) {

                        JSONObject slotJSONObject = slotList.optJSONObject(j);
                        AdDisplayInfo adDisplayInfo = new AdDisplayInfo(slotJSONObject);
                        String url = adDisplayInfo.getTitle();
                        // Only entries that report a fitting size add their title to pendingUrls;
                        // every entry, fitting or not, still joins its group.
                        if (adDisplayInfo.isSizeFit()) {
                            pendingUrls.add(url);
                        }

                        adSlotInfos.add(adDisplayInfo);
                        if (controlInfo != null) {
                            adDisplayInfo.setSlideMode(controlInfo.getShowStyle());
                        }
                    }
                    // A group whose slot list is missing is not stored. A repeated size replaces
                    // the earlier list, and LinkedHashMap keeps the key at its first insertion
                    // position, so iteration order follows first appearance.
                    groupedAds.put(size, adSlotInfos);
                }
            }
        }

        // Styles 2 and 9 make the same decode call with the same arguments, so they share one
        // value; every other style leaves formatType null.
        if (style == 3) {
            formatType = StringDecoder.decode(new byte[]{}, 183);
        } else if (style == 4) {
            formatType = StringDecoder.decode(new byte[]{}, 145);
        } else if (style == 5) {
            formatType = StringDecoder.decode(new byte[]{}, 54);
        } else if (style == 9) {
            formatType = ByteDecoder.decode(new byte[]{}, 220);
        } else if (style == 2) {
            formatType = ByteDecoder.decode(new byte[]{}, 220);
        }
    }

    /**
     * Compares sceneType only; the default 0 of an unparsed instance gives false.
     */
    public boolean isInfoFlow() {
        return sceneType == 20;
    }

    public BaseAdInfo getRewardAd() {
        return rewardAd;
    }

    public boolean isRewardVideo() {
        return adType == 8;
    }

    /**
     * Reads the switch of the ConfigManager singleton, so every instance returns the same result.
     */
    public boolean isAdEnabled() {
        return ConfigManager.getInstance().isEnabled();
    }

    /**
     * Depends on the control info's auto-play flag, not on this object's autoPlay field set
     * through setAutoPlay; false without control info.
     */
    public boolean isPreloadEnabled() {
        return controlInfo != null && controlInfo.isAutoPlay();
    }

    public AdAction getAppInfo() {
        return appInfo;
    }

    public boolean isExposed() {
        return exposed;
    }

    public AdStatus getReportInfo() {
        return reportInfo;
    }

    /**
     * adType 11 also counts in isAppAd, so every native template ad is an app ad too.
     */
    public boolean isNativeTemplate() {
        return adType == 11;
    }

    public LinkedHashMap<Integer, LinkedList<AdDisplayInfo>> getGroupedAds() {
        return groupedAds;
    }

    public boolean isAppAd() {
        return adType == 1 || adType == 10 || adType == 11;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Replaces loadStrategy with the app state of the download info's package, but only when the
     * control info has bidding enabled or the SystemUtils device check returns false, and only if
     * a download info exists; otherwise the previous value, 1 by default, is kept.
     */
    public void refreshLoadStrategy() {

        if ((controlInfo != null && controlInfo.isBidEnabled())
                || !SystemUtils.isVivoPhone()) {
            if (downloadInfo != null) {
                this.loadStrategy = AppStateManager.getInstance().getState(downloadInfo.getPackageName());
            }
        }
    }

    /**
     * Returns the control info's close delay, or 0 without control info, so callers cannot tell an
     * absent config from a zero delay.
     */
    public int getVideoDuration() {
        if (getControlInfo() != null) {
            return getControlInfo().getCloseDelay();
        }
        return 0;
    }

    /**
     * Returns the control info's slot type, or 0 when there is no control info.
     */
    public int getControlCount() {
        return controlInfo != null ? controlInfo.getSlotType() : 0;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getAdId() {
        return adId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSceneType() {
        return sceneType;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public BaseAdInfo getSplashAd() {
        return splashAd;
    }

    public AppAdInfo getDownloadInfo() {
        return downloadInfo;
    }

    public LandingInfo getLandingInfo() {
        return landingInfo;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Narrows the stored long to int; values above Integer.MAX_VALUE wrap, so 2147483648 becomes
     * -2147483648.
     */
    public int getTtl() {
        return (int) ttl;
    }

    /**
     * Returns the control info's max ad count, or 0 when there is no control info.
     */
    public int getCloseTime() {
        if (getControlInfo() != null) {
            return getControlInfo().getMaxAdCount();
        }
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public CacheConfig getCacheInfo() {
        return cacheInfo;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setBidInfo(AppInfo bidInfo) {
        this.bidInfo = bidInfo;
    }

    /**
     * Accepts null, after which getCacheKey returns an empty string.
     */
    public void setCacheInfo(CacheConfig cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    /**
     * Replacing the control info after parsing does not update the slide modes, mix info or cache
     * config already derived from the old one.
     */
    public void setControlInfo(AdConfig2 controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setImageInfo(AdExtraInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMaterials(ArrayList<AdNode> materials) {
        this.materials = materials;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BaseAdInfo getBannerAd() {
        return bannerAd;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getClickType() {
        return clickType;
    }

    public AdConfig2 getControlInfo() {
        return controlInfo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLastRequestTime(long l) {
        this.lastRequestTime = l;
    }

    public void setReportUrl(String url) {
        this.reportUrl = url;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Empty string rather than null when cacheInfo has been set to null.
     */
    public String getCacheKey() {
        return cacheInfo != null ? cacheInfo.getKey() : "";
    }

    public long getValidTime() {
        return validTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public BaseAdInfo getFeedAd() {
        return feedAd;
    }

    public String getAppName() {
        return appName;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    /**
     * Two-level lookup: null when either the control info or its interaction config is missing.
     */
    public AdBodyConfig getBodyConfig() {
        if (controlInfo != null && controlInfo.getInteractionConfig() != null) {
            return controlInfo.getInteractionConfig().getBody();
        }
        return null;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Writes through to the control info's interaction config; with either one missing the call
     * does nothing, and getViewType keeps returning 0.
     */
    public void setViewType(int viewType) {
        if (controlInfo != null) {
            AdContent interactionConfig = controlInfo.getInteractionConfig();
            if (interactionConfig != null) {
                interactionConfig.setType(viewType);
            }
        }
    }


    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getViewType() {
        if (controlInfo != null && controlInfo.getInteractionConfig() != null) {
            return controlInfo.getInteractionConfig().getType();
        }

        return 0;
    }

    public AdExtraInfo getImageInfo() {
        return imageInfo;
    }


    public AdRequestMeta getShareInfo() {
        return shareInfo;
    }

    public TitledLink getExtraInfo() {
        return extraInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Non-null for a parsed instance; null for one built by the no-arg constructor.
     */
    public List<RankedItem> getTrackList() {
        return trackList;
    }


    /**
     * Returns the stored array itself, so writes into it change this instance.
     */
    public int[] getIds() {
        return ids;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFormatType() {
        return formatType;
    }

    public String getOriginId() {
        return originId;
    }

    public int getAdType() {
        return adType;
    }

    public int getLoadStrategy() {
        return loadStrategy;
    }

    public String getReportId() {
        return reportId;
    }


    public AdDetail getMixInfo() {
        return mixInfo;
    }

    public int getStyle() {
        return style;
    }

    public int getPlatform() {
        return platform;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getRenderType() {
        return renderType;
    }

    /**
     * Returns the same adId as getAdId.
     */
    public String getAdIdentifier() {
        return adId;
    }

    public int getEcpm() {
        return ecpm;
    }

    public AppInfo getBidInfo() {
        return bidInfo;
    }

    public int getShowType() {
        return showType;
    }

    public int getAdCount() {
        return adCount;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getSubId() {
        return subId;
    }

    /**
     * Includes 5 and 6, so every ad that isExpressType accepts is also a native video.
     */
    public boolean isNativeVideo() {
        return adType == 2 || adType == 5 || adType == 6 || adType == 12;
    }

    /**
     * Delegates the choice to AdUtils.pickTemplate with this ad and the control info's template
     * map, or null without control info. When a model is found, its toString is logged at debug
     * level.
     */
    public AdLayoutParams getSelectedAdModel() {
        AdLayoutParams model = AdUtils.pickTemplate(this, controlInfo != null ? controlInfo.getTemplateMap() : null);
        if (model != null) {
            String info = model.toString();
            VADLog.d(StringDecoder.decode(new byte[]{}, 65), info);
        }
        return model;
    }

    public boolean isInterstitial() {
        return adType == 9;
    }

    /**
     * Null without control info; otherwise whatever the control info holds as splash parameters.
     */
    public AdLayoutParams getStrategy() {
        return controlInfo != null ? controlInfo.getSplashParams() : null;
    }
    public boolean isReady() {
        return ready;
    }

    public WeightedValue getJumpInfo() {
        return jumpInfo;
    }

    /**
     * True only when a landing info exists and its type is 1.
     */
    public boolean isDeepLink() {
        return landingInfo != null && landingInfo.getType() == 1;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }
    /**
     * Reports only the value set by setAutoPlay; parsing never sets it.
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isExpressType() {
        return adType == 5 || adType == 6;
    }

    @Override
    public String toString() {
        // Joins a decoded label before each field; nested objects appear through their own
        // toString, and timing, state flags and the per-format infos are left out.
        return ByteDecoder.decode(new byte[]{}, 46) + title + '\'' +
                ByteDecoder.decode(new byte[]{}, 141) + platform +
                StringDecoder.decode(new byte[]{}, 114) + appName + '\'' +
                ByteDecoder.decode(new byte[]{}, 184) + style +
                StringDecoder.decode(new byte[]{}, 234) + adType +
                StringDecoder.decode(new byte[]{}, 88) + sceneType +
                StringDecoder.decode(new byte[]{}, 128) + maxShowCount +
                StringDecoder.decode(new byte[]{}, 132) + adId + '\'' +
                ByteDecoder.decode(new byte[]{}, 218) + advertiser + '\'' +
                StringDecoder.decode(new byte[]{}, 166) + imageUrl + '\'' +
                ByteDecoder.decode(new byte[]{}, 133) + bidInfo +
                ByteDecoder.decode(new byte[]{}, 41) + adCount +
                ByteDecoder.decode(new byte[]{}, 88) + landingInfo +
                StringDecoder.decode(new byte[]{}, 53) + downloadInfo +
                ByteDecoder.decode(new byte[]{}, 180) + dataSize +
                StringDecoder.decode(new byte[]{}, 157) + cacheInfo +
                ByteDecoder.decode(new byte[]{}, 72) + retryCount +
                StringDecoder.decode(new byte[]{}, 201) + timeout +
                StringDecoder.decode(new byte[]{}, 163) + cacheDuration +
                StringDecoder.decode(new byte[]{}, 215) + ids +
                ByteDecoder.decode(new byte[]{}, 8) + weight +
                ByteDecoder.decode(new byte[]{}, 37) + ecpm +
                StringDecoder.decode(new byte[]{}, 150) + mixInfo +
                '}';
    }

    /** The view config of the ad: its body config. */
    public AdBodyConfig getViewConfig() {
        return getBodyConfig();
    }

    /** The material URLs the loader waits for: the image info's URLs (as hasMaterialUrls() reads them). */
    public MaterialInfo getMaterialInfo() {
        // Builds a new MaterialInfo on each call from the image info's current URL list, so two
        // calls return different objects; null without image info.
        return imageInfo != null ? new MaterialInfo(imageInfo.getUrls()) : null;
    }

    /** The ad's delivery plan: the timing of its control info. */
    public AdPlan getAdPlan() {
        // Null when either the control info or its material info is missing; otherwise a new
        // AdPlan on each call.
        return controlInfo != null && controlInfo.getMaterialInfo() != null ? new AdPlan(controlInfo.getMaterialInfo()) : null;
    }

    /**
     * Null without control info.
     */
    public String getAppId() {
        return controlInfo != null ? controlInfo.getAppId() : null;
    }

    /**
     * 0 without control info.
     */
    public int getTemplateType() {
        return controlInfo != null ? controlInfo.getTemplateType() : 0;
    }

    /**
     * 0 without control info.
     */
    public int getPlayDuration() {
        return controlInfo != null ? controlInfo.getPlayDuration() : 0;
    }

    /** A video ad is one of click type 54, as SmallCardAd reports it. */
    public boolean isVideoAd() {
        return clickType == 54;
    }

    // Read by the report and view code. No key of the server's JSON fills them; AdRequestTask binds the
    // request id, AppInfoView sets the action type.

    private String positionId;

    /**
     * requestId and actionType are the only fields from here down with setters; the others keep
     * their Java defaults (null, 0 or false) after either constructor.
     */
    private String requestId;

    private String token;

    private String appTitle;

    private String adTag;

    private String sourceAppend;

    private String source;

    private String materialIds;

    private String materialId;

    private String sequenceId;

    private String mediaId;

    private String sourceId;

    private String reportSource;

    private String reportType;

    private String triggerAction;

    private String pushId;

    private String unifiedRequestId;

    private String winPrice;

    private String floorPrice;

    private int dspId;

    private int installMode;

    private int playPosition;

    private int skipMode;

    private int trackIndex;

    private int vip;

    private int contentType;

    private int feedsSceneType;

    private int feedsViewType;

    private int wallpaperType;

    private int wallpaperContent;

    private int subType;

    private int buttonStyle;

    private int interactionType;

    private int requestSource;

    private int loadType;

    private int sampleType;

    private int showCount;

    private int actionType;

    private long showTime;

    private long refreshStartTime;

    private boolean refreshing;

    private boolean firstRequest;

    private boolean strategyEncrypted;

    private boolean thirdPartyAd;

    private boolean bidAd;

    private boolean appStatus;

    private AdExtInfo extInfo;

    private NamedValue extraValue;

    private NamedValue playInfo;

    private BaseAdInfo templateAdInfo;

    private BaseAdInfo primaryAdInfo;

    private BaseAdInfo secondaryAdInfo;

    private BaseAdInfo baseAdInfo;

    public String getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAdTag() {
        return adTag;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    public String getSource() {
        return source;
    }

    public String getMaterialIds() {
        return materialIds;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getReportSource() {
        return reportSource;
    }

    public String getReportType() {
        return reportType;
    }

    public String getTriggerAction() {
        return triggerAction;
    }

    public String getPushId() {
        return pushId;
    }

    public String getUnifiedRequestId() {
        return unifiedRequestId;
    }

    public String getWinPrice() {
        return winPrice;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public int getDspId() {
        return dspId;
    }

    public int getInstallMode() {
        return installMode;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getSkipMode() {
        return skipMode;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getVip() {
        return vip;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFeedsSceneType() {
        return feedsSceneType;
    }

    public int getFeedsViewType() {
        return feedsViewType;
    }

    public int getWallpaperType() {
        return wallpaperType;
    }

    public int getWallpaperContent() {
        return wallpaperContent;
    }

    public int getSubType() {
        return subType;
    }

    public int getButtonStyle() {
        return buttonStyle;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getSampleType() {
        return sampleType;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getRefreshStartTime() {
        return refreshStartTime;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public boolean isStrategyEncrypted() {
        return strategyEncrypted;
    }

    public boolean isThirdPartyAd() {
        return thirdPartyAd;
    }

    public boolean isBidAd() {
        return bidAd;
    }

    public boolean hasAppStatus() {
        return appStatus;
    }

    public AdExtInfo getExtInfo() {
        return extInfo;
    }

    /**
     * Returns the parsed videoInfo typed as AdVideo, so it is null exactly when getVideoInfo is
     * null.
     */
    public AdVideo getAdVideo() {
        return videoInfo;
    }

    public NamedValue getExtraValue() {
        return extraValue;
    }

    public NamedValue getPlayInfo() {
        return playInfo;
    }

    public BaseAdInfo getTemplateAdInfo() {
        return templateAdInfo;
    }

    public BaseAdInfo getPrimaryAdInfo() {
        return primaryAdInfo;
    }

    public BaseAdInfo getSecondaryAdInfo() {
        return secondaryAdInfo;
    }

    public BaseAdInfo getBaseAdInfo() {
        return baseAdInfo;
    }
}
