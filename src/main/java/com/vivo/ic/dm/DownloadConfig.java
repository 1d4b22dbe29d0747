package com.vivo.ic.dm;

/**
 * Settings of the ic download manager, made by its {@link Builder}. The manager runs concurrentNum
 * downloads at once into downloadDir, tells the listener of each status change and, at most every
 * downloadProgressGapMs, of the progress. allowDownloadInMobile, autoStartDownload, coreSize and detect
 * are kept as the host sets them; this manager makes no portal check.
 */
public class DownloadConfig {
    final String downloadDir;
    final boolean allowDownloadInMobile;
    final boolean autoStartDownload;
    final int concurrentNum;
    final boolean detect;
    final long downloadProgressGapMs;
    final int coreSize;
    final DataReportListener dataReportListener;

    private DownloadConfig(Builder builder) {
        downloadDir = builder.downloadDir;
        allowDownloadInMobile = builder.allowDownloadInMobile;
        autoStartDownload = builder.autoStartDownload;
        concurrentNum = builder.concurrentNum;
        detect = builder.detect;
        downloadProgressGapMs = builder.downloadProgressGapMs;
        coreSize = builder.coreSize;
        dataReportListener = builder.dataReportListener;
    }

    /** Hears the downloads of the manager; called on the download's thread. */
    public interface DataReportListener {
        void onDownloadStatusChanged(DownloadInfo info);

        void onDownloadProgress(DownloadInfo info);
    }

    public static class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile = true;
        private boolean autoStartDownload = true;
        private int concurrentNum = 1;
        private boolean detect;
        private long downloadProgressGapMs = 1000;
        private int coreSize = 1;
        private DataReportListener dataReportListener;

        public Builder(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(long gapMs) {
            downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int size) {
            coreSize = size;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
