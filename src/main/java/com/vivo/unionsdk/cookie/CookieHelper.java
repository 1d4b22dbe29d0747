/*
 * Reads and writes WebView cookies through Android's CookieManager for URLs that pass
 * UrlWhitelist. refreshCookies pulls two named values from a URL's current cookie and rewrites a
 * fresh parameter set made by buildCookieParams, which gathers device ids, the product name, an
 * elapsed-realtime stamp and a SignedUrlBuilder result computed over that same map.
 * writeDeviceCookies either relies on that refresh or builds the base set itself, then adds
 * platform, package, version and channel fields and writes them to a fixed URL. The parse methods
 * split a URL's cookie string into a key/value map and copy chosen keys into PayOrderInfo or
 * Params objects.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.n.PayOrderInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class CookieHelper {
    /**
     * Returns false without writing anything when the context is null, the URL fails the whitelist
     * or the URL has no cookie. Otherwise it writes and returns true even if neither value was
     * found, in which case both stay empty strings.
     */
    public static boolean refreshCookies(Context context, String url) {
        if (context == null || !UrlWhitelist.isWhitelistedUrl(url)) {
            return false;
        }
        String secondaryValue = "";
        String primaryValue = "";
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        // Pick two values out of the existing cookie and write a fresh parameter set
        for (String part : cookie.split(OOooOO0.OOo0o0O(new byte[]{}, 205))) {
            if (!TextUtils.isEmpty(part)) {
                String[] split = part.split(OOo0o0O.OOo0o0O(new byte[]{}, 191));
                // String.split drops trailing empty strings and splits on every separator, so a
                // part like "k=" gives length 1 and a value containing the separator gives length
                // 3; both are skipped. A later part with the same key overwrites an earlier one.
                if (split.length == 2) {
                    if (TextUtils.equals(split[0].trim(), OOooOO0.OOo0o0O(new byte[]{}, 74))) {
                        primaryValue = split[1];
                    } else if (TextUtils.equals(split[0].trim(), OOo0o0O.OOo0o0O(new byte[]{}, 10))) {
                        secondaryValue = split[1];
                    }
                }
            }
        }
        // When the URL contains this substring the new cookies go to a fixed URL instead, while
        // the values above were still read from the caller's URL.
        if (url.contains(OOooOO0.OOo0o0O(new byte[]{}, 146))) {
            url = OOooOO0.OOo0o0O(new byte[]{}, 29);
        }
        writeCookies(url, buildCookieParams(context, primaryValue, secondaryValue));
        return true;
    }

    /**
     * Does nothing for a null context or a non-whitelisted URL. The extra fields added below are
     * written as separate cookies, one per entry, to the fixed URL at the end.
     */
    public static void writeDeviceCookies(Context context, String url) {
        if (context != null && UrlWhitelist.isWhitelistedUrl(url)) {
            HashMap cookieParams;
            String deviceType;
            // refreshCookies repeats the checks that already passed, so false here means the URL
            // had no cookie. On true it has already written its own full set, so only the extra
            // fields are collected; on false buildCookieParams supplies the base set, with null
            // passed for both cookie values.
            if (refreshCookies(context, url)) {
                cookieParams = new HashMap(16);
            } else {
                cookieParams = buildCookieParams(context, null, null);
            }
            cookieParams.put(OOo0o0O.OOo0o0O(new byte[]{}, 152), String.valueOf(Build.VERSION.SDK_INT));
            cookieParams.put(OOo0o0O.OOo0o0O(new byte[]{}, 236), Build.VERSION.RELEASE);
            cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 28), context.getPackageName());
            // Query parameters are parsed only when the URL is non-empty and contains this
            // substring.
            if (!TextUtils.isEmpty(url) && url.contains(OOooOO0.OOo0o0O(new byte[]{}, 185))) {
                Map uriQueryMap = UrlHelpers.getUriQueryMap(url);
                if (uriQueryMap != null && uriQueryMap.containsKey(OOo0o0O.OOo0o0O(new byte[]{}, 37))) {
                    cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 232), uriQueryMap.get(OOooOO0.OOo0o0O(new byte[]{}, 0)));
                }
            }
            cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 239), String.valueOf(0));
            cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 194), Helpers.formatPackageVersion(context));
            cookieParams.put(OOo0o0O.OOo0o0O(new byte[]{}, 25), ChannelInfoManager.getInstance().getChannelInfo());
            if (Helpers.isVivoMobile()) {
                deviceType = OOooOO0.OOo0o0O(new byte[]{}, 91);
            } else {
                deviceType = OOo0o0O.OOo0o0O(new byte[]{}, 19);
            }
            cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 38), deviceType);
            cookieParams.put(OOooOO0.OOo0o0O(new byte[]{}, 65), OOooOO0.OOo0o0O(new byte[]{}, 215));
            writeCookies(OOooOO0.OOo0o0O(new byte[]{}, 198), cookieParams);
        }
    }

    /**
     * Fields whose keys are absent from the cookie are passed as null.
     */
    public static PayOrderInfo parseAccountCookie(String url) {
        Map parseCookies = parseCookies(url);
        return new PayOrderInfo((String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 174)), (String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 75)), (String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 98)));
    }

    public static Params parseOrderCookie(String url) {
        Map parseCookies = parseCookies(url);
        String pkgName = (String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 45));
        String version = (String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 200));
        String channel = (String) parseCookies.get(OOo0o0O.OOo0o0O(new byte[]{}, 250));
        String source = (String) parseCookies.get(OOo0o0O.OOo0o0O(new byte[]{}, 53));
        String parentId = (String) parseCookies.get(OOooOO0.OOo0o0O(new byte[]{}, 104));
        LOG.d(OOo0o0O.OOo0o0O(new byte[]{}, 144), OOo0o0O.OOo0o0O(new byte[]{}, 152) + channel + OOooOO0.OOo0o0O(new byte[]{}, 42) + version + OOo0o0O.OOo0o0O(new byte[]{}, 80) + source + OOooOO0.OOo0o0O(new byte[]{}, 120) + pkgName);
        Params params = new Params();
        params.setSource(source);
        params.setChannel(channel);
        params.setVersion(version);
        params.setPkgName(pkgName);
        // TextUtils.equals treats two nulls as equal, so when both keys are missing the parent id
        // is left unset.
        if (!TextUtils.equals(parentId, channel)) {
            params.setParentId(parentId);
        }
        return params;
    }

    /**
     * Each value passes through StringResolver.encode before storage. The SignedUrlBuilder entry
     * is added last, so it is computed from a map that already holds the device ids, product name,
     * both cookie values and the timestamp; fields added later by writeDeviceCookies are not in
     * the map it saw.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String primaryValue, String secondaryValue) {
        HashMap<String, String> hashMap = new HashMap(16);
        addDeviceIds(hashMap, context);
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 52), StringResolver.encode(Device.getProductName()));
        hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 238), StringResolver.encode(secondaryValue));
        hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 249), StringResolver.encode(primaryValue));
        // Milliseconds since boot, so the value differs on every call and gives each parameter set
        // a distinct stamp.
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 168), StringResolver.encode(String.valueOf(SystemClock.elapsedRealtime())));
        hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 161), SignedUrlBuilder.buildSignedUrl(context, hashMap));
        return hashMap;
    }

    /**
     * Always returns a non-null map, empty when the URL has no cookie. Parts are split like in
     * refreshCookies: keys are trimmed, values kept as is, parts without exactly one separator are
     * dropped and duplicate keys keep the last value.
     */
    private static Map<String, String> parseCookies(String url) {
        HashMap hashMap = new HashMap(16);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return hashMap;
        }
        for (String part : cookie.split(OOooOO0.OOo0o0O(new byte[]{}, 130))) {
            if (!TextUtils.isEmpty(part)) {
                String[] split = part.split(OOo0o0O.OOo0o0O(new byte[]{}, 243));
                if (split.length == 2) {
                    hashMap.put(split[0].trim(), split[1]);
                }
            }
        }
        return hashMap;
    }

    private static void addDeviceIds(HashMap<String, String> hashMap, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Device id entries are added only on API 28 and above. A DeviceIdInfo result adds its
        // encoded device id; any other non-null IdInfo adds an empty value under a different key;
        // a null result adds two empty entries.
        if (sdkInt >= 28) {
            IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
            if (deviceAvalidIds != null) {
                if (deviceAvalidIds instanceof DeviceIdInfo) {
                    hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 206), StringResolver.encode(((DeviceIdInfo) deviceAvalidIds).getDeviceId()));
                } else {
                    hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 226), "");
                }
                hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 170), StringResolver.encode(deviceAvalidIds.getVaid()));
            } else {
                hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 109), "");
                hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 25), "");
            }
        }
        // The IMEI entry needs a default SharedPreferences flag to be true, false when the flag is
        // missing, and an API level below 29.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OOooOO0.OOo0o0O(new byte[]{}, 236), false) && sdkInt < 29) {
            hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 63), StringResolver.encode(Device.getImei(context)));
        }
    }

    /**
     * A null URL or a null or empty map writes nothing. Each entry becomes its own setCookie call,
     * built as key, a joining string, value and a trailing string, after setAcceptCookie(true) has
     * been enabled.
     */
    private static void writeCookies(String url, Map<String, String> map) {
        if (url != null && map != null && map.size() > 0) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(key);
                stringBuilder.append(OOo0o0O.OOo0o0O(new byte[]{}, 209));
                stringBuilder.append(value);
                stringBuilder.append(OOo0o0O.OOo0o0O(new byte[]{}, 67));
                instance.setCookie(url, stringBuilder.toString());
            }
        }
    }

    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager instance = CookieManager.getInstance();
        // On API 21 and above removal runs asynchronously with no callback and flush persists the
        // store; older levels use the older removeAllCookie call.
        if (Build.VERSION.SDK_INT >= 21) {
            instance.removeAllCookies(null);
            instance.flush();
        } else {
            instance.removeAllCookie();
        }
    }

    /**
     * Returns the raw cookie string for the URL, or null when CookieManager has none.
     */
    public static String getCookie2(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
