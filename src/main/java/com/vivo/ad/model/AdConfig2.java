/*
 * Turns one JSON object of ad-slot configuration into a serializable holder whose values are read
 * back through getters. All parsing happens in the constructor. It reads scalar values with
 * per-field defaults, builds lists and maps of nested sub-configs, and picks some defaults from
 * the constructor's adType argument, the isNewSplashClickArea flag and the parsed adMode. Building
 * an instance also writes parsed values into shared singletons (ConfigManager,
 * DownloadRecordManager) and starts a CacheFileUtils prefetch, so construction changes
 * process-wide state. applyCacheConfig forwards two more values to ConfigManager by ad type, and
 * many getters turn stored ints into booleans by comparing them with 1, 0 or 2.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.CacheFileUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codec.strings.decode.core.impl.StringDecoder;
import codec.strings.decode.core.impl.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 implements Serializable {
    /**
     * Assigned only when the matching nested JSON object exists; otherwise it stays null and
     * getCheckConfig returns null.
     */
    private ActionInfo checkConfig;
    /**
     * Stays null unless the source array exists and has at least one element, so callers must
     * check for null as well as empty.
     */
    private List<AppInfo2> nativeAdList;
    private AdLayoutParams splashParams;
    /**
     * Keyed by the int type read from each style entry; null when the style array is missing or
     * empty.
     */
    private HashMap<Integer, AdLayoutParams> templateMap;
    private int slotType;
    private int displayStyle;
    private int adType;
    private int autoPlay;
    private int countdownSeconds;
    private int adMode;
    private int templateType;
    private int bannerTimeout;
    private int category;
    private String appId;
    private int lockTime;
    private int maxAdCount;
    private int price;
    private int version;
    private int style;
    private int widthRatio;
    private int height;
    private int showStyle;
    private int bannerCount;
    private int maxCount;
    private int maxShowTimes;
    private int maxTimes;
    private int adSwitch;
    private int flowType;
    private int preloadCount;
    /**
     * Parsed from a JSON string value rather than a nested object, and left null when that string
     * is empty or absent; getSourceTag handles the null case.
     */
    private Map<String, Object> sourceParams;
    /**
     * Never null once the constructor finishes; an empty map replaces a missing or unparsable
     * extras string.
     */
    private Map<String, Object> extras;
    private int repeatFlag;
    private int pageCount;
    private int threshold;
    private int bufferTime;
    private int bidFlag;
    private long cacheDuration;
    private int reportInterval;
    private int networkTimeout;
    private int pageLimit;
    private int cacheTimeout;
    private int muteFlag;
    private int skipPosition;
    private int playTime;
    private int rewardAmount;
    private int maxRecords;
    private int imageCount;
    /**
     * Holds whatever AdRange.parseList returns for the array, which may be absent from the data.
     */
    private List<AdRange> creativeList;
    private String title;
    private int downloadFlag;
    private String description;
    private int showCount;
    private int refreshCount;
    private int priority;
    private int mediaFlag;
    private int displayCount;
    private int lockFlag;
    private int cacheWindow;
    /**
     * Created unconditionally, so it is non-null even with no source array. An entry with a
     * repeated show type replaces the earlier one.
     */
    private HashMap<Integer, AdMaterialInfo> materialMap;
    private String packageName;
    private int minInterval;
    private int maxLoadCount;
    private int linkType;
    private int retryCount;
    /**
     * Keyed by each AdSize2's width, not by position; null when the source array is absent.
     */
    private HashMap<Integer, AdSize2> materials;
    /**
     * Non-null after construction. When the source array is missing or empty it holds exactly one
     * default entry (source 10, priority 6).
     */
    private List<AdMaterial> materialList;
    private int refreshInterval;
    private AdTiming materialInfo;
    /**
     * Boxed so it can represent "absent"; getErrorCode returns it as is, so callers must
     * null-check before unboxing.
     */
    private Integer optionalValue;
    private List<AdPolicy> trackingList;
    private int cacheFlag;
    private int waitTime;
    private int previewFlag;
    private int closeTime;
    private int splashDelay;
    private int slotCount;
    private int playDuration;
    private String webUrl;
    private int loadTimeout;
    private int requestCount;
    private int insertIndex;
    private int pollInterval;
    private int brandType;
    private int clickableFlag;
    private int maxCacheSize;
    private AdSwitches bannerInfo;
    private AdCaption downloadConfig;
    private FrameLimits videoConfig;
    private AdContent interactionConfig;
    private AdDataBundle extraConfig;
    private int closeButtonFlag;
    private int timeoutMs;
    /**
     * No statement in the constructor assigns these six ActionInfo fields, so their getters return
     * null.
     */
    private ActionInfo inventoryInfo;
    private ActionInfo delayConfig;
    private ActionInfo displayInfo;
    private ActionInfo mediaInfo;
    private ActionInfo networkInfo;
    private ActionInfo parseConfig;
    /**
     * Like the six fields above, the fields from here to downloadInfo are never assigned in this
     * class, so they keep Java defaults: null, 0 or 0.0f.
     */
    private PreloadConfig preloadConfig;
    private int cloudSwSpace;
    private int intervalTime;
    private int imgTrack;
    private int jumpPosition;
    private float jumpRatio;
    private long showDuration;
    private int downloadInfo;

    /**
     * The adType parameter shadows the adType field. Branches below that test adType use the
     * caller's value, while the field is filled from the JSON. Parse order matters in one place:
     * adMode must be read before countdownSeconds and bannerTimeout, because it selects their keys
     * and defaults.
     */
    public AdConfig2(JSONObject data, int adType, boolean isNewSplashClickArea) {
        // region 解析所有字段
        this.autoPlay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 209), data, 0);
        this.slotType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 63), data, 0);
        this.adSwitch = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 119), data, 0);
        this.adType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 100), data, 0);
        // The default of 2 applies whenever the key is missing, so getVersion never reports 0 for
        // absent data.
        this.version = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 135), data, 2);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 114), data, 0);
        this.category = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 152), data, 0);
        this.pageLimit = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 102), data, 15);
        this.maxRecords = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 252), data, 15);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 181), data, 0);
        JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 130), data, 0);
        JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 88), data, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 81), data, 300000);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 120), data, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 149), data, 0);
        JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 147), data, 0);
        this.pageCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 91), data, 1);
        this.threshold = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 243), data, 80);
        this.bufferTime = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 162), data, 5);
        this.reportInterval = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 118), data, 0);
        this.repeatFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 37), data, 1);
        this.cacheTimeout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 163), data, 180);
        this.refreshInterval = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 187), data, 60);
        this.linkType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 56), data, 0);
        this.style = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 65), data, 0);
        this.displayStyle = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 43), data, 0);
        this.price = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 193), data, 0);
        this.brandType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 186), data, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 13), data, 0);
        this.lockFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 229), data, 0);

        // Each element becomes an AdMaterial built from a source int, a download URL and a
        // priority.
        final JSONArray materialArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 157), data);
        materialList = new ArrayList<>();
        // A missing or zero-length array falls through to the else branch, which guarantees
        // materialList holds at least one entry.
        if (materialArray != null && materialArray.length() > 0) {
            for (int i = 0; i < materialArray.length(); i++) {
                try {
                    final JSONObject json = materialArray.getJSONObject(i);
                    // The defaults 10 for source and 6 for priority match the fallback entry built
                    // in the else branch.
                    final int source = json.optInt(ByteDecoder.decode(new byte[]{87, 67, 112, 68, 74, 69, 77, 109, 86, 68, 49, 84, 78, 72, 89, 84, 101, 120, 112, 115, 66, 87, 111, 89, 10}, 44), 10);
                    final int priority = json.optInt(StringDecoder.decode(new byte[]{-111, -27, -118, -8, -99, -34, -65, -45, -65, -35, -68, -33, -76, -14, -109, -6, -106, -59, -96, -61, -126, -11, -108, -26, -126}, 226), 6);
                    // optString's second argument is returned when the key is absent, so every
                    // material gets a non-empty URL string.
                    final String downloadUrl = json.optString(ByteDecoder.decode(new byte[]{}, 81), ByteDecoder.decode(new byte[]{48, 70, 76, 114, 68, 111, 107, 121, 49, 70, 106, 82, 79, 75, 111, 69, 54, 49, 102, 98, 80, 74, 99, 99, 43, 88, 72, 75, 73, 113, 119, 98, 47, 107, 68, 88, 77, 112, 99, 66, 53, 71, 55, 102, 10}, 55));
                    final AdMaterial material = new AdMaterial(source, downloadUrl, priority);
                    materialList.add(material);
                } catch (JSONException e) {
                }
            }
        } else {
            // The fallback entry uses the same defaults as a parsed element with no keys: source
            // 10, priority 6.
            AdMaterial material = new AdMaterial(10, StringDecoder.decode(new byte[]{}, 78), 6);
            materialList.add(material);
        }

        // 默认值随广告类型变化
        int defShow = 511;
        if (adType == 2) {
            defShow = 383;
        } else if ((((adType == 4) && isNewSplashClickArea)) || adType == 9) {
            defShow = 447;
        }
        this.adMode = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 176), data, 0);
        this.templateType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 52), data, defShow);
        // adMode 1 reads countdownSeconds and bannerTimeout from one pair of keys with defaults 15
        // and 10. Any other mode reads a different pair with defaults 30 and 12.
        if (adMode == 1) {
            this.countdownSeconds = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 3), data, 15);
            this.bannerTimeout = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 117), data, 10);
        } else {
            this.countdownSeconds = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 83), data, 30);
            this.bannerTimeout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 180), data, 12);
        }
        this.imageCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 106), data, 3);
        this.appId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 75), data);
        // Read as a long, so large values are kept without int overflow; the default is 1800.
        this.cacheDuration = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 155), data, 1800L);
        this.lockTime = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 241), data, 0);
        this.maxAdCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 63), data, 0);
        // closeDelay is declared further down the class. Java field order does not matter for this
        // assignment.
        this.closeDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 141), data, 0);
        this.height = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 250), data, 0);
        this.preloadCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 228), data, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 223), data, 200);
        this.playDuration = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 71), data, 0);
        this.clickableFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 133), data, 1);
        this.muteFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 167), data, 0);
        this.networkTimeout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 235), data, 0);
        this.maxLoadCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 28), data, 1);
        this.splashDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 41), data, 0);
        this.minInterval = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 128), data, 0);
        this.flowType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 209), data, 5);
        JSONObject jsonCheckConfig = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 65), data);
        if (jsonCheckConfig != null) {
            checkConfig = new ActionInfo(jsonCheckConfig);
        }

        // The list is presized to the array length. Elements that throw JSONException are logged
        // and skipped, so the list can be shorter than the array.
        final JSONArray ears = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 235), data);
        if (ears != null && ears.length() > 0) {
            nativeAdList = new ArrayList<AppInfo2>(ears.length());
            for (int i = 0; i < ears.length(); i++) {
                try {
                    JSONObject obj = ears.getJSONObject(i);
                    if (obj != null) {
                        AppInfo2 info = new AppInfo2(obj);
                        nativeAdList.add(info);
                    }
                } catch (JSONException e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 233), "", e);
                }
            }
        }

        this.maxCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 34), data, 0);
        this.requestCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 26), data, 0);
        JSONObject jsonSplashParams = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 247), data);
        if (jsonSplashParams != null) {
            splashParams = new AdLayoutParams(jsonSplashParams);
        }

        // optJSONObject returns null for non-object elements, so those are skipped without an
        // exception.
        final JSONArray styles = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 216), data);
        if (styles != null && styles.length() > 0) {
            templateMap = new HashMap<>();
            for (int i = 0; i < styles.length(); i++) {
                JSONObject styleObject = styles.optJSONObject(i);
                if (styleObject != null) {
                    // type becomes the map key. When a later style has the same type, its layout
                    // overwrites the earlier one.
                    int type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 191), styleObject);
                    JSONObject templateObject = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 143), styleObject);
                    // A style without a template object adds no entry, so templateMap can exist
                    // yet have no key for a given type.
                    if (templateObject != null) {
                        AdLayoutParams adLayoutParams = new AdLayoutParams(templateObject);
                        templateMap.put(type, adLayoutParams);
                    }
                }
            }
        }

        this.bidFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 113), data, 0);
        final String jsonSource = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 169), data);
        // TextUtils.isEmpty treats null and "" alike, so both leave sourceParams null.
        if (!TextUtils.isEmpty(jsonSource)) {
            sourceParams = JsonUtils.parseJsonToMap(jsonSource, 10);
        }
        final String jsonExtras = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 161), data);
        if (!TextUtils.isEmpty(jsonExtras)) {
            extras = JsonUtils.parseJsonToMap(jsonExtras, 10);
        }
        // Also covers a non-empty string that parseJsonToMap could not turn into a map, if it
        // returned null.
        if (extras == null) {
            extras = new HashMap<>();
        }

        // Runs on every construction and passes -1 when the key is absent. ConfigManager therefore
        // always receives a value from the most recent config, even when the JSON carries none.
        ConfigManager.getInstance().updateLongConfig(JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 146), data, -1L));
        this.rewardAmount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 143), data, 0);
        this.downloadFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 61), data, 1);
        this.playTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 79), data, 0);
        this.widthRatio = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 21), data, 0);
        this.skipPosition = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 25), data, 0);
        JSONObject jsonVideoConfig = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 169), data);
        if (jsonVideoConfig != null) {
            videoConfig = new FrameLimits(jsonVideoConfig);
        }

        this.displayCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 181), data, 0);
        this.refreshCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 40), data, 0);
        this.mediaFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 13), data, 1);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 28), data, -1);
        this.pollInterval = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 54), data, 6);
        this.closeButtonFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 127), data, 0);
        this.maxCacheSize = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 69), data, 10);
        // These three DownloadRecordManager setters change a shared singleton. The config built
        // most recently decides its cache size, timeout and cache window (defaults 10, 3000 and
        // 4320).
        DownloadRecordManager.getInstance().setMaxCacheSize(maxCacheSize);
        this.timeoutMs = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 155), data, 3000);
        DownloadRecordManager.getInstance().setTimeoutMs(timeoutMs);
        this.cacheWindow = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 201), data, 4320);
        DownloadRecordManager.getInstance().setCacheWindow(cacheWindow);

        // Built even without a source array, so getMaterialMap never returns null.
        materialMap = new HashMap<>();
        final JSONArray assemblyInfo = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 217), data);
        if (assemblyInfo != null) {
            int length = assemblyInfo.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject jsonObject = assemblyInfo.getJSONObject(i);
                    if (jsonObject != null) {
                        AdMaterialInfo materialInfo = new AdMaterialInfo(jsonObject);
                        // Each entry is keyed by its own getShowType(), so two elements with the
                        // same show type keep only the later one.
                        materialMap.put(materialInfo.getShowType(), materialInfo);
                    }
                } catch (JSONException e) {
                }
            }
        }

        this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 39), data);
        this.description = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 195), data);
        this.insertIndex = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 141), data, 0);
        this.webUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 142), data);

        // The local json variable is reused for the next nested object; each block only reads it
        // right after assigning it.
        JSONObject json = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 211), data);
        if (json != null) {
            bannerInfo = new AdSwitches(json);
        }

        json = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 81), data);
        if (json != null) {
            downloadConfig = new AdCaption(json);
        }

        this.packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 4), data);
        this.retryCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 186), data, 1);
        // Runs during construction with the app context from GalbeTecHelper. title and description
        // are passed as read and may be null when their keys are absent.
        CacheFileUtils.prefetch(GalbeTecHelper.from().getContext(), title,
                description, null);
        // preloadFlag is declared near isPreload. isPreload is true only for the value 1, and the
        // default 0 leaves it false.
        this.preloadFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 26), data, 0);
        JSONArray jsonArray = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 106), data);
        if (jsonArray != null) {
            materials = new HashMap<Integer, AdSize2>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonMaterial = jsonArray.getJSONObject(i);
                    if (jsonMaterial != null) {
                        AdSize2 material = new AdSize2(jsonMaterial);
                        // Keyed by width, which is the key getMaterialById looks up. A later
                        // element with the same width replaces the earlier one.
                        materials.put(material.width, material);
                    }
                } catch (JSONException e) {
                    // Failed elements are printed and skipped, so the map may hold fewer entries
                    // than the array.
                    VADLog.print(e);
                }
            }
        }

        this.slotCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 55), data, 0);
        this.showCount = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 131), data, 0);
        this.bannerCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 192), data, 0);
        this.maxTimes = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 197), data, 0);

        // The array lookup may yield null when the key is absent; the result depends on
        // AdRange.parseList.
        this.creativeList = AdRange.parseList(JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 26), data));

        this.trackingList = AdPolicy.parseList(JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 215), data));

        this.cacheFlag = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 127), data, 0);
        // The default is 1552 when the key is absent.
        this.waitTime = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 247), data, 1552);
        this.priority = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 49), data, 0);
        this.previewFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 21), data, 1);
        JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 108), data, 1.5f);
        this.withinCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 157), data, 0);
        this.showStyle = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 84), data, 1);
        this.loadTimeout = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 246), data, 0);
        this.maxShowTimes = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 214), data, 0);
        this.closeTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 46), data, 0);
        JSONObject interactJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 151), data);
        // This tests the constructor argument, not the parsed adType field. For type 9, AdContent
        // is built even when interactJson is null; for other types interactionConfig stays null.
        if (adType == 9) {
            interactionConfig = new AdContent(interactJson);
        }
        // 键不存在或值为 null 时为 null
        this.optionalValue = data.isNull(StringDecoder.decode(new byte[]{}, 226)) ? null : Integer.valueOf(JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 192), data));
        // materialInfo here is the field of type AdTiming, unrelated to the local AdMaterialInfo
        // values used while filling materialMap.
        JSONObject materialJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 235), data);
        if (materialJson != null) {
            materialInfo = new AdTiming(materialJson);
        }
        JSONObject dataBundleJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 163), data);
        if (dataBundleJson != null) {
            extraConfig = new AdDataBundle(dataBundleJson);
        }
        // endregion
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Despite its name, this returns the same boolean as isPrimaryFlag: true when mediaFlag is 1,
     * which is also its default.
     */
    public boolean getShowCount() {
        return mediaFlag == 1;
    }

    public int getMaxRecords() {
        return maxRecords;
    }

    public boolean isCloseButton() {
        return closeButtonFlag == 1;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public boolean isBannerType() {
        return adType == 2;
    }

    public int getSplashDelay() {
        return splashDelay;
    }

    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public boolean isMuted() {
        return muteFlag == 1;
    }

    /**
     * Returns "" in three cases: sourceParams is null, the key is missing, or the value is not a
     * String. Callers therefore never get null.
     */
    public String getSourceTag() {
        if (sourceParams != null) {
            Object source = sourceParams.get(StringDecoder.decode(new byte[]{}, 172));
            if (source != null && source instanceof String) {
                String sourceSTring = String.valueOf(source);
                return sourceSTring;
            }
        }
        return "";
    }

    public boolean isAdSwitch() {
        return adSwitch == 1;
    }

    public boolean isRepeat() {
        return repeatFlag == 1;
    }

    /**
     * Unlike most flags here, any non-zero value counts. With the default of 1, preview is on when
     * the key is absent.
     */
    public boolean isPreviewEnabled() {
        return previewFlag != 0;
    }

    public int getMaxShowTimes() {
        return maxShowTimes;
    }

    public boolean isClickable() {
        return clickableFlag == 1;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public boolean isBidEnabled() {
        return bidFlag == 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDownloadable() {
        return downloadFlag == 1;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Inverted flag: true when lockFlag is 0, which is the default, so a config without the key
     * reports not locked.
     */
    public boolean isNotLocked() {
        return lockFlag == 0;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    /**
     * Returns the stored count, unlike getShowCount, which returns a boolean derived from
     * mediaFlag.
     */
    public int getShowCount2() {
        return showCount;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getHeight() {
        return height;
    }

    public AdSwitches getBannerInfo() {
        return bannerInfo;
    }

    public int getPriority() {
        return priority;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<AdPolicy> getTrackingList() {
        return trackingList;
    }

    public List<AdRange> getCreativeList() {
        return creativeList;
    }


    /**
     * Reports 2 when the JSON had no version value.
     */
    public int getVersion() {
        return version;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getImageCount() {
        return imageCount;
    }

    private int preloadFlag;

    public boolean isPreload() {
        return preloadFlag == 1;
    }

    /**
     * 未解析到对应项时返回 null
     */
    public AdSize2 getMaterialById(int version) {
        // The argument is matched against the width each AdSize2 was stored under. Null is
        // returned both when nothing was parsed and when no entry has that width.
        if (materials != null) {
            return materials.get(version);
        }
        return null;
    }

    public int getMaxAdCount() {
        return maxAdCount;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    /**
     * 将解析出的配置值交给 ConfigManager
     */
    public void applyCacheConfig(int adType) {
        // Uses the argument, not the parsed adType field. Type 9 forwards reportInterval and type
        // 5 forwards cacheTimeout (default 180); any other type changes nothing.
        if (adType == 9) {
            ConfigManager.getInstance().setReportInterval(reportInterval);
        } else if (adType == 5) {
            ConfigManager.getInstance().setCacheTimeout(cacheTimeout);
        }
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public AdDataBundle getExtraConfig() {
        return extraConfig;
    }

    public FrameLimits getVideoConfig() {
        return videoConfig;
    }

    public List<AppInfo2> getNativeAdList() {
        return nativeAdList;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    /**
     * Assigned in the constructor; the declaration can sit after the code that uses it.
     */
    private int closeDelay;
    public int getNetworkTimeout() {
        return networkTimeout;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getMaxLoadCount() {
        return maxLoadCount;
    }

    public AdContent getInteractionConfig() {
        return interactionConfig;
    }

    public int getCategory() {
        return category;
    }

    /**
     * True only for 1; the default 0 leaves caching off.
     */
    public boolean isCacheable() {
        return cacheFlag == 1;
    }

    public String getAppId() {
        return appId;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public ActionInfo getCheckConfig() {
        return checkConfig;
    }

    public int getBrandType() {
        return brandType;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    /**
     * When the JSON had no value, this holds the adType-dependent default chosen in the
     * constructor: 511, 383 or 447.
     */
    public int getTemplateType() {
        return templateType;
    }

    /**
     * Without a JSON value this is 10 in adMode 1 and 12 otherwise, and the key it was read from
     * also depends on adMode.
     */
    public int getBannerTimeout() {
        return bannerTimeout;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public int getAdMode() {
        return adMode;
    }

    public AdLayoutParams getSplashParams() {
        return splashParams;
    }

    public int getInsertIndex() {
        return insertIndex;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getFlowType() {
        return flowType;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public int getStyle() {
        return style;
    }

    public AdTiming getMaterialInfo() {
        return materialInfo;
    }

    public int getShowStyle() {
        return showStyle;
    }

    private int withinCount;

    public int getWithinCount() {
        return withinCount;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Null when no styles were parsed, so check for null before looking up a type.
     */
    public HashMap<Integer, AdLayoutParams> getTemplateMap() {
        return templateMap;
    }

    public AdCaption getDownloadConfig() {
        return downloadConfig;
    }

    /**
     * Never null, but may be empty.
     */
    public HashMap<Integer, AdMaterialInfo> getMaterialMap() {
        return materialMap;
    }
    public int getPrice() {
        return price;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getPlayTime() {
        return playTime;
    }

    /**
     * Always non-null thanks to the constructor fallback, so callers can read from it directly.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * May return null; unboxing it into an int without a check would throw NullPointerException.
     */
    public Integer getErrorCode() {
        return optionalValue;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getLockTime() {
        return lockTime;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public int getSkipPosition() {
        return skipPosition;
    }

    /**
     * Tests the adType field parsed from JSON, not the value the caller passed to the constructor.
     */
    public boolean isSplashType() {
        return adType == 1;
    }

    public int getWidthRatio() {
        return widthRatio;
    }

    /** The media flag: 1 marks the primary control mode, 2 the secondary one. */
    public boolean isPrimaryFlag() {
        return mediaFlag == 1;
    }

    /**
     * With mediaFlag defaulting to 1, this is false when the key is absent. A value other than 1
     * or 2 makes both this and isPrimaryFlag false.
     */
    public boolean isSecondaryFlag() {
        return mediaFlag == 2;
    }

    // no parsed key carries the hybrid switch, so it stays off
    public boolean isHybridEnabled() {
        return false;
    }

    /**
     * The inventory, delay, display, media, network and parse configs: like the check config, a
     * type with a url.
     */
    public ActionInfo getInventoryInfo() {
        return inventoryInfo;
    }

    public ActionInfo getDelayConfig() {
        return delayConfig;
    }

    public ActionInfo getDisplayInfo() {
        return displayInfo;
    }

    public ActionInfo getMediaInfo() {
        return mediaInfo;
    }

    public ActionInfo getNetworkInfo() {
        return networkInfo;
    }

    public ActionInfo getParseConfig() {
        return parseConfig;
    }

    /**
     * Returns null, since no statement in the constructor assigns preloadConfig.
     */
    public PreloadConfig getPreloadConfig() {
        return preloadConfig;
    }

    public int getCloudSwSpace() {
        return cloudSwSpace;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getImgTrack() {
        return imgTrack;
    }

    public int getJumpPosition() {
        return jumpPosition;
    }

    /**
     * Returns 0.0f, the float default, since jumpRatio is never assigned.
     */
    public float getJumpRatio() {
        return jumpRatio;
    }

    /**
     * A long like cacheDuration, but never assigned in the constructor, so it returns 0.
     */
    public long getShowDuration() {
        return showDuration;
    }

    public int getDownloadInfo() {
        return downloadInfo;
    }
}
