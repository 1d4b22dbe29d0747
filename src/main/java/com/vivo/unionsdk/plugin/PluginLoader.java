/*
 * Handles plugin apks stored at UpdateInfo.downloadUrl: checking them, extracting their native
 * libraries once, building a class loader over them, and deleting their files. Each method builds
 * a per-plugin base directory from the app's files directory, a fixed string and the hash code of
 * the plugin name. loadPlugin verifies first, then extracts libraries and saves the UpdateInfo as
 * enabled. createClassLoader also copies selected manifest metadata into the SDK config.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client2.PluginClassLoader;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.update.PluginRepository;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

import encoded.strings.runtime.support.decoders.StringDecoder;
import encoded.strings.runtime.support.decoders.ByteDecoder;

/**
 * 加载插件
 */
public class PluginLoader {
    public static boolean loadPlugin(Context context, UpdateInfo updateInfo) {
        if (!verifyPlugin(updateInfo)) {
            return false;
        }
        try {
            // Verification has already run, so a file that no longer matches is rejected even for
            // a record already marked enabled.
            if (updateInfo.enabled) {
                return true;
            }
            // String.hashCode can be negative, so the directory name may carry a minus sign.
            String baseDir = context.getFilesDir().getAbsolutePath() + ByteDecoder.decode(new byte[]{}, 115) + updateInfo.name.hashCode();
            String libDir = baseDir + StringDecoder.decode(new byte[]{}, 42);
            NativeLibExtractor.extractLibs(context, updateInfo.downloadUrl, libDir);

            // enabled is set and saved only after extraction returns. An exception skips both, so
            // a later call retries extraction.
            updateInfo.enabled = true;
            PluginRepository.getInstance(context).save(updateInfo);
            return true;
        } catch (Exception e) {
            StabilityMonitor.getInstance().reportException(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, UpdateInfo updateInfo) {
        // This reads the archive's manifest metadata straight from the apk file without installing
        // it.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(updateInfo.downloadUrl, PackageManager.GET_META_DATA);
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        Bundle metaData = applicationInfo.metaData;
        if (metaData != null) {
            Set<String> keys = metaData.keySet();
            for (String key : keys) {
                // Only non-empty keys starting with a fixed prefix are copied; the apk path is
                // then stored under its own fixed key.
                if (!TextUtils.isEmpty(key) && key.startsWith(ByteDecoder.decode(new byte[]{}, 26))) {
                    SdkClientManager.getInstance().putConfig(key, metaData.getString(key));
                }
            }
        }
        SdkClientManager.getInstance().putConfig(ByteDecoder.decode(new byte[]{}, 177), updateInfo.downloadUrl);
        String baseDir = context.getFilesDir().getAbsolutePath() + ByteDecoder.decode(new byte[]{}, 193) + updateInfo.name.hashCode();
        String odexDir = baseDir + StringDecoder.decode(new byte[]{}, 81);
        String libDir = baseDir + StringDecoder.decode(new byte[]{}, 103);
        new File(libDir).mkdirs();
        // The apk path, odex directory and lib directory all come from the same per-plugin base
        // directory. Context's class loader is the parent, and the SDK's own loader is set as the
        // fallback.
        PluginClassLoader classLoader = new PluginClassLoader(updateInfo.downloadUrl, odexDir, libDir, Context.class.getClassLoader());
        classLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return classLoader;
    }

    public static void clearPlugin(Context context, UpdateInfo updateInfo) {
        String baseDir = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 122) + updateInfo.name.hashCode();
        FileUtils.delete(new File(baseDir));
        // Removes both the per-plugin directory tree and the downloaded apk itself.
        FileUtils.delete(new File(updateInfo.downloadUrl));

    }

    private static boolean verifyPlugin(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return false;
        }
        File file = new File(updateInfo.downloadUrl);
        // Only records with fileSize 1 and versionCode above 4771 can pass; every other record is
        // logged and rejected at the end.
        if (1 == updateInfo.fileSize && 4771 < updateInfo.versionCode) {
            // Two checks must both hold: the file digest must equal updateInfo.message, and the
            // value from Helpers.getSignatureSha256 must equal one fixed string.
            String fileDigest = FileUtils.digest(file, ByteDecoder.decode(new byte[]{}, 19));
            if (!TextUtils.equals(fileDigest, updateInfo.message)) {
                LOG.e(ByteDecoder.decode(new byte[]{}, 245),
                        ByteDecoder.decode(new byte[]{}, 95) + updateInfo.message +
                                ByteDecoder.decode(new byte[]{}, 176) + fileDigest);
                return false;
            }
            String signatureSha256 = Helpers.getSignatureSha256(updateInfo.downloadUrl);
            if (!StringDecoder.decode(new byte[]{}, 244).equals(signatureSha256)) {
                LOG.e(ByteDecoder.decode(new byte[]{}, 164),
                        ByteDecoder.decode(new byte[]{}, 178) + signatureSha256);
                return false;
            }

            return true;
        }
        LOG.e(ByteDecoder.decode(new byte[]{}, 3),
                StringDecoder.decode(new byte[]{}, 51));
        return false;

    }
}
