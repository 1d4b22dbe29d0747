/*
 * Static helpers shared across the ad SDK. They cover gesture math (slide direction and tap
 * radius) and device queries (orientation, process name and package version code). They also clean
 * up ad wrappers by destroying them, detaching their response listeners and then clearing the
 * container. Other helpers rebuild an ad config's material list from its native ad list, copy
 * request parameters under a new position id, assemble a three-part status text from per-source
 * helpers, and choose an identifier from the anti-fraud store. The only shared state is the atomic
 * counter behind generated view ids and a lazily created host interface object.
 */
package com.vivo.mobilead.util;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdNode;
import com.vivo.ad.model.AdStats;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.mobilead.adbase.AbstractAd;
import com.vivo.mobilead.bridge.AppModule;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.unified.banner.BannerAdWrapper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAdWrapper;
import com.vivo.mobilead.unified.interstitial.InterstitialAdWrapper;
import com.vivo.mobilead.unified.reward.RewardVideoAdWrapper;
import com.vivo.mobilead.unified.splash.SplashAdWrapper;
import com.vivo.mobilead.unified.vnative.PrimaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.QuaternaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.SecondaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.TertiaryNativeAdWrapper;
import com.vivo.mobilead.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class AdUtils2 {
    /**
     * Holds the value nextId hands out next; being atomic lets concurrent callers share it without
     * receiving the same id.
     */
    private static final AtomicInteger idSequence = new AtomicInteger(1);

    // View id generator for API < 17; wraps back to 1 after 0x00FFFFFF
    private static int nextId() {
        AtomicInteger sequence;
        int current, next;
        // The loop retries whenever another thread moved the counter between get and
        // compareAndSet, so each value is claimed by exactly one caller per cycle.
        do {
            sequence = idSequence;
            current = sequence.get();
            next = current + 1;
            // Example: with current at 0x00FFFFFF, next becomes 1 and 0x00FFFFFF is still returned
            // for this call.
            if (next > 0x00FFFFFF) {
                next = 1;
            }
        } while (!sequence.compareAndSet(current, next));
        // Returns the value read before the increment, not next.
        return current;
    }

    // 1: up, 2: right, 4: down, 5: left
    public static int getSlideDirection(float startX, float startY, float endX, float endY) {
        // The axis with the larger absolute displacement decides the direction, and ties go to the
        // horizontal one. Example: from (0,0) to (10,-20), diffX is 10 and -diffY is 20, so 10 <
        // 20 gives 1. No movement at all gives 2.
        float diffX = endX - startX;
        float diffY = endY - startY;
        if (diffX >= 0.0F) {
            if (diffY >= 0.0F) {
                return diffX >= diffY ? 2 : 4;
            }
            return diffX >= -diffY ? 2 : 1;
        }
        if (diffY >= 0.0F) {
            return -diffX >= diffY ? 5 : 4;
        }
        return -diffX >= -diffY ? 5 : 1;
    }

    public static int getOrientation(Context context) {
        if (context != null) {
            // Returns the Configuration orientation constant; a null context or any failure gives
            // 0, the value of Configuration.ORIENTATION_UNDEFINED.
            try {
                return context.getResources().getConfiguration().orientation;
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;

        // The context must be non-null, because this call sits outside the try block; a package
        // that is not installed is logged and gives 0.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            VADLog.e(OOooOO0.OOo0o0O(new byte[]{}, 198), "", e);
        }
        return versionCode;
    }

    /**
     * The ad's type is used as its priority only when the ad is valid and CacheManager.hasAd is
     * true for its title; every other case, including null, gives -1.
     */
    public static int getAdPriority(BaseAdInfo baseAdInfo) {
        if (baseAdInfo != null && baseAdInfo.isValid()) {
            if (CacheManager.getInstance().hasAd(baseAdInfo.getTitle())) {
                return baseAdInfo.getType();
            }
        }
        return -1;
    }

    public static AdParams cloneAdParams(AdParams adParams, String posId) {
        // A null source or an empty posId yields null instead of a builder.
        if (adParams == null || TextUtils.isEmpty(posId)) return null;

        AdParams.Builder builder = new AdParams
                .Builder(posId)
                .setWxAppid(adParams.getWxAppId())
                .setBackUrlInfo(adParams.getBackUrlInfo())
                .setGameId(adParams.getSourceAppend())
                .setFetchTimeout(adParams.getFetchTimeout())
                .setSplashOrientation(adParams.getSplashOrientation())
                .setRefreshIntervalSeconds(adParams.getRefreshIntervalSeconds())
                .setVideoPolicy(adParams.getVideoPolicy())
                .setNativeExpressWidth(adParams.getNativeExpressWidth())
                .setNativeExpressHegiht(adParams.getNativeExpressHegiht())
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppid(adParams.getWxAppId())
                .setVideoPlayMute(adParams.getVideoPlayMute())
                .setAudioFocus(adParams.getAudioFocus())
                .setAdCount(adParams.getAdCount());
        // The auto height option has no setter that takes a value, so it is applied only when the
        // source has it enabled.
        if (adParams.getAutoNativeExpressHegiht()) {
            builder.autoNativeExpressHegiht();
        }
        return builder.build();
    }

    public static String getAdTypeName(int adType) {
        // Types 2, 3, 4, 5 and 9 each have a fixed name; any other type gives an empty string.
        if (adType == 3) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 94);
        } else if (adType == 4) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 171);
        } else if (adType == 5) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 234);
        } else if (adType == 9) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 4);
        } else if (adType == 2) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 7);
        }
        return "";
    }

    private static String getStatusTipA(int sdkCode, AdStats adStats, Map<String, String> statusMap) {
        // The checks run in a fixed order and the first one that matches picks the text: a
        // non-empty status map entry, then missing stats content, then isGdtAdTypeSupported
        // rejecting sdkCode, then whether SdkManager has started. Reordering them changes which
        // reason is shown.
        if (statusMap != null && !TextUtils.isEmpty(statusMap.get(OOo0o0O.OOo0o0O(new byte[]{}, 57)))) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 21);
        } else if (adStats == null || TextUtils.isEmpty(adStats.content)) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 81);
        } else if (!AdSdkDetector.isGdtAdTypeSupported(sdkCode)) {
            return OOooOO0.OOo0o0O(new byte[]{}, 17);
        } else {
            if (!SdkManager.isStarted()) {
                return OOo0o0O.OOo0o0O(new byte[]{}, 165);
            } else {
                return OOo0o0O.OOo0o0O(new byte[]{}, 168);
            }
        }
    }

    public static String buildStatusTip(int sdkCode,
                                        Map<String, String> statusMap,
                                        AdStats adStatsA,
                                        AdStats adStatsB,
                                        AdStats adStatsC) {
        // The segments go in the order C, A, B with separator texts between them. adStatsA feeds
        // getStatusTipC, adStatsB feeds getStatusTipA and adStatsC feeds getStatusTipB, so the
        // parameter letters do not match the helper letters.
        String sdkStatus = "";
        sdkStatus += getStatusTipC(sdkCode, adStatsA, statusMap) + OOooOO0.OOo0o0O(new byte[]{}, 54);
        sdkStatus += getStatusTipA(sdkCode, adStatsB, statusMap);
        sdkStatus += OOo0o0O.OOo0o0O(new byte[]{}, 22);
        sdkStatus += getStatusTipB(sdkCode, adStatsC, statusMap);
        return sdkStatus;
    }

    public static String joinNonEmpty(String first, String second) {
        // Null counts as empty. A lone non-empty argument comes back unchanged, and the separator
        // is added only when both are non-empty.
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) return "";
        if (!TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) return first;
        if (TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) return second;
        return first + OOooOO0.OOo0o0O(new byte[]{}, 49) + second;
    }

    public static void resetSubMaterials(AdConfig adConfig) {
        if (null == adConfig) {
            return;
        }
        // Only styles 3, 4 and 9 are rebuilt; configs of any other style keep their materials
        // untouched.
        if (adConfig.getStyle() == 3 || adConfig.getStyle() == 9 || adConfig.getStyle() == 4) {
            AdConfig2 configInfo = adConfig.getControlInfo();
            if (configInfo == null) return;
            // Each non-null entry becomes one AdNode, with its fields placed in other roles: title
            // into name, url into title, icon url into desc, and desc into id.
            List<AppInfo2> nativeAdList = configInfo.getNativeAdList();
            ArrayList<AdNode> nodeList = null;
            if (null != nativeAdList && nativeAdList.size() > 0) {
                nodeList = new ArrayList<>();
                for (int i = 0; i < nativeAdList.size(); i++) {
                    AppInfo2 appInfo = nativeAdList.get(i);
                    if (appInfo == null) {
                        continue;
                    }
                    // When a second material is not allowed, the entry at index 1 is skipped.
                    // Example: three entries then produce nodes for indices 0 and 2 only.
                    if (!AdCheckUtils.allowSecondMaterial(adConfig)) {
                        if (i == 1) continue;
                    }
                    AdNode adNode = new AdNode();
                    adNode.setName(appInfo.getTitle());
                    adNode.setTitle(appInfo.getUrl());
                    adNode.setDesc(appInfo.getIconUrl());
                    adNode.setId(appInfo.getDesc());
                    // only the last node carries the existing materials as children
                    if (i == nativeAdList.size() - 1) {
                        if (adConfig.getMaterials() != null) {
                            // The children are a new list copied from the current materials, taken
                            // before those materials are cleared below, so the later clear does
                            // not empty them.
                            adNode.setChildren(new ArrayList<>(adConfig.getMaterials()));
                        }
                    } else {
                        adNode.setChildren((ArrayList<AdNode>) null);
                    }
                    nodeList.add(adNode);
                }
            }
            if (null != nodeList && nodeList.size() > 0) {
                // A config with no material list gets a new one and loses the last built node.
                // Example: two usable entries and null materials leave only the first node in the
                // list.
                if (null == adConfig.getMaterials()) {
                    adConfig.setMaterials(new ArrayList<>());
                    nodeList.remove(nodeList.size() - 1);
                }
                // The existing list is cleared and refilled in place, so any holder of the same
                // list object sees the new nodes.
                adConfig.getMaterials().clear();
                adConfig.getMaterials().addAll(nodeList);
            } else if (adConfig.getMaterials() != null) {
                adConfig.getMaterials().clear();
            }
        }
    }

    /**
     * The AdConstants key is chosen from the wrapper's concrete native class, and the mapped value
     * goes to TypeValueCache. A null map or any other class leaves the cache alone, while a map
     * lacking the key passes null to setValue.
     */
    public static void applyTypeValue(UnifiedAdWrapper vivoNativeAdData, HashMap<Integer, String> typeValueMap) {
        if (typeValueMap == null) {
            return;
        }
        Integer key = null;

        if (vivoNativeAdData instanceof PrimaryNativeAdWrapper) {
            key = AdConstants.PRIMARY_NATIVE;
        } else if (vivoNativeAdData instanceof SecondaryNativeAdWrapper) {
            key = AdConstants.SECONDARY_NATIVE;
        } else if (vivoNativeAdData instanceof TertiaryNativeAdWrapper) {
            key = AdConstants.TERTIARY_NATIVE;
        } else if (vivoNativeAdData instanceof QuaternaryNativeAdWrapper) {
            key = AdConstants.QUATERNARY_NATIVE;
        } else {
            return;
        }
        TypeValueCache.setValue(typeValueMap.get(key));
    }

    /**
     * Every ad except the one under keepId is destroyed, yet clear at the end also drops the kept
     * ad from the array. Listeners are detached only for the four wrapper classes tested below.
     */
    public static <T extends AbstractAd> void destroyAllExcept(Integer keepId, SparseArray<T> arr) {
        if (arr == null || arr.size() == 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            // keepId is unboxed for the comparison; a null keepId means no ad is spared.
            if (keepId != null && arr.keyAt(i) == keepId) {
                continue;
            }
            T ad = arr.valueAt(i);
            if (ad != null) {
                ad.destroy();
                if (ad instanceof InterstitialAdWrapper) {
                    ((InterstitialAdWrapper) ad).setAdResponseListener((AdResponseListener) null);
                }
                if (ad instanceof RewardVideoAdWrapper) {
                    ((RewardVideoAdWrapper) ad).setAdResponseListener((AdResponseListener) null);
                }
                if (ad instanceof BannerAdWrapper) {
                    ((BannerAdWrapper) ad).setAdResponseListener((AdResponseListener) null);
                }

                if (ad instanceof SplashAdWrapper) {
                    ((SplashAdWrapper) ad).setAdResponseListener((AdResponseListener) null);
                }
            }
        }
        arr.clear();
    }

    /**
     * Null or empty maps are ignored; otherwise each non-null wrapper is destroyed, its listener
     * detached, and the map emptied.
     */
    public static <T extends UnifiedAdWrapper> void destroyAll(HashMap<Integer, T> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        for (T ad : map.values()) {
            if (ad != null) {
                ad.destroy();
                ad.setAdResponseListener((AdResponseListener) null);
            }
        }
        map.clear();
    }

    /**
     * The char is encoded with the platform default charset, which is UTF-8 on Android, so ASCII
     * chars give one byte and true, while other chars give false.
     */
    public static boolean isSingleByte(char ch) {
        String single = ch + "";
        byte[] singleBytes = single.getBytes();
        return singleBytes.length == 1;
    }

    /**
     * The distance is Euclidean and the limit is inclusive. Example: start (0,0), current (3,4)
     * and limit 5 give distance 5 and true.
     */
    public static boolean isWithinRadius(float currentX, float currentY, float startX, float startY, float maxDistance) {
        double dx = Math.pow(currentX - startX, 2);
        double dy = Math.pow(currentY - startY, 2);
        double distance = Math.sqrt(dx + dy);
        // Both points, the distance and the limit are logged at debug level on every call.
        String str = OOo0o0O.OOo0o0O(new byte[]{}, 174) + currentX + OOooOO0.OOo0o0O(new byte[]{}, 235) + currentY
                + OOo0o0O.OOo0o0O(new byte[]{}, 216) + distance + OOooOO0.OOo0o0O(new byte[]{}, 29)
                + maxDistance + OOooOO0.OOo0o0O(new byte[]{}, 131) + startX + OOooOO0.OOo0o0O(new byte[]{}, 190) + startY;
        VADLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 251), str);
        return distance <= maxDistance;
    }

    public static boolean containsMultiByte(String str) {
        // Returns true at the first char that needs more than one byte; null or empty strings give
        // false.
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (!isSingleByte(ch)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMagicPrefix(byte[] bytes) {
        // At least 17 bytes are required, so an array of exactly 16 bytes gives false.
        if (null == bytes || bytes.length <= 16) {
            return false;
        }
        // The first 16 bytes are decoded with the default charset and upper-cased before the
        // prefix test.
        String prefix = new String(bytes, 0, 16).toUpperCase();
        return prefix.startsWith(OOo0o0O.OOo0o0O(new byte[]{}, 61));
    }

    public static String resolveSmid() {
        // The result starts as a default value. A stored id with the first prefix is returned as
        // is, one with the second prefix maps to a different fixed value, and anything else keeps
        // the default.
        String smid = OOo0o0O.OOo0o0O(new byte[]{}, 221);
        String stored = AntiFraudManager.getInstance().getSmid();
        // read once more when the first read comes back empty
        if (TextUtils.isEmpty(stored)) {
            stored = AntiFraudManager.getInstance().getSmid();
        }
        if (!TextUtils.isEmpty(stored)) {
            if (stored.startsWith(OOo0o0O.OOo0o0O(new byte[]{}, 4))) {
                smid = stored;
            } else if (stored.startsWith(OOooOO0.OOo0o0O(new byte[]{}, 206))) {
                smid = OOo0o0O.OOo0o0O(new byte[]{}, 110);
            }
        }
        return smid;
    }

    public static String getSourceTypeName(int sourceType) {
        // Types 1, 2, 3 and 9 have their own names; every other value, including 0 and negatives,
        // shares one fallback name.
        if (sourceType == 1) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 184);
        } else if (sourceType == 2) {
            return OOooOO0.OOo0o0O(new byte[]{}, 230);
        } else if (sourceType == 3) {
            return OOooOO0.OOo0o0O(new byte[]{}, 196);
        } else if (sourceType == 9) {
            return OOooOO0.OOo0o0O(new byte[]{}, 173);
        }
        return OOo0o0O.OOo0o0O(new byte[]{}, 85);
    }

    public static int generateViewId() {
        // View.generateViewId exists only from API 17, so older devices use the local counter.
        if (Build.VERSION.SDK_INT < 17) {
            return nextId();
        } else {
            return View.generateViewId();
        }
    }

    // the view visibility (View.VISIBLE/INVISIBLE/GONE) in the dynamic engine's codes: 1 visible, 0 invisible, 2 gone
    public static int formatVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            return 1;
        }
        // Values that are none of the three View constants also map to 0.
        return visibility == View.GONE ? 2 : 0;
    }

    // the network type as the reports carry it: NetworkStateManager's codes (0 none, 1 unknown
    // mobile, 2-5 the mobile generations, 100 wifi), which the other reports send as they are
    public static int convertNetType(int netType) {
        return netType;
    }

    public static int mapType(int type) {
        // Type 8 maps to 3 and type 4 to 2; every other value maps to 1.
        if (type == 8) {
            return 3;
        }
        return type == 4 ? 2 : 1;
    }

    private static String getStatusTipC(int sdkCode, AdStats adStats, Map<String, String> statusMap) {
        // Uses the same check order as getStatusTipA, but support is tested with
        // isTtAdTypeSupported and readiness with AdSdkManager.isSdkReady; its text is the first
        // segment of buildStatusTip.
        if (statusMap != null && !TextUtils.isEmpty(statusMap.get(OOooOO0.OOo0o0O(new byte[]{}, 188)))) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 16);
        } else if (adStats == null || TextUtils.isEmpty(adStats.content)) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 53);
        } else if (!AdSdkDetector.isTtAdTypeSupported(sdkCode)) {
            return OOooOO0.OOo0o0O(new byte[]{}, 109);
        } else if (!AdSdkManager.isSdkReady()) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 186);
        } else {
            return OOooOO0.OOo0o0O(new byte[]{}, 148);
        }
    }

    private static String getStatusTipB(int sdkCode, AdStats adStats, Map<String, String> statusMap) {
        // Same pattern, using isMixedAdTypeSupported and isKsSdkReady; its text is the last
        // segment of buildStatusTip.
        if (statusMap != null && !TextUtils.isEmpty(statusMap.get(OOooOO0.OOo0o0O(new byte[]{}, 112)))) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 127);
        } else if (adStats == null || TextUtils.isEmpty(adStats.content)) {
            return OOo0o0O.OOo0o0O(new byte[]{}, 14);
        } else if (!AdSdkDetector.isMixedAdTypeSupported(sdkCode)) {
            return OOooOO0.OOo0o0O(new byte[]{}, 231);
        } else if (!AdSdkDetector.isKsSdkReady()) {
            return OOooOO0.OOo0o0O(new byte[]{}, 233);
        } else {
            return OOo0o0O.OOo0o0O(new byte[]{}, 121);
        }
    }

    public static String getProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // This process is found by matching its pid in the running app list. A null list, no
            // match, or any exception such as a failed service lookup gives an empty string.
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager)context.getSystemService(OOooOO0.OOo0o0O(new byte[]{}, 18));
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Works like destroyAllExcept, but every UnifiedAdWrapper exposes setAdResponseListener, so no
     * class checks are needed. The kept entry is still removed from the array by clear.
     */
    public static <T extends UnifiedAdWrapper> void destroyExcept(Integer keepId, SparseArray<T> arr) {
        if (arr == null || arr.size() == 0) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            if (keepId != null && arr.keyAt(i) == keepId) {
                continue;
            }
            T ad = arr.valueAt(i);
            if (ad != null) {
                ad.destroy();
                ad.setAdResponseListener((AdResponseListener) null);
            }
        }
        arr.clear();
    }

    public static HostInterface getHostInterface() {
        try {
            // The instance is created by reflection on first use. A throw during creation leaves
            // the field null, so a later call tries again, while an object of another type stays
            // cached and each failed cast returns null.
            if (hostInterface == null) {
                hostInterface = ReflectUtils.newInstance(OOooOO0.OOo0o0O(new byte[]{}, 177));
            }
            return (HostInterface) hostInterface;
        } catch (Throwable e) {
            VADLog.print(e);
            return null;
        }
    }

    /**
     * Typed as Object so that the cast in getHostInterface happens inside its try block.
     */
    private static Object hostInterface;

    public static Map<String, String> getPluginInfoMap() {
        Map<String, String> pluginInfoMap = new HashMap<>();
        try {
            // Three values are copied under new keys. String.valueOf turns a missing value into
            // the text "null", and an exception partway through returns the map with the entries
            // added so far.
            ContentValues contentValues = AppModule.creeteHostInterface().getPluginInfo();
            if (contentValues == null) {
                return pluginInfoMap;
            }
            if (contentValues.size() <= 0) {
                return pluginInfoMap;
            }
            pluginInfoMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 112), String.valueOf(contentValues.get(OOo0o0O.OOo0o0O(new byte[]{}, 134))));
            pluginInfoMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 12), String.valueOf(contentValues.get(OOooOO0.OOo0o0O(new byte[]{}, 115))));
            pluginInfoMap.put(OOooOO0.OOo0o0O(new byte[]{}, 142), String.valueOf(contentValues.get(OOo0o0O.OOo0o0O(new byte[]{}, 229))));
        } catch (Exception e) {
            VADLog.print(e);
        }
        return pluginInfoMap;
    }

    public static int getScreenOrientation() {
        try {
            // Returns 2 only for landscape; portrait, undefined, a missing context and any failure
            // all give 1.
            if (GalbeTecHelper.from().getContext() == null) {
                return 1;
            }
            return GalbeTecHelper.from().getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        } catch (Exception e) {
            VADLog.e(OOo0o0O.OOo0o0O(new byte[]{}, 154), e.getMessage(), e);
            return 1;
        }
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isOneDayPassed() {
        long smidTime = AntiFraudManager.getInstance().getSmidTime();
        if (smidTime != 0L) {
            long now = System.currentTimeMillis();
            long diff = now - smidTime;
            // Whole days are counted by integer division by 86400000, so partial days round down.
            // Example: 30 hours elapsed gives 1 and true, while 23 hours gives 0 and false. A
            // stored time of 0 counts as passed.
            long days = diff / 86400000L;
            return days >= 1;
        }
        return true;
    }
}
