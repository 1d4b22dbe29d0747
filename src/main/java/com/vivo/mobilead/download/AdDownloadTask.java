/*
 * Tracks one ad's app download and install, drives the download manager, refreshes every
 * registered AdBadgeView on the UI thread and sends report events. Callers route taps through
 * onDownloadEvent, which starts, pauses or resumes based on the cached status; the start path
 * either resumes an existing download id or enqueues a new one. Download callbacks feed
 * onProgress, tryInstall, updateStatus and setStatusSilently, and a failed APK check posts
 * timeoutTask to enqueue again. After startInstall launches the installer, two delayed tasks check
 * for a pending install after 3 seconds and for the installed app after 10 minutes. A final
 * outcome clears the listeners and removes the task from DownloadTaskManager by its URL, while
 * status and installState are shared between caller threads, TaskExecutor background work and UI
 * runnables.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.provider.FileUriHelper;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.AdSessionManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DigestIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class AdDownloadTask {
    private String packageName;
    private String downloadUrl;
    private String appName;
    private AdConfig adInfo;
    /**
     * Action code sent with resume and exposure reports; onDownloadEvent replaces it with the
     * caller's action type when it starts or resumes.
     */
    private int actionType = 9;
    /**
     * Source code sent with the exposure report; onDownloadEvent sets it after launching a fresh
     * start.
     */
    private int sourceType = 1;
    /**
     * Guards for reportExposure, reportError and reportSuccess: once a flag is set, later calls
     * return without reporting.
     */
    private volatile boolean exposed = false;
    private volatile boolean failureReported = false;
    private volatile boolean successReported = false;
    /**
     * True once the APK is known to be ready or startInstall has launched the installer;
     * checkInstallStatus auto-starts the install only while it is false.
     */
    private boolean installStarted = false;
    /**
     * Set by startInstall and cleared by checkInstallStatus or either clearPendingStatus; the
     * public one reports exposure code 1, the 3-second task reports code 0.
     */
    private boolean pendingInstall = false;
    /**
     * Limits the install-success report (code 1) to one per fresh download; startDownload resets
     * it when it enqueues a new download.
     */
    private boolean installPrompted = false;
    /**
     * Zero until a lookup or enqueue sets it; pause and resume look the id up again whenever it is
     * 1 or less.
     */
    private long downloadId;
    /**
     * Guards for onDownloadEvent so repeated taps do not start, resume or pause twice; resetStatus
     * clears all three.
     */
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    /**
     * Copy-on-write so UI runnables can iterate while other threads add, remove or clear
     * listeners.
     */
    private final CopyOnWriteArrayList<AdBadgeView> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts timeoutTask runs since the last cancelDownload, which resets it to 0.
     */
    private final AtomicInteger attemptCount = new AtomicInteger(0);
    private SafeRunnable timeoutTask;
    private String traceId;
    private String appTitle;
    /**
     * Cached download status, 1 when idle; refreshed by getDisplayState and written by the status
     * setters.
     */
    private int status = 1;
    /**
     * 0 after a cancelled or not-yet-started install, 1 while the installer is open, 2 once the
     * app is installed; getDisplayState maps these to 4, 6 and 7.
     */
    private int installState = 0;
    /**
     * Both checks are built once and kept for the task's life, so scheduleChecks and the
     * removeCallbacks calls refer to the same runnable instances.
     */
    private final Runnable installCheckTask = new InstallCheckTask(this);
    private final Runnable statusCheckTask = new PendingStatusTask(this);

    /**
     * Runs 3 seconds after an install launch; the weak reference lets a dropped AdDownloadTask be
     * collected while this runnable is queued, and the run then does nothing.
     */
    public static class PendingStatusTask extends SafeRunnable {
        private WeakReference<AdDownloadTask> owner;

        public PendingStatusTask(AdDownloadTask owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void safelyRun() {
            AdDownloadTask task = owner.get();
            if (task != null) {
                task.clearPendingStatus(this);
            }
        }
    }

    /**
     * Runs 10 minutes after an install launch and chooses between the install-success and cancel
     * paths; holds its task weakly like PendingStatusTask.
     */
    public static class InstallCheckTask extends SafeRunnable {
        private WeakReference<AdDownloadTask> owner;

        public InstallCheckTask(AdDownloadTask owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void safelyRun() {
            AdDownloadTask task = owner.get();
            if (task != null) {
                task.dispatchInstallState(this);
            }
        }
    }

    public AdDownloadTask(AdConfig adConfig) {
        // Retries the enqueue up to four times, then gives up and resets the task.
        timeoutTask = new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The count is incremented first, so runs 1 to 4 enqueue again and the fifth run
                // since the last reset gives up; each run happens only when updateStatus posts
                // this task.
                if (attemptCount.incrementAndGet() <= 4) {
                    enqueueDownloadLater();
                } else {
                    // The failure text and toast are posted to the UI thread, while the status
                    // reset, cancel and removal below run on the current thread.
                    TaskExecutor.runOnUiThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            for (AdBadgeView listener : listeners) {
                                listener.setInstallText(OOo0o0O.OOo0o0O(new byte[]{}, 49));
                            }
                            showToast(appTitle);
                        }
                    });

                    // cancelDownload also resets attemptCount to 0.
                    status = 1;
                    cancelDownload();
                    listeners.clear();
                    DownloadTaskManager.getInstance().removeTask(downloadUrl);
                }
            }
        };

        // timeoutTask is created before this check, so it exists even without a config; the other
        // fields then stay null.
        if (adConfig == null) {
            return;
        }
        this.adInfo = adConfig;
        AppAdInfo downloadInfo = adConfig.getDownloadInfo();
        if (downloadInfo != null) {
            this.packageName = downloadInfo.getAdId();
            this.appName = downloadInfo.getAppName();
            this.appTitle = downloadInfo.getAuthor();
            this.downloadUrl = downloadInfo.getDownloadUrl();
            long pubTime = downloadInfo.getPublishTime();
            // An APK already ready for this URL and publish time marks the install as started, so
            // checkInstallStatus will not launch the installer on its own.
            boolean success = DownloadRecordManager.getInstance().isApkReady(GalbeTecHelper.from().getContext(), downloadUrl, pubTime);
            if (success) {
                installStarted = true;
            }
        }
        // One trace id per task ties its event, detail, message and result reports together.
        traceId = DigestIdUtil.generateTimestampId();
    }

    public boolean isIdle() {
        return status == 1;
    }

    /**
     * True when idle (1), paused or finished; any other status returns false.
     */
    public boolean canStart() {
        return status == 1
                || Downloads.Impl.isStatusPause(status)
                || Downloads.Impl.isStatusSuccess(status);
    }

    public void showToast(String toast) {
        Context context = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(toast) && context != null) {
            Toast.makeText(context, toast + OOo0o0O.OOo0o0O(new byte[]{}, 36), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each view is updated once per change.
     */
    public void addListener(AdBadgeView listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(AdBadgeView listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public AdConfig getAdInfo() {
        return adInfo;
    }

    /**
     * Only the package name, app name and author are refreshed; downloadUrl keeps its constructor
     * value, so status queries and removal from DownloadTaskManager keep using the same URL.
     */
    public void setAdInfo(AdConfig adInfo) {
        if (adInfo == null || adInfo.getDownloadInfo() == null) {
            return;
        }
        this.adInfo = adInfo;
        AppAdInfo downloadInfo = adInfo.getDownloadInfo();
        this.packageName = downloadInfo.getAdId();
        this.appName = downloadInfo.getAppName();
        this.appTitle = downloadInfo.getAuthor();
    }

    /**
     * The parameter is the InstallCheckTask itself, removed in case it is still queued; an
     * installed app sets status 200 and takes the success path, otherwise status 1 and the cancel
     * path.
     */
    private void dispatchInstallState(Runnable statusCheckTask) {
        TaskExecutor.removeCallbacks(statusCheckTask);
        boolean istInstalled = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), downloadUrl);
        if (istInstalled) {
            status = 200;
            onInstallComplete();
        } else {
            status = 1;
            onInstallCancelled();
        }
    }

    /**
     * Both this and onInstallCancelled end the task: listeners are cleared and DownloadTaskManager
     * drops it by URL.
     */
    private void onInstallComplete() {
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdBadgeView listener : listeners) {
                    listener.setInstallText(OOo0o0O.OOo0o0O(new byte[]{}, 17));
                }
            }
        });

        // Keeps the code-1 report to one per fresh download even when both checkInstallStatus and
        // the 10-minute check find the app installed.
        if (!installPrompted) {
            installPrompted = true;
            AdReportUtil2.reportAdShowWithCode(adInfo, 1);
        }

        installState = 2;
        listeners.clear();
        DownloadTaskManager.getInstance().removeTask(downloadUrl);
    }

    /**
     * Unlike onInstallComplete, reports code 0 on every call.
     */
    private void onInstallCancelled() {
        installState = 0;
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdBadgeView listener : listeners) {
                    listener.setInstallText(OOo0o0O.OOo0o0O(new byte[]{}, 57));
                }
            }
        });

        AdReportUtil2.reportAdShowWithCode(adInfo, 0);
        listeners.clear();
        DownloadTaskManager.getInstance().removeTask(downloadUrl);
    }

    /**
     * Called by the 3-second task: removes it, then reports exposure code 0 only if the install is
     * still pending.
     */
    private void clearPendingStatus(PendingStatusTask statusCheckTask) {
        TaskExecutor.removeCallbacks(statusCheckTask);
        if (!pendingInstall) {
            return;
        }
        pendingInstall = false;
        AdReportUtil2.reportAdExposure(adInfo, 0);
    }

    /**
     * Refreshes status from DownloadUtils on every call, so it also updates the state that
     * onDownloadEvent and the other status checks read.
     */
    public int getDisplayState() {
        status = DownloadUtils.queryDownloadStatus(downloadUrl);
        if (adInfo != null && adInfo.getDownloadInfo() != null) {
            AppAdInfo downloadInfo = adInfo.getDownloadInfo();
            boolean success = DownloadRecordManager.getInstance().isApkReady(GalbeTecHelper.from().getContext(), downloadUrl, downloadInfo.getPublishTime());
            // A ready APK wins over the queried status: installState 2 gives 7, 1 gives 6,
            // anything else 4; a ready APK with the installer open returns 6.
            if (success) {
                return installState == 2
                        ? 7
                        : installState == 1
                        ? 6
                        : 4;
            }
        }
        // Same mapping for a finished download, except an installState outside 0 to 2 falls back
        // to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            return installState == 2
                    ? 7
                    : installState == 1
                    ? 6
                    : installState == 0
                    ? 4 : 1;

        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * Needs both a ready APK record and a success status; without ad info it is always false.
     */
    public boolean isInstalledSuccess(int downloadStatus) {
        boolean success = false;
        if (adInfo != null && adInfo.getDownloadInfo() != null) {
            success = DownloadRecordManager.getInstance().isApkReady(GalbeTecHelper.from().getContext(),
                    downloadUrl, adInfo.getDownloadInfo().getPublishTime());
        }
        return success && Downloads.Impl.isStatusSuccess(downloadStatus);
    }

    public void pauseDownload() {
        // A finished download with a ready APK is left alone.
        if (isInstalledSuccess(status)) {
            return;
        }
        // The id lookup and the download-manager call run on a background thread.
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.getDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    public void resumeDownload() {
        if (isInstalledSuccess(status)) {
            return;
        }
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.getDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        // The event report is sent at once, before the background resume has run.
        AdReportUtil2.reportAdEvent(adInfo, actionType, traceId);
    }

    public void startInstall() {
        try {
            // Status 200 is recorded before the installer launch, so it stays set even if the
            // launch throws.
            status = 200;
            String downloadPath = DownloadUtils.getDownloadPath(GalbeTecHelper.from().getContext(), downloadUrl);
            TaskExecutor.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (AdBadgeView listener : listeners) {
                        listener.setInstallText(OOooOO0.OOo0o0O(new byte[]{}, 15));
                    }
                }
            });
            AdReportUtil2.reportAdShow(adInfo);
            installState = 1;
            pendingInstall = true;
            // From Android 7.0 (API 24) the APK is passed as a content URI from FileUriHelper;
            // older versions join a fixed prefix string with the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(GalbeTecHelper.from().getContext(),downloadPath);
            } else {
                openWebUrl(GalbeTecHelper.from().getContext(), downloadPath);
            }
            // These run only if nothing above threw, so a failed launch leaves installStarted
            // false and checkInstallStatus may try again.
            scheduleChecks();
            installStarted = true;
        } catch (Exception e) {
        }
    }

    private void openWebUrl(Context context, String savePath) {
        Intent intent = new Intent(OOo0o0O.OOo0o0O(new byte[]{}, 236));
        intent.setDataAndType(Uri.parse(OOooOO0.OOo0o0O(new byte[]{}, 219) + savePath),
                OOo0o0O.OOo0o0O(new byte[]{}, 34));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The FileUriHelper authority is this app's package name plus a fixed suffix; the
     * read-permission flag lets the receiving activity open that URI.
     */
    public void installApk(Context context, String savePath) {
        String packageName = context.getPackageName() + OOo0o0O.OOo0o0O(new byte[]{}, 126);
        Uri data = FileUriHelper.getUriForFile(context, packageName, new File(savePath));
        Intent intent = new Intent(OOo0o0O.OOo0o0O(new byte[]{}, 58));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, OOooOO0.OOo0o0O(new byte[]{}, 221));
        context.startActivity(intent);
    }

    /**
     * Moves enqueueDownload off the calling thread; timeoutTask uses it for each retry.
     */
    public void enqueueDownloadLater() {
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * Builds the request from the package name, the URL, a file name derived from the URL and two
     * fixed values, and stores the id DownloadManager returns; an exception leaves downloadId
     * unchanged.
     */
    private void enqueueDownload() {
        try {
            ContentValues values = new ContentValues();
            values.put(OOo0o0O.OOo0o0O(new byte[]{}, 22), packageName);
            values.put(OOo0o0O.OOo0o0O(new byte[]{}, 3), OOooOO0.OOo0o0O(new byte[]{}, 0));
            values.put(OOooOO0.OOo0o0O(new byte[]{}, 79), DownloadUtils.encodeFileName(
                    downloadUrl));
            values.put(OOooOO0.OOo0o0O(new byte[]{}, 68), Integer.valueOf(3));
            values.put(OOo0o0O.OOo0o0O(new byte[]{}, 43), downloadUrl);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the three onDownloadEvent guards so the next tap can act again, then updates the text
     * for status 192 or a paused status.
     */
    public void resetStatus(int status) {
        resumeRequested.set(false);
        pauseRequested.set(false);
        startRequested.set(false);
        this.status = status;
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Here status is the parameter captured at the call, while the pause test reads
                // the field, which may have changed by the time the UI thread runs this.
                if (status == 192) {
                    for (AdBadgeView listener : listeners) {
                        listener.setInstallText(OOooOO0.OOo0o0O(new byte[]{}, 133));
                    }
                } else if (Downloads.Impl.isStatusPause(AdDownloadTask.this.status)) {
                    for (AdBadgeView listener : listeners) {
                        listener.setInstallText(OOooOO0.OOo0o0O(new byte[]{}, 204));
                    }
                }
            }
        });
    }

    /**
     * With ad info, both the APK file and its record must match the publish time, or the task
     * moves to status 495 through updateStatus and returns false; otherwise cancelDownload runs
     * after the optional auto install.
     */
    public boolean tryInstall(int targetStatus, String downloadPath) {
        if (adInfo != null && adInfo.getDownloadInfo() != null) {
            long pubTime = adInfo.getDownloadInfo().getPublishTime();
            boolean isPre = DownloadRecordManager.getInstance().checkApkFile(
                    GalbeTecHelper.from().getContext(), downloadPath, pubTime)
                    && DownloadRecordManager.getInstance().checkRecord(
                    GalbeTecHelper.from().getContext(), downloadUrl, pubTime);

            if (!isPre) {
                updateStatus(495);
                return false;
            }
        }
        status = targetStatus;
        if (AdSessionManager.getInstance().isAutoInstall()) {
            startInstall();
        }
        cancelDownload();
        return true;
    }

    /**
     * Result reports share traceId; successReported and failureReported are separate flags, so one
     * task can send one error and one success.
     */
    public void reportSuccess() {
        if (successReported) {
            return;
        }
        successReported = true;
        AdReportUtil2.reportAdResult(adInfo, 1, -1, traceId);
    }

    public void reportError(int errorCode) {
        if (failureReported) {
            return;
        }
        failureReported = true;
        AdReportUtil2.reportAdResult(adInfo, 0, errorCode, traceId);
    }

    public void reportExposure() {
        if (exposed) {
            return;
        }
        exposed = true;
        AdReportUtil2.reportAdDetail(adInfo, actionType, sourceType, traceId);
    }

    /**
     * Clears pendingInstall first so the 3-second check sends no code-0 report, then either ends
     * the task if the app is installed or launches the installer for a ready APK not yet started.
     */
    public void checkInstallStatus() {
        pendingInstall = false;
        boolean isInstalled = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), downloadUrl);
        if (isInstalled) {
            onInstallComplete();
            return;
        }
        if (adInfo != null && adInfo.getDownloadInfo() != null) {
            boolean isPreInstalled = DownloadRecordManager.getInstance().isApkReady(GalbeTecHelper.from().getContext(),
                    downloadUrl, adInfo.getDownloadInfo().getPublishTime());
            if (isPreInstalled && !installStarted) {
                startInstall();
            }
        }
    }

    /**
     * All work runs on the UI thread; each view's text is replaced unless it already equals one
     * fixed string.
     */
    public void onProgress(final long downloaded, final long total) {
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdBadgeView listener : listeners) {
                    String currentStatus = listener.getText().toString();
                    if (!OOo0o0O.OOo0o0O(new byte[]{}, 47).equals(currentStatus)) {
                        listener.setInstallText(OOo0o0O.OOo0o0O(new byte[]{}, 137));
                    }
                }
                // A total of 0 or less is skipped to avoid dividing by zero; otherwise 3,000 of
                // 12,000 bytes gives 3,000 * 100 / 12,000 = 25 percent.
                if (total <= 0) {
                    return;
                }
                long currentProgress = downloaded * 100L / total;
                DownloadNotifier.getInstance().showProgress(currentProgress,
                        appName, downloadUrl);
            }
        });
    }

    /**
     * Ignored while paused, so a paused task keeps its status; otherwise sets the status, updates
     * the text and sends a message report.
     */
    public void setStatusSilently(int status) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdBadgeView listener : listeners) {
                    listener.setInstallText(OOooOO0.OOo0o0O(new byte[]{}, 105));
                }
            }
        });
        AdReportUtil2.reportAdMessage(adInfo, traceId);
    }

    /**
     * The cancel uses whatever downloadId holds when the background task runs.
     */
    public void cancelDownload() {
        attemptCount.set(0);
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
    }

    /**
     * Besides the text and notification updates, cancels the download by URL and posts timeoutTask
     * 15 seconds later, which advances the retry count.
     */
    public void updateStatus(final int status) {
        this.status = status;
        TaskExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdBadgeView listener : listeners) {
                    listener.setInstallText(OOo0o0O.OOo0o0O(new byte[]{}, 212));
                }
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
        DownloadUtils.cancelDownload(downloadUrl);
        TaskExecutor.postDelayed(timeoutTask, 15000L);
    }

    /**
     * The 3-second pending check and the 10-minute install check are scheduled separately; the
     * public clearPendingStatus can remove the first.
     */
    private void scheduleChecks() {
        TaskExecutor.executeDelayed(statusCheckTask, 3000L);
        TaskExecutor.executeDelayed(installCheckTask, 600000L);
    }

    public void showInstallToast(String appName) {
        Context context = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            Toast.makeText(context, OOooOO0.OOo0o0O(new byte[]{}, 30) + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a background thread: an existing id (anything but -1) resumes and sets status 192;
     * otherwise installPrompted is reset, a new download is enqueued and a toast with the author
     * name is posted.
     */
    public void startDownload() {
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.getDownloadId(packageName, downloadUrl);
                if (downloadId != -1L) {
                    resumeDownload();
                    resetStatus(192);
                } else {
                    installPrompted = false;
                    enqueueDownload();
                    TaskExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInstallToast(appTitle);
                        }
                    });
                }
            }
        });
    }

    /**
     * Cancels the queued 3-second check and reports exposure code 1, only while an install is
     * pending.
     */
    public void clearPendingStatus() {
        if (pendingInstall) {
            pendingInstall = false;
            TaskExecutor.removeCallbacks(statusCheckTask);
            AdReportUtil2.reportAdExposure(adInfo, 1);
        }
    }

    /**
     * Dispatches by cached status in this order: paused resumes, downloading pauses unless
     * actionType is 14, error only updates the text, anything else starts; the guards block repeat
     * actions until resetStatus clears them.
     */
    public void onDownloadEvent(final int actionType, int sourceType) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                this.actionType = actionType;
                resumeDownload();
            }
            return;
        }

        if (Downloads.Impl.isDownloading(this.status)) {
            if (actionType != 14 && !pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
            return;
        }

        if (Downloads.Impl.isStatusError(this.status)) {
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (AdBadgeView listener : listeners) {
                        listener.setInstallText(OOooOO0.OOo0o0O(new byte[]{}, 229));
                    }
                }
            });
            return;
        }

        if (!startRequested.get()) {
            // Status is set to 1 before the background start, so the task reads as idle until the
            // start path updates it.
            this.status = 1;
            startRequested.set(true);
            this.actionType = actionType;
            startDownload();
            this.sourceType = sourceType;
        }
    }
}
