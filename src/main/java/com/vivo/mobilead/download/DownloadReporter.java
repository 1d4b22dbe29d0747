package com.vivo.mobilead.download;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

/**
 * Hands the download manager's events on to the ad's download task of the url: the progress, the
 * status texts, the reports of start, result and status, and on success the record and the install.
 */
public class DownloadReporter {

    public static final DownloadConfig.DataReportListener listener = new DownloadConfig.DataReportListener() {
        @Override
        public void onDownloadStatusChanged(DownloadInfo info) {
            AdDownloadTask task = DownloadTaskManager.getInstance().getTask(info.getUri());
            if (task == null) {
                return;
            }
            int status = info.getStatus();
            if (Downloads.Impl.isStatusSuccess(status)) {
                AdConfig adInfo = task.getAdInfo();
                AppAdInfo app = adInfo == null ? null : adInfo.getDownloadInfo();
                if (app != null) {
                    DownloadRecordManager.getInstance().addRecord(GalbeTecHelper.from().getContext(),
                            info.getUri(), app.getPackageName(), app.getRequestId(), app.getPublishTime());
                }
                task.reportSuccess();
                task.tryInstall(status, info.getFileName());
            } else if (Downloads.Impl.isStatusError(status)) {
                task.reportError(status);
                task.updateStatus(status);
            } else if (status == Downloads.Impl.STATUS_RUNNING) {
                task.reportExposure();
                task.resetStatus(status);
            } else if (Downloads.Impl.isStatusPause(status)) {
                task.resetStatus(status);
            } else {
                task.setStatusSilently(status);
            }
        }

        @Override
        public void onDownloadProgress(DownloadInfo info) {
            AdDownloadTask task = DownloadTaskManager.getInstance().getTask(info.getUri());
            if (task != null) {
                task.onProgress(info.getCurrentBytes(), info.getTotalBytes());
            }
        }
    };
}
