/*
 * Serves plugin files from a local directory or from the app's bundled assets instead of
 * downloading them. The constructor scans the directory once into a task list. resolveResource
 * picks a task from that list and compares it with the PluginManager cache, returning it only when
 * the cache has nothing usable. fetch copies the chosen file into the task's resolved directory.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import stringcrypt.runtime.decode.internal.impl.ByteDecoder;
import stringcrypt.runtime.decode.internal.impl.StringDecoder;

public class OfflineAssetManager implements AdManagerBase {

    private PluginManager cache;
    private String sourceDir;
    /**
     * Filled once in the constructor and never refreshed, so files added later are not seen.
     */
    private List<DownloadTask> resources;

    public OfflineAssetManager(String str) {
        this.cache = PluginManager.getInstance();
        this.sourceDir = str;
        this.resources = PluginScanner.listDirPlugins(str);
    }

    /**
     * Linear scan on the status field; the first match wins, and a null list yields null.
     */
    private DownloadTask findById(int i) {
        List<DownloadTask> list = this.resources;
        if (list == null) {
            return null;
        }
        for (DownloadTask downloadTask : list) {
            if (downloadTask.status == i) {
                return downloadTask;
            }
        }
        return null;
    }

    /**
     * Empty hook, called before each cache lookup.
     */
    private void prepareResource(DownloadTask resource, Context context) {
    }

    /**
     * Returns the local task when the cache lacks it, holds a lower status, or points to a missing
     * or empty file. Returns null when the cached copy is usable or nothing matches.
     */
    public DownloadTask resolveResource(Context context, DownloadTask resource) {
        DownloadTask findById;
        if (resource != null) {
            findById = findById(resource.status);
        } else {
            List<DownloadTask> list = this.resources;
            // With no requested task, the first scanned task is the candidate.
            findById = list != null ? list.get(0) : null;
        }
        if (findById != null) {
            prepareResource(findById, context);
            // The cache is looked up by the candidate's status value.
            DownloadTask pluginInfo = this.cache.getPluginInfo(findById.status);
            if (pluginInfo == null) {
                AdLogger.debug(ByteDecoder.decode(new byte[0], 213), ByteDecoder.decode(new byte[0], 67) + findById);
                return findById;
            } else if (pluginInfo.status < findById.status) {
                AdLogger.debug(ByteDecoder.decode(new byte[0], 161), ByteDecoder.decode(new byte[0], 137) + findById);
                return findById;
            } else {
                File file = new File(pluginInfo.url);
                // A cached entry whose file is gone or empty is dropped
                if (!file.exists() || file.length() == 0) {
                    AdLogger.debug(ByteDecoder.decode(new byte[0], 116), ByteDecoder.decode(new byte[0], 72));
                    // The stale record is removed before the local task is returned.
                    this.cache.removeFromDb(pluginInfo);
                    return findById;
                }
                String str = ByteDecoder.decode(new byte[0], 54);
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[0], 195));
                sb.append(findById.status);
                // The cached copy exists, is non-empty and is not older, so only a log is written
                // and null is returned.
                AdLogger.debug(str, sb.toString());
            }
        }
        return null;
    }

    @Override
    public void onCheck(int i, CheckCallback fileCheckCallback) {
    }

    @Override
    public void onReady(DownloadTask downloadTask) {
    }

    /**
     * Copies in 8192-byte chunks until read returns -1, overwriting outFile. Only the output
     * stream is closed here; the caller owns the input.
     */
    private void copyStream(InputStream inputStream, File outFile) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outFile);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr, 0, 8192);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(new byte[0], 141), StringDecoder.decode(new byte[0], 100), e);
            // Rethrown so fetch's own catch returns null.
            throw e;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public File fetch(Context context, DownloadTask resource, DownloadCallback callback) {
        if (resource == null || resource.url == null) {
            AdLogger.error(ByteDecoder.decode(new byte[0], 206), ByteDecoder.decode(new byte[0], 55));
            return null;
        }
        String path = resource.getPath();
        // The destination is the task's path under its resolved directory.
        File file = new File(resource.resolveFilePath(context), path);
        InputStream inputStream = null;
        try {
            // Read from the configured directory when one is set, otherwise from the app assets
            if (!TextUtils.isEmpty(this.sourceDir)) {
                File file2 = new File(this.sourceDir);
                // Only the second path segment is used: a url of "plugins/a.apk" reads
                // sourceDir/a.apk. A url with no separator throws here, and fetch returns null.
                String[] split = resource.url.split(File.separator);
                inputStream = new FileInputStream(file2 + File.separator + split[1]);
            } else {
                inputStream = context.getAssets().open(resource.url);
            }
            // Any failure, such as a missing asset or file, is logged and gives null; the input
            // stream is closed in finally either way.
            copyStream(inputStream, file);
            return file;
        } catch (Exception e) {
            AdLogger.error(ByteDecoder.decode(new byte[0], 65), StringDecoder.decode(new byte[0], 81), e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }
}
