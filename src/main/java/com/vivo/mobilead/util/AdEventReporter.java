/*
 * Builds and sends ad report records. Each public report method first checks a numbered switch in
 * the report config from ConfigManager and returns at once if it is off. Otherwise it gathers its
 * inputs into a String-to-String map, turning null or empty values into the text -10000 through
 * emptyToDefault. The map and a key prefix go to AdReportInfo.appendReportParams. That result and
 * a second fixed string build an AdReportInfo, which gets a title and app name and is handed to
 * ReportManager. Every method is static and the class keeps no fields, so calls share no state and
 * need no order.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.NamedValue;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static report builders. The numbers 1 to 5 given to
 * CommonHelper.isReportEnabled pick which config switch gates a method. Several methods share a
 * number: 3 gates both reportWideEvent and reportAdListEvent, and 5 gates six of the AdConfig
 * methods, so turning one switch off silences all of them together.
 */
public class AdEventReporter {

    // Empty report values are sent as -10000.
    public static String emptyToDefault(String value) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so null and "" both
        // come back as "-10000". A single space or "0" has length one and passes through
        // unchanged.
        if (TextUtils.isEmpty(value)) {
            return String.valueOf(-10000);
        }
        return value;
    }

    /**
     * Reports one AdConfig plus two loose values under switch 5. It reads the identifier, type,
     * app-info flag, app name and cache id from the config into the map, and puts the cache key
     * and title on the report object itself.
     */
    public static void reportAdEvent(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        // The switch test runs before the null test, and both run before any adConfig getter. A
        // null adConfig therefore returns quietly instead of throwing, and nothing is built when
        // reporting is off.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        // AdInfoUtil.hasAppInfo collapses to the text "1" or "0", so this value is never empty and
        // the later emptyToDefault call always keeps it as is.
        String appInfoFlag = String.valueOf(AdInfoUtil.hasAppInfo(adConfig) ? 1 : 0);
        DeviceInfo2.getPackageName();
        // With no cache record the value is "", which emptyToDefault later turns into "-10000".
        // With one, its id becomes text; an id of 42 is sent as "42".
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        // HashMap keeps no insertion order, so code reading this map must not rely on the order of
        // the puts below. A put with a key equal to an earlier one replaces that earlier value.
        Map<String, String> map = new HashMap<>();
        // The first entry pairs two strings from helper calls with fixed arguments, so every
        // report from this method carries the same constant entry.
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 207), OOo0o0O.OOo0o0O(new byte[]{}, 179));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 6), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 176), safeAdType);
        String safeAppInfoFlag = emptyToDefault(appInfoFlag);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 111), safeAppInfoFlag);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 175), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 19), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 239), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 236), safeSecondValue);
        // The ad type goes in a second time, under the key from another helper call, so the report
        // carries it under two keys.
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 228), safeAdTypeCopy);
        // The params string from appendReportParams becomes the first constructor argument. The
        // second argument comes from a helper call with fixed arguments, so it is the same on
        // every call.
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 244), map), OOooOO0.OOo0o0O(new byte[]{}, 99));
        // The report's app-name slot receives the cache key, not getAppName(). The app name itself
        // is already in the map under its own key.
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Passes "" as the seventh value. reportExtendedEvent runs that value through String.valueOf
     * rather than emptyToDefault, so the entry is sent as an empty string and not as -10000.
     */
    public static void reportBasicEvent(String title, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue) {
        reportExtendedEvent(title, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, "");
    }

    public static void reportExtendedEvent(String title, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue) {
        // Gated by switch 1, the only method checked against that number. There is no null check
        // on the inputs, because each value goes through emptyToDefault or String.valueOf, and
        // both accept null.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 1)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 171), OOooOO0.OOo0o0O(new byte[]{}, 235));
        String safeThirdValue = emptyToDefault(thirdValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 12), safeThirdValue);
        String safeFourthValue = emptyToDefault(fourthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 75), safeFourthValue);
        String safeFifthValue = emptyToDefault(fifthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 228), safeFifthValue);
        String safeSixthValue = emptyToDefault(sixthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 32), safeSixthValue);
        // Unlike every other value here, this one skips emptyToDefault. A null becomes the
        // four-letter text "null", and "" stays "", so -10000 never appears for it.
        String seventhText = String.valueOf(seventhValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 178), seventhText);
        // The prefix given to appendReportParams comes from the same helper call, with 178, as the
        // key used for the seventh value just above.
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 178), map), OOooOO0.OOo0o0O(new byte[]{}, 130));
        // The title goes on the report object rather than into the map; a null or empty title is
        // sent as -10000.
        adReportInfo.setTitle(emptyToDefault(title));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Passes "" as the eleventh value. reportFullEvent sends it through emptyToDefault, so callers
     * of this overload always report -10000 for that entry.
     */
    public static void reportDetailEvent(String title, String secondValue, String thirdValue, String fourthValue, String appName, String sixthValue, String seventhValue, String eighthValue, String ninthValue, String tenthValue) {
        reportFullEvent(title, secondValue, thirdValue, fourthValue, appName, sixthValue, seventhValue, eighthValue, ninthValue, tenthValue, "");
    }

    public static void reportFullEvent(String title, String secondValue, String thirdValue, String fourthValue, String appName, String sixthValue, String seventhValue, String eighthValue, String ninthValue, String tenthValue, String eleventhValue) {
        // Gated by switch 2, the only method checked against that number.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 2)) {
            return;
        }
        // The first put pairs two fixed helper strings. Each later put stores one argument after
        // the empty-to-default conversion.
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 105), OOooOO0.OOo0o0O(new byte[]{}, 3));
        String safeThirdValue = emptyToDefault(thirdValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 8), safeThirdValue);
        String safeFourthValue = emptyToDefault(fourthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 222), safeFourthValue);
        String safeSixthValue = emptyToDefault(sixthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 97), safeSixthValue);
        String safeSeventhValue = emptyToDefault(seventhValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 18), safeSeventhValue);
        String safeEighthValue = emptyToDefault(eighthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 57), safeEighthValue);
        String safeNinthValue = emptyToDefault(ninthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 193), safeNinthValue);
        String safeTenthValue = emptyToDefault(tenthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 127), safeTenthValue);
        String safeEleventhValue = emptyToDefault(eleventhValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 137), safeEleventhValue);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 65), map), OOo0o0O.OOo0o0O(new byte[]{}, 91));
        // appName and title go onto the report object instead of into the map, each defaulted to
        // -10000 when null or empty.
        adReportInfo.setAppName(emptyToDefault(appName));
        adReportInfo.setTitle(emptyToDefault(title));
        ReportManager.getInstance().report(adReportInfo);
    }

    public static void reportWideEvent(String firstValue, String title, String thirdValue, String fourthValue, String fifthValue, String appName, String seventhValue, String eighthValue, String ninthValue, String tenthValue, String eleventhValue, String twelfthValue) {
        // Switch 3 also gates reportAdListEvent, so turning it off stops both methods.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 3)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A constant pair of helper strings opens the map, the same on every call, before the
        // per-call values are added.
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 30), OOo0o0O.OOo0o0O(new byte[]{}, 38));
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 194), safeFirstValue);
        String safeFourthValue = emptyToDefault(fourthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 82), safeFourthValue);
        String safeFifthValue = emptyToDefault(fifthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 202), safeFifthValue);
        String safeSeventhValue = emptyToDefault(seventhValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 89), safeSeventhValue);
        String safeEighthValue = emptyToDefault(eighthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 141), safeEighthValue);
        String safeNinthValue = emptyToDefault(ninthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 76), safeNinthValue);
        String safeTenthValue = emptyToDefault(tenthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 224), safeTenthValue);
        String safeEleventhValue = emptyToDefault(eleventhValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 156), safeEleventhValue);
        String safeTwelfthValue = emptyToDefault(twelfthValue);
        // This key comes from the same helper call, with 8, that reportFullEvent uses for its
        // third value. Within this method it is the last value put.
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 8), safeTwelfthValue);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 169), map), OOo0o0O.OOo0o0O(new byte[]{}, 102));
        // Like reportFullEvent, the app name and title bypass the map and are set directly on the
        // report, defaulting to -10000.
        adReportInfo.setAppName(emptyToDefault(appName));
        adReportInfo.setTitle(emptyToDefault(title));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Reports a list of items as one JSON array string in the map, beside seven loose values. It
     * shares switch 3 with reportWideEvent.
     */
    public static void reportAdListEvent(List<ExitFloatItem> list, String title, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue, String eighthValue) {
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 3)) {
            return;
        }
        // The array starts empty and is filled only from items that pass the checks below. It is
        // serialised once after the loop.
        JSONArray jSONArray = new JSONArray();
        // A null or empty list leaves the array empty. Its text is then "[]", which is not empty,
        // so emptyToDefault keeps "[]" instead of sending -10000.
        if (list != null && list.size() > 0) {
            for (ExitFloatItem exitFloatItem : list) {
                // Null items and items without an AdConfig are skipped with continue. One bad
                // entry drops only itself, not the rest of the list.
                if (exitFloatItem == null) {
                    continue;
                }
                AdConfig adConfig = exitFloatItem.getAdConfig();
                if (adConfig == null) {
                    continue;
                }
                JSONObject jSONObject = new JSONObject();
                // The identifier, cache key and app name are added only when non-empty. A missing
                // field is absent from that item's JSON object rather than sent as -10000.
                if (!TextUtils.isEmpty(adConfig.getAdIdentifier())) {
                    JsonUtils.putString(jSONObject, OOooOO0.OOo0o0O(new byte[]{}, 38), adConfig.getAdIdentifier());
                }
                if (!TextUtils.isEmpty(adConfig.getCacheKey())) {
                    JsonUtils.putString(jSONObject, OOo0o0O.OOo0o0O(new byte[]{}, 246), adConfig.getCacheKey());
                }
                // The ad type is written for every item, without an emptiness check.
                JsonUtils.putString(jSONObject, OOooOO0.OOo0o0O(new byte[]{}, 27), String.valueOf(adConfig.getAdType()));
                if (!TextUtils.isEmpty(adConfig.getAppName())) {
                    JsonUtils.putString(jSONObject, OOooOO0.OOo0o0O(new byte[]{}, 134), adConfig.getAppName());
                }
                // The flag is "1" only when landing info exists and its value equals 1. A value of
                // 0 or 2, or a null landing info, gives "0".
                NamedValue landingInfo = adConfig.getLandingInfo();
                int i = 0;
                if (landingInfo != null && 1 == landingInfo.getValue()) {
                    i = 1;
                }
                JsonUtils.putString(jSONObject, OOooOO0.OOo0o0O(new byte[]{}, 170), String.valueOf(i));
                // An object joins the array only if at least one put above took effect. Items that
                // pass the null checks normally add at least the type and the flag.
                if (jSONObject.length() > 0) {
                    jSONArray.put(jSONObject);
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 47), OOooOO0.OOo0o0O(new byte[]{}, 127));
        String safeThirdValue = emptyToDefault(thirdValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 152), safeThirdValue);
        String safeFourthValue = emptyToDefault(fourthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 144), safeFourthValue);
        String safeFifthValue = emptyToDefault(fifthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 12), safeFifthValue);
        String safeSixthValue = emptyToDefault(sixthValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 203), safeSixthValue);
        String safeSeventhValue = emptyToDefault(seventhValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 168), safeSeventhValue);
        String safeEighthValue = emptyToDefault(eighthValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 36), safeEighthValue);
        // The array's text is built once here. For two items it looks like [{...},{...}], with
        // string values only, since each put goes through JsonUtils.putString.
        String safeAdList = emptyToDefault(jSONArray.toString());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 194), safeAdList);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 123), map), OOo0o0O.OOo0o0O(new byte[]{}, 20));
        // Only the title is set on this report; no app name is set.
        adReportInfo.setTitle(emptyToDefault(title));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Same shape as reportAdEvent, with the switch 5 gate, null guard, app-info flag, cache id and
     * doubled ad type. Only the helper arguments behind its keys and constants differ.
     */
    public static void reportAdBehavior(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        // The switch and null checks come first, so a null adConfig never reaches the getters
        // below.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        String appInfoFlag = String.valueOf(AdInfoUtil.hasAppInfo(adConfig) ? 1 : 0);
        DeviceInfo2.getPackageName();
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 247), OOo0o0O.OOo0o0O(new byte[]{}, 100));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 29), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 241), safeAdType);
        String safeAppInfoFlag = emptyToDefault(appInfoFlag);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 41), safeAppInfoFlag);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 192), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 224), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 213), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 194), safeSecondValue);
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 196), safeAdTypeCopy);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 154), map), OOo0o0O.OOo0o0O(new byte[]{}, 23));
        // As in reportAdEvent, the cache key fills the app-name slot and the config title fills
        // the title, both defaulted to -10000.
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Like reportAdEvent under switch 5, but it makes no app-info flag. That gives eight puts
     * instead of nine: the constant pair plus seven config and argument values.
     */
    public static void reportAdDisplay(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        // A missing cache record becomes "" here and -10000 after emptyToDefault.
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 163), OOooOO0.OOo0o0O(new byte[]{}, 29));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 114), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 96), safeAdType);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 32), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 109), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 37), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 114), safeSecondValue);
        // The ad type is put a second time under a different helper key, as in the other AdConfig
        // reports.
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 111), safeAdTypeCopy);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 168), map), OOooOO0.OOo0o0O(new byte[]{}, 107));
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * The only AdConfig report gated by switch 4, so it can be turned on or off apart from the
     * switch 5 methods. Otherwise it matches reportAdEvent, including the app-info flag.
     */
    public static void reportAdPlayback(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 4) || adConfig == null) {
            return;
        }
        // The flag is "1" or "0" depending on AdInfoUtil.hasAppInfo, so it is never replaced by
        // -10000.
        String appInfoFlag = String.valueOf(AdInfoUtil.hasAppInfo(adConfig) ? 1 : 0);
        DeviceInfo2.getPackageName();
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 234), OOooOO0.OOo0o0O(new byte[]{}, 8));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 51), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 89), safeAdType);
        String safeAppInfoFlag = emptyToDefault(appInfoFlag);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 83), safeAppInfoFlag);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 207), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 243), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 215), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 169), safeSecondValue);
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 39), safeAdTypeCopy);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 253), map), OOooOO0.OOo0o0O(new byte[]{}, 240));
        // The report object takes the cache key as its app name and the config title as its title.
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Switch 5 report with the app-info flag, built the same way as reportAdEvent but with its own
     * key and constant arguments.
     */
    public static void reportAdFeedback(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        // hasAppInfo is asked only after the null guard, because it receives the config itself.
        String appInfoFlag = String.valueOf(AdInfoUtil.hasAppInfo(adConfig) ? 1 : 0);
        DeviceInfo2.getPackageName();
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 100), OOooOO0.OOo0o0O(new byte[]{}, 134));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 134), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 41), safeAdType);
        String safeAppInfoFlag = emptyToDefault(appInfoFlag);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 177), safeAppInfoFlag);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 197), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 85), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 186), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 7), safeSecondValue);
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 254), safeAdTypeCopy);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOo0o0O.OOo0o0O(new byte[]{}, 244), map), OOooOO0.OOo0o0O(new byte[]{}, 60));
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Switch 5 report without the app-info flag, like reportAdDisplay. It has eight puts, with the
     * ad type appearing twice.
     */
    public static void reportAdExposure(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        // The cache id is read only when the cache record exists; otherwise the value falls back
        // to "" and then to -10000.
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 9), OOo0o0O.OOo0o0O(new byte[]{}, 169));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 236), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 207), safeAdType);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 239), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 66), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 135), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 64), safeSecondValue);
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 35), safeAdTypeCopy);
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 172), map), OOooOO0.OOo0o0O(new byte[]{}, 31));
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }

    /**
     * Same fields and gate as reportAdExposure, differing only in the helper arguments behind its
     * keys, constant pair, prefix and second constructor string.
     */
    public static void reportAdConversion(AdConfig adConfig, String firstValue, String secondValue) {
        String cacheInfoValue;
        // Switch 5 and the null guard are checked before any getter call, so a null adConfig or a
        // disabled switch returns without building a report.
        if (!CommonHelper.isReportEnabled(ConfigManager.getInstance().getReportConfig(), 5) || adConfig == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        if (adConfig.getCacheInfo() == null) {
            cacheInfoValue = "";
        } else {
            cacheInfoValue = String.valueOf(adConfig.getCacheInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 34), OOo0o0O.OOo0o0O(new byte[]{}, 99));
        String safeAdIdentifier = emptyToDefault(adConfig.getAdIdentifier());
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 146), safeAdIdentifier);
        String safeAdType = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 71), safeAdType);
        String safeAppName = emptyToDefault(adConfig.getAppName());
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 76), safeAppName);
        String safeFirstValue = emptyToDefault(firstValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 246), safeFirstValue);
        String safeCacheInfo = emptyToDefault(cacheInfoValue);
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 2), safeCacheInfo);
        String safeSecondValue = emptyToDefault(secondValue);
        map.put(OOooOO0.OOo0o0O(new byte[]{}, 216), safeSecondValue);
        String safeAdTypeCopy = emptyToDefault(String.valueOf(adConfig.getAdType()));
        map.put(OOo0o0O.OOo0o0O(new byte[]{}, 243), safeAdTypeCopy);
        // The prefix and second constructor string come from fixed helper calls, so the report
        // differs between calls only by the map values, app name and title.
        AdReportInfo adReportInfo = new AdReportInfo(AdReportInfo.appendReportParams(OOooOO0.OOo0o0O(new byte[]{}, 183), map), OOo0o0O.OOo0o0O(new byte[]{}, 57));
        adReportInfo.setAppName(emptyToDefault(adConfig.getCacheKey()));
        adReportInfo.setTitle(emptyToDefault(adConfig.getTitle()));
        ReportManager.getInstance().report(adReportInfo);
    }
}
