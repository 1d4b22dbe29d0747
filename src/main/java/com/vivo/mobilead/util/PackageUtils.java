/*
 * Answers whether a package is installed, lists user-installed packages, and reads a cache
 * timestamp and a global switch. Installed checks go through a lazily created static
 * InstalledPackageCache, an access-ordered map holding at most 10 positive results; a miss asks
 * PackageManager each time. The cache time lives in a static field and in ConfigManager, and a
 * zero field falls back to ConfigManager.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.mobilead.manager.ConfigManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stringguard.core.codec.runtime.decode.StringDecoder;
import stringguard.core.codec.runtime.decode.ByteDecoder;

public class PackageUtils {

    private static InstalledPackageCache installedCache;
    private static long cacheTimeMillis = 0;

    /**
     * 0:未安装 1：已安装
     */
    public static int isPackageInstalled(Context context, String packageName) {
        // Invalid input returns 0 before the cache is created or touched.
        if (TextUtils.isEmpty(packageName)|| context == null) {
            return 0;
        }
        if(installedCache == null){
            installedCache = new InstalledPackageCache();
        }
        int installed = installedCache.isInstalled(context,packageName);
        return installed;
    }

    /**
     * 获取已安装的非系统应用包名，最多300个
     */
    public static String getInstalledPackageList(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // 使用标志获取更多应用信息
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES |
                    PackageManager.GET_SERVICES);
            if (packages != null && packages.size() > 0) {
                int max = 0;
                // max counts only names actually appended; skipped system apps and empty names do
                // not count toward the 300.
                for (int i = 0; i < packages.size() && max < 300; i++) {
                    PackageInfo info = packages.get(i);
                    if (info == null) {
                        continue;
                    }
                    // 过滤系统应用
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        if (!TextUtils.isEmpty(info.packageName)) {
                            max++;
                            if (sb.length() == 0) {
                                // Prefix text is added once, before the first name only.
                                sb.append(StringDecoder.decode(new byte[]{}, 221));
                            }
                            sb.append(info.packageName);
                            // A separator follows every name, including the last.
                            sb.append(ByteDecoder.decode(new byte[]{113}, 93));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Replaces the trailing separator with closing text; with no names the builder is empty
        // and "" is returned.
        if (sb.length() > 1) {
            sb.replace(sb.length() - 1, sb.length(), ByteDecoder.decode(new byte[]{-75}, 200));
        }
        return sb.toString();
    }

    /**
     * 设置缓存时间
     */
    public static void setCacheTime(long time) {
        cacheTimeMillis = time;
        // Written in both places so getCacheTime can answer from memory without asking
        // ConfigManager.
        ConfigManager.getInstance().setCacheTime(time);
    }

    /**
     * 获取缓存时间
     */
    private static long getCacheTime() {
        // Zero means no value was set in this process, so the stored one is read.
        if (cacheTimeMillis == 0) {
            return ConfigManager.getInstance().getCacheTime();
        } else {
            return cacheTimeMillis;
        }
    }

    /**
     * 获取总开关状态
     */
    public static boolean isSwitchOn() {
        return SwitchManager.getInstance().isEnabled();
    }

    /**
     * 是否过期，默认一小时
     */
    public static boolean isCacheExpired() {
        long duration = System.currentTimeMillis() - getCacheTime();
        //使用超过1小时
        return duration > 60 * 60 * 1000;
    }

    /**
     * key:packageName,value:isInstalled 1:已安装 (a package not installed is looked up again each time)
     */
    public static class InstalledPackageCache extends LinkedHashMap<String,Integer>{

        public InstalledPackageCache() {
            // Capacity 11 with load factor 1.0 holds the 10 entries without resizing; access order
            // true makes get move an entry to the end, so eviction drops the least recently used.
            super(10 + 1,1.0f, true);
        }

        public int isInstalled(Context context, String packageName){
            if(this.containsKey(packageName)){
                // Only 1 is ever stored, so a cached package reads as installed until evicted,
                // even if it is later removed.
                return this.get(packageName);
            }else{
                PackageManager pm = context.getPackageManager();
                PackageInfo info = null;
                if (pm != null) {
                    try {
                        info = pm.getPackageInfo(packageName, 0);
                    } catch (Exception ignored) {
                    }
                }
                int installed = 0;
                if(info!=null) {
                    installed = 1;
                    // Misses are not stored, so each check for an uninstalled package queries
                    // PackageManager again.
                    this.put(packageName,installed);
                }
                return installed;
            }
        }

        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // LinkedHashMap calls this after each put; an 11th entry evicts the eldest, keeping
            // the size at 10.
            return size() > 10;
        }
    }
}
