/*
 * Finds plugin archives by file name and reads plugin details from their manifests. Both listing
 * methods match each name against one pattern whose first group is parsed as the task status; for
 * assets the second group is a version. Names that don't match are skipped. readArchiveInfo has
 * PackageManager parse an archive and fills a task with its app name, activities and receivers
 * after checking the status in its meta-data. Listing failures are only logged, so callers get
 * null or a partial list rather than an exception.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.loader.ActivityConfig;
import com.vivo.adloadsdk.loader.ReceiverInfo;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.runtime.codec.text.pool.SecondaryStringPool;
import strings.runtime.codec.text.pool.StringPool;

public class PluginScanner {

    /**
     * Group 1 must be the status and group 2 the version; parsePlugin and parseVersion rely on
     * that order.
     */
    private static final Pattern FILE_PATTERN = Pattern.compile(SecondaryStringPool.decode(new byte[]{}, 149));

    /**
     * List all of plugin of the assets directory.
     *
     * @return the plugins to load
     */
    public static List<DownloadTask> listAssetPlugins(Context context, int version) {
        String[] files;
        List<DownloadTask> list = null;
        try {
            // AssetManager.list returns bare names inside one asset folder named by a pool string,
            // not full paths.
            files = context.getAssets().list(SecondaryStringPool.decode(new byte[]{}, 12));

            if (files != null && files.length > 0) {
                for (String fileName : files) {
                    DownloadTask info = parsePlugin(fileName);
                    if (info == null) {
                        continue;
                    }
                    // The name is matched a second time to read its version; one that fails to
                    // parse becomes -1.
                    int parseVersion = parseVersion(fileName);
                    AdLogger.info(SecondaryStringPool.decode(new byte[]{}, 17),
                            StringPool.decode(new byte[]{}, 188) + fileName
                                    + SecondaryStringPool.decode(new byte[]{}, 17)
                                    + info.getStatus() + StringPool.decode(new byte[]{}, 87)
                                    + parseVersion);
                    // An exact version match returns at once as a single-item immutable list,
                    // discarding anything gathered so far.
                    if (version == parseVersion) {
                        return Collections.singletonList(info);
                    }
                    // A non-negative version asks for that version only, so other files are
                    // skipped; a negative one collects every match. Example: version 3 with files
                    // of versions 2 and 3 returns only the version-3 task, version -2 returns
                    // both, and version -1 returns alone any file whose version failed to parse.
                    if (version >= 0) {
                        continue;
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(info);
                }
            } else {
                AdLogger.warn(StringPool.decode(new byte[]{}, 159),
                        StringPool.decode(new byte[]{}, 117) + version);
            }
        } catch (Exception e) {
            AdLogger.error(StringPool.decode(new byte[]{}, 243),
                    StringPool.decode(new byte[]{}, 121), e);
        }
        // Null when nothing matched, when no file had the requested version, or when listing
        // failed before the first match.
        return list;
    }

    /**
     * List all of plugin of the given directory.
     *
     * @return the plugins to load
     */
    public static List<DownloadTask> listDirPlugins(String directory) {
        List<DownloadTask> patches = null;
        try {
            File plugins = new File(directory);
            // A missing path or a plain file gives null, not an empty list.
            if (!plugins.exists() || !plugins.isDirectory()) {
                AdLogger.warn(StringPool.decode(new byte[]{}, 85),
                        StringPool.decode(new byte[]{}, 158) + directory);
                return null;
            }
            final String[] files = plugins.list();
            if (files != null && files.length > 0) {
                for (String fileName : files) {
                    // Versions are not checked here; every name that matches the pattern is kept.
                    DownloadTask info = parsePlugin(fileName);
                    if (info == null) {
                        continue;
                    }
                    AdLogger.info(SecondaryStringPool.decode(new byte[]{}, 104),
                            StringPool.decode(new byte[]{}, 134) + fileName
                                    + SecondaryStringPool.decode(new byte[]{},
                                    65) + info.getStatus());
                    if (patches == null) {
                        // Created lazily, so a directory with no matching names also returns null.
                        patches = new ArrayList<>(files.length);
                    }
                    patches.add(info);
                }
                return patches;
            } else {
                AdLogger.warn(SecondaryStringPool.decode(new byte[]{}, 229),
                        SecondaryStringPool.decode(new byte[]{}, 53) + directory);
                return null;
            }
        } catch (Exception e) {
            AdLogger.error(SecondaryStringPool.decode(new byte[]{}, 2),
                    StringPool.decode(new byte[]{}, 33), e);
            // On an exception the tasks collected so far are returned, which may be null.
            return patches;
        }
    }

    /**
     * PackageManager parses the archive without installing it, with activities, receivers, intent
     * filters and meta-data requested. A parse failure is only logged and leaves the task
     * unchanged. When application meta-data exists, its status must be an Integer equal to the
     * task's status, or IllegalStateException is thrown before anything is set; then the app name
     * is read and the task marked paused.
     */
    public static void readArchiveInfo(Context context, File archive, DownloadTask patchResult){
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(archive.getPath(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
                        | PackageManager.GET_INTENT_FILTERS | PackageManager.GET_META_DATA);
        if (packageInfo == null) {
            AdLogger.error(SecondaryStringPool.decode(new byte[]{}, 132),
                    SecondaryStringPool.decode(new byte[]{},  156) + archive.getPath());
            return;
        }
        Bundle metaData = (packageInfo.applicationInfo != null) ?
                packageInfo.applicationInfo.metaData : null;

        if (metaData != null) {
            // The status declared in the archive's meta-data must match the task's status.
            Object status = metaData.get(SecondaryStringPool.decode(new byte[]{}, 18));
            // A missing status entry or a value of another type, such as a String, also throws.
            if(status instanceof Integer){
                if (patchResult.status != (Integer)status) {
                    throw new IllegalStateException(SecondaryStringPool.decode(new byte[]{}, 184));
                }
            }else {
                throw new IllegalStateException(StringPool.decode(new byte[]{}, 160));
            }
            // String.valueOf turns a missing entry into the text "null" rather than a null name.
            patchResult.setAppName(String.valueOf(metaData.get(StringPool.decode(new byte[]{},254))));
            patchResult.setPaused(true);
        }
        // Both run even without meta-data; each replaces the task's list only when the manifest
        // declares at least one entry, and their counts are not used here.
        countActivities(packageInfo, patchResult);
        countReceivers(packageInfo, patchResult);
    }

    /**
     * Read activity info from the plugin manifest.
     *
     * @return the count of activities
     */
    private static int countActivities(PackageInfo packageInfo, DownloadTask patchResult) {
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
            final List<ActivityConfig> actInfos = new ArrayList<>(packageInfo.activities.length);
            for (ActivityInfo activityInfo : packageInfo.activities) {
                // Unlike receivers, results are added without a null check.
                ActivityConfig activity = ActivityConfig.fromActivityInfo(activityInfo);
                actInfos.add(activity);
            }
            patchResult.events = actInfos;
            // The manifest's count, equal to the list size here.
            return packageInfo.activities.length;
        }
        return 0;
    }

    /**
     * Read receiver info from the plugin manifest.
     *
     * @return the count of receivers
     */
    private static int countReceivers(PackageInfo packageInfo, DownloadTask patchResult) {
        if (packageInfo.receivers != null && packageInfo.receivers.length > 0) {
            List<ReceiverInfo> actInfos = new ArrayList<>(packageInfo.receivers.length);
            for (ActivityInfo receiver : packageInfo.receivers) {
                ReceiverInfo rg = ReceiverInfo.fromActivityInfo(receiver);
                // Receivers without meta-data come back null and are left out, so the manifest
                // count returned can exceed the list size: three receivers with one lacking
                // meta-data give a list of two and return 3.
                if (rg != null) {
                    actInfos.add(rg);
                }
            }
            patchResult.resourceGroups = actInfos;
            return packageInfo.receivers.length;
        }
        return 0;
    }

    /**
     * Builds a bare task from a matching name: status from group 1, url as a pool prefix joined to
     * the name with the file separator, path as the bare name. Returns null for a name that
     * doesn't match or a status group that is missing, non-numeric or too large for an int.
     */
    private static DownloadTask parsePlugin(String fileName) {
        Matcher matcher = FILE_PATTERN.matcher(fileName);
        if (matcher.matches()) {
            try {
                int status = Integer.parseInt(matcher.group(1));
                DownloadTask info = new DownloadTask();
                info.setUrl(StringPool.decode(new byte[]{}, 81) + File.separator + fileName);
                info.setStatus(status);
                info.setPath(fileName);
                return info;
            } catch (NumberFormatException e) {
                AdLogger.error(SecondaryStringPool.decode(new byte[]{}, 78),
                        StringPool.decode(new byte[]{}, 57) + fileName, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns group 2 as an int, or -1 when the name doesn't match or that group can't be parsed;
     * listAssetPlugins compares this against the requested version.
     */
    private static int parseVersion(String fileName) {
        Matcher matcher = FILE_PATTERN.matcher(fileName);
        if (matcher.matches()) {
            try {
                return Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
                AdLogger.error(StringPool.decode(new byte[]{}, 228),
                         StringPool.decode(new byte[]{}, 83) + fileName, e);
                return -1;
            }
        } else {
            return -1;
        }
    }
}
