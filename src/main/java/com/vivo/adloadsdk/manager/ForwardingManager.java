/*
 * Decides which plugin download task to use and starts its download. Tasks are routed by their
 * count field and by their downloadProgress state, and the actual download is handed to a wrapped
 * manager. Before handing off, the task is marked as in progress and saved through the shared
 * PluginManager singleton. The wrapped manager reports its result through the callback, not
 * through the returned value.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.file.FileUtils2;
import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdPolicy;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;

import stringcrypt.runtime.decode.internal.impl.ByteDecoder;
import stringcrypt.runtime.decode.internal.impl.StringDecoder;

public class ForwardingManager implements AdManagerBase {

    /**
     * Receives onCheck and fetch calls. When it is null, onCheck does nothing and fetch reports
     * error code 1 through the callback.
     */
    private AdManagerBase delegate;

    public ForwardingManager(AdManagerBase adManagerBase) {
        this.delegate = adManagerBase;
        // Called only for its side effect; the returned instance is not kept, and each method
        // looks it up again.
        PluginManager.getInstance();
    }

    public DownloadTask chooseResource(Context context, DownloadTask downloadtask) {
        if (downloadtask == null) {
            return null;
        }
        AdLogger.info(ByteDecoder.decode(new byte[0], 44), ByteDecoder.decode(new byte[0], 20) + downloadtask.count);
        PluginManager adPluginManager = PluginManager.getInstance();
        // Read before the switch on count, but used only in the count 2 branch.
        DownloadTask currentPlugin = adPluginManager.getCurrentPlugin();
        int counter = downloadtask.count;
        // Count 2 saves state and yields null, 3 or 4 return the given task unchanged, 5 reuses or
        // builds an entry, and any other count yields null.
        if (counter != 2) {
            if (counter != 3 && counter != 4) {
                if (counter != 5) {
                    return null;
                }
                DownloadTask currentEntry = adPluginManager.getCurrentEntry();
                // The saved entry is reused only while its plugin file is still on disk; otherwise
                // the attached policy decides.
                if (currentEntry != null && FileUtils2.isPluginFileExists(currentEntry)) {
                    return currentEntry;
                }
                // Build a new task from the attached policy when no usable entry exists
                AdPolicy adConfig = downloadtask.config;
                if (adConfig != null) {
                    // Copies the policy's fields but keeps the incoming task's hash and count, so
                    // the new task stays in the count 5 branch.
                    return new DownloadTask(adConfig.level, adConfig.rank, adConfig.ids, downloadtask.hash, adConfig.code, adConfig.label, downloadtask.count);
                }
                return null;
            }
            return downloadtask;
        } else if (currentPlugin != null) {
            // Stores the counter on the current plugin and persists it. With no current plugin,
            // null is saved instead, and both paths return null.
            currentPlugin.count = counter;
            adPluginManager.saveEntryQuietly(currentPlugin);
            return null;
        } else {
            adPluginManager.saveEntryQuietly(null);
            return null;
        }
    }

    @Override
    public void onCheck(int openFrom, CheckCallback fileCheckCallback) {
        AdManagerBase adManagerBase = this.delegate;
        if (adManagerBase != null) {
            adManagerBase.onCheck(openFrom, fileCheckCallback);
        }
    }

    @Override
    public void onReady(DownloadTask downloadtask) {
    }

    @Override
    public File fetch(Context context, DownloadTask downloadtask, DownloadCallback downloadCallback) {
        if (downloadtask == null) {
            return null;
        }
        try {
            // A value of 1 skips path building, 0 builds the path first, and any other value means
            // the url already names a finished file.
            int doneAction = downloadtask.downloadProgress;
            if (doneAction != 1) {
                if (doneAction != 0) {
                    // Returned without calling the delegate or the callback.
                    return new File(downloadtask.url);
                }
                // The url becomes the resolved directory, then the file name, then a fixed suffix;
                // control then falls through to the same delegation used for state 1.
                downloadtask.setUrl(downloadtask.resolveFilePath(context) + downloadtask.getFileName() + StringDecoder.decode(new byte[0], 82));
            }
            if (this.delegate != null) {
                // Marked 1 and saved before delegating, so a repeat fetch on this task skips the
                // path step.
                downloadtask.downloadProgress = 1;
                PluginManager instance = PluginManager.getInstance();
                instance.saveEntryQuietly(downloadtask);
                // The delegate's returned File is discarded; this method still returns null.
                this.delegate.fetch(context, downloadtask, downloadCallback);
            } else if (downloadCallback != null) {
                downloadCallback.onError(1, StringDecoder.decode(new byte[0], 104));
            }
        } catch (Exception e) {
            // Failures in path building, saving or delegating are logged and reported with code 1
            // and the exception message.
            AdLogger.error(StringDecoder.decode(new byte[0], 248), StringDecoder.decode(new byte[0], 71), e);
            if (downloadCallback != null) {
                downloadCallback.onError(1, e.getMessage());
            }
        }
        return null;
    }
}
