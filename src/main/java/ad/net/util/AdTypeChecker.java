/*
 * Static checks on ad entries. It flags entries whose source type is 46 or whose status is 3, and
 * tests whether an app ad's package is installed. It also matches a URL's host against one
 * built-in host and two configured hosts. computeWaitTime turns an entry's wall-clock timestamp
 * into boot-clock time so that isTimeExpired can compare it. waitForLoad pairs that conversion
 * with a fresh request through AdRequester.
 */
package ad.net.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import ad.net.sdk.mediation.core.config.AppConstants;
import ad.net.sdk.mediation.core.entry.AdEntry;
import ad.net.sdk.mediation.core.entry.AdSpec;
import ad.net.sdk.mediation.core.install.check.PackageChecker;
import ad.net.sdk.mediation.core.request.AdRequester;
import ad.net.sdk.mediation.core.type.AdType;
import ad.text.codec.bytes.decode.ByteDecoder;
import ad.text.codec.bytes.decode.StringDecoder;

public class AdTypeChecker {
    private static final ConcurrentHashMap<String, Integer> hostUrlMap = new ConcurrentHashMap<>();

    /**
     * 将广告的时间戳换算为开机时钟时间，无有效时间戳时取当前开机时钟
     */
    public static long computeWaitTime(AdEntry entry) {
        // A null entry counts as stamped right now on the boot clock.
        if (entry == null) {
            return SystemClock.elapsedRealtime();
        }
        long timestamp = entry.getTimestamp();
        // Shifts the timestamp by the offset between the two clocks. With wall time 10,000 ms,
        // elapsedRealtime 2,000 and timestamp 9,000, the result is 9,000 − 10,000 + 2,000 = 1,000,
        // one second ago on the boot clock. Absent or future timestamps fall back to the current
        // boot time.
        return entry.hasTimestamp() && timestamp <= System.currentTimeMillis() ? timestamp - System.currentTimeMillis() + SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime();
    }

    /**
     * 状态码是否为 3
     *
     * @param statusCode 状态码
     * @return
     */
    public static boolean isCodeThree(final int statusCode) {
        return statusCode == 3;
    }

    /**
     * 是否为类型码 46 或状态码 3 的广告
     *
     * @param entry 广告
     * @return
     */
    public static boolean isBlocked(AdEntry entry) {
        if (entry == null) {
            return false;
        }
        // Either condition alone blocks the entry, and a null entry is never blocked.
        return (isTargetType(entry) || isCodeThreeAd(entry));
    }

    /**
     * 默认值
     *
     * @return
     */
    public static int getDefaultCode() {
        return 1;
    }

    /**
     * 广告数据等待加载
     *
     * @param entry 广告
     * @return
     */
    public static long waitForLoad(AdEntry entry) {
        // The wait time is computed first from the entry's own timestamp, before the entry's
        // fields are read for the new request.
        long waitTime = computeWaitTime(entry);

        String hostUrl = entry.getUrl();
        final AdSpec adSpec = entry.getSpec();
        AdType type = entry.getAdType();

        // The return value of the request is discarded, and only the converted timestamp goes back
        // to the caller.
        handleFailure(hostUrl, adSpec, type);
        return waitTime;
    }

    /**
     * 按地址重新请求广告
     *
     * @return
     */
    public static int handleFailure(String url, AdSpec spec, AdType type) {
        {
            // Delegates straight to AdRequester.request, with the arguments reordered as type,
            // URL, spec.
            return AdRequester.request(type, url, spec);
        }
    }

    /**
     * 类型码是否为 46
     *
     * @param entry 广告
     * @return
     */
    public static boolean isTargetType(AdEntry entry) {
        if (entry == null) {
            return false;
        }
        return isCodeFortySix(entry.getSourceType());
    }

    /**
     * 应用类广告的安装包是否已安装
     *
     * @param entry 广告
     * @return
     */
    public static boolean isInstalledApp(final Context context, AdEntry entry) {
        // Non-app ads never count as installed, so getAppInfo is only read for app ads.
        if (!entry.isAppAd()) {
            return false;
        } else {
            String packageName = entry.getAppInfo().getPackageName();

            // Only install state 1 counts as installed, and any other state from PackageChecker
            // gives false.
            return PackageChecker.getInstance().getInstallState(context, packageName) == 1;
        }

    }

    /**
     * 地址的主机是否为自有主机或已配置的主机
     *
     * @param url
     * @return
     */
    public static boolean isOwnHost(String url) {
        final String flag_host = AppConstants.getHost();
        final String backup_flag_host = AppConstants.getBackupHost();

        // Only the host part is compared, so the URL's scheme, port and path don't matter, and
        // equals makes the match case-sensitive.
        final String local_host = Uri.parse(url).getHost();
        // The built-in decoded address is checked before the two configured hosts.
        if (local_host.equals(Uri.parse(StringDecoder.decode(new byte[]{}, 59)).getHost())) {
            return true;
        }

        // Empty configured hosts are skipped, so an unset value can never match.
        if (!TextUtils.isEmpty(flag_host) && local_host.equals(Uri.parse(flag_host).getHost())) {
            return true;
        }
        return !TextUtils.isEmpty(backup_flag_host) && local_host.equals(Uri.parse(backup_flag_host).getHost());
    }

    /**
     * 状态码是否为 3
     *
     * @param entry 广告
     * @return
     */
    public static boolean isCodeThreeAd(AdEntry entry) {
        if (entry == null) {
            return false;
        }
        return isCodeThree(entry.getStatus());
    }

    /**
     * 类型码是否为 46
     *
     * @param statusCode 类型码
     * @return
     */
    public static boolean isCodeFortySix(final int statusCode) {
        return statusCode == 46;
    }

    /**
     * 给定的开机时钟时间是否已过，已过时记录日志
     *
     * @param timeMs 开机时钟时间
     * @return
     */
    public static boolean isTimeExpired(long timeMs) {
        boolean result = false;
        long nowMs = SystemClock.elapsedRealtime();
        long diff;

        // Only positive times strictly in the past count as expired. A value of 0 or below is
        // treated as unset and never expires.
        if (nowMs > timeMs && timeMs > 0) {
            diff = nowMs - timeMs;
            result = true;
            // The gap is logged as hours, minutes and seconds. For example, a diff of 3,725,000 ms
            // gives 1 h, 2 min and 5 s.
            GDTLogger.e(String.format(ByteDecoder.decode(new byte[]{}, 223), nowMs, timeMs, diff / (60 * 60 * 1000), (diff / (60 * 1000)) % 60,
                    (diff / 1000) % 60));
        }
        return result;
    }
}
