/*
 * Installs a downloaded package archive as a plugin. downloadAndInstall fetches the archive
 * asynchronously, writes it under the app's files directory and passes the path to install.
 * install reads a version code from the archive's meta-data, compares a file digest against the
 * request's hash and hands an UpdateInfo to PluginLoader. The integer result of install drives
 * stability reporting: 0 is reported as success, and any other code is reported as failure
 * together with that code. When an install fails, the plugin state for the package is cleared
 * before the result is reported.
 */
package com.vivo.unionsdk.apkinstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DownloadCallback;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.feature.update.check.model.ApkRequest;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import stringcodec.runtime.support.decoder.impl.ByteDecoder;
import stringcodec.runtime.support.decoder.impl.StringDecoder;

public class ApkInstaller {
    /**
     * Delegates directly, so the return codes are those of verifyAndInstall.
     */
    public static int install(Context context, String str, ApkRequest request) {
        return verifyAndInstall(context, str, request);
    }

    /**
     * Returns 0 on success, -1 for missing arguments, 2 when no version code is found,
     * 3 when the archive cannot be read, 4 on checksum mismatch and 5 when loading fails.
     */
    private static int verifyAndInstall(Context context, String str, ApkRequest request) {
        if (context == null || request == null) {
            LOG.d(ByteDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 31));
            return -1;
        }
        int apkVersionCode;
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the archive at the given path without installing it; a null result means the
            // file could not be parsed and yields 3.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(str, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                Object object = packageInfo.applicationInfo.metaData.get(ByteDecoder.decode(new byte[]{}, 171));
                // A meta-data value can be of any type, so it is turned into a string and parsed,
                // falling back to 0 when it is absent or not numeric.
                apkVersionCode = object != null ? Helpers.stringToInt(object.toString(), 0) : 0;
            } else {
                LOG.d(StringDecoder.decode(new byte[]{}, 241), ByteDecoder.decode(new byte[]{}, 59));
                return 3;
            }
        } catch (Exception e) {
            // Any failure here, including a missing meta-data bundle, is treated as having no
            // version code, so the method returns 2 rather than 3.
            LOG.e(StringDecoder.decode(new byte[]{}, 205), ByteDecoder.decode(new byte[]{}, 9), e);
            apkVersionCode = 0;
        }
        if (apkVersionCode == 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 44));
            return 2;
        }
        File apkFile = new File(str);
        String md5Verify = FileUtils.digest(apkFile, StringDecoder.decode(new byte[]{}, 213));
        // The request must carry a hash and the digest must be computed; the comparison ignores
        // case, so upper- and lower-case hex forms match.
        if (TextUtils.isEmpty(request.hash) || TextUtils.isEmpty(md5Verify) || !request.hash.equalsIgnoreCase(md5Verify)) {
            LOG.e(StringDecoder.decode(new byte[]{}, 76), ByteDecoder.decode(new byte[]{}, 120));
            return 4;
        }
        // The UpdateInfo carries the request's name and version code, the archive's meta-data
        // version code and its local path; status starts at -1 and message holds a second digest
        // of the file.
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.status = -1;
        updateInfo.message = FileUtils.digest(apkFile, StringDecoder.decode(new byte[]{}, 189));
        updateInfo.name = request.packageName;
        updateInfo.versionCode = request.versionCode;
        updateInfo.fileSize = apkVersionCode;
        updateInfo.downloadUrl = str;
        boolean loadPlugin = PluginLoader.loadPlugin(context, updateInfo);
        LOG.d(ByteDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 48) + loadPlugin);
        if (loadPlugin) {
            return 0;
        }
        // A false load result maps to 5, which keeps it distinct from the verification failures.
        return 5;
    }

    public static void downloadAndInstall(final Context context, final ApkRequest request) {
        if (request == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 166));
            return;
        }
        LOG.d(ByteDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 16) + request.packageName);
        // Loading is asynchronous, so this method returns at once and all install and reporting
        // work happens in the callback; a failed download is only logged and reports nothing.
        DataRequest.load(request.downloadUrl, 1, null, new DownloadCallback() {

            @Override
            public void onDataLoadFailed(LoadError loadError) {
                LOG.e(ByteDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 114));
            }

            @Override
            public void onDataLoaded(InputStream inputStream) {
                UpdateInfo updateInfo = new UpdateInfo();
                // The request's version code, as text, tags the start report and every result
                // report.
                int i = updateInfo.versionCode = request.versionCode;
                updateInfo.name = request.packageName;
                updateInfo.status = -1;
                String str = String.valueOf(i);
                StabilityReporter.reportStart(context, String.valueOf(updateInfo.versionCode));
                // Only the last path segment of the package name is used, so a name such as x/y
                // contributes only y to the cache file name.
                String cacheFileName = context.getFilesDir().getAbsolutePath() + ByteDecoder.decode(new byte[]{}, 117) + new File(request.packageName).getName();
                // A failed copy is reported as result 1 with code 1, and no install is attempted.
                if (FileUtils.copyToFile(inputStream, new File(cacheFileName), false)) {
                    int install = ApkInstaller.install(context, cacheFileName, request);
                    if (install != 0) {
                        LOG.e(ByteDecoder.decode(new byte[]{}, 122), ByteDecoder.decode(new byte[]{}, 50));
                        // Clearing is guarded so that an exception here still lets the failure be
                        // reported.
                        try {
                            PluginLoader.clearPlugin(context, updateInfo);
                        } catch (Exception e) {
                            LOG.e(ByteDecoder.decode(new byte[]{}, 43), ByteDecoder.decode(new byte[]{}, 104));
                        }
                        // The install code here is one of 2 to 5, because context and request are
                        // already known to be non-null.
                        StabilityReporter.reportResult(context, 1, install, str);
                        return;
                    }
                    LOG.d(ByteDecoder.decode(new byte[]{}, 87), ByteDecoder.decode(new byte[]{}, 72));
                    StabilityReporter.reportResult(context, 0, install, str);
                } else {
                    StabilityReporter.reportResult(context, 1, 1, str);
                    LOG.e(ByteDecoder.decode(new byte[]{}, 145), ByteDecoder.decode(new byte[]{}, 188));
                }
            }
        }, null);
    }
}
