/*
 * Works out plugin locations under the app's private files directory. getBaseDir creates and
 * caches the base folder once, and getPluginDir adds a per-task subfolder named after task.status.
 * The two path methods add fixed file names inside that subfolder for the final and temporary
 * plugin files.
 */
package com.vivo.adloadsdk.file;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;

import protection.strings.decoder.impl.cipher.PrimaryStringDecoder;
import protection.strings.decoder.impl.cipher.SecondaryStringDecoder;

public class PluginDirs {
    private static String baseDir;

    /**
     * Synchronized so that concurrent first calls create and assign baseDir only once. Later calls
     * return the cached path even if the folder has since been deleted.
     */
    public static synchronized String getBaseDir(Context context) {
        if (TextUtils.isEmpty(baseDir)) {
            File plugin = new File(context.getFilesDir(), PrimaryStringDecoder.decode(new byte[]{}, 168));
            if (!plugin.exists()) {
                plugin.mkdir();
            }
            baseDir = plugin.getPath();
        }
        return baseDir;
    }

    public static String getPluginFilePath(Context context, DownloadTask task) {
        // Only the path is built here, and the file itself is not created.
        return PluginDirs.getPluginDir(context, task) + File.separator + SecondaryStringDecoder.decode(new byte[]{}, 146);
    }

    public static String getPluginTempPath(Context context, DownloadTask task) {
        return PluginDirs.getPluginDir(context, task) + File.separator + SecondaryStringDecoder.decode(new byte[]{}, 204);
    }

    public static String getPluginDir(Context context, DownloadTask task) {
        // The subfolder is named after the task's status, so status 3 gives base/3. mkdir works
        // here because getBaseDir has already created the parent.
        File pluginDir = new File(PluginDirs.getBaseDir(context), String.valueOf(task.status));
        if (!pluginDir.exists()) {
            pluginDir.mkdir();
        }
        return pluginDir.getPath();
    }
}
