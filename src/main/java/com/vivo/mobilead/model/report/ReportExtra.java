package com.vivo.mobilead.model.report;

/**
 * Extra values an ad report carries beside the event (AdReportUtil.reportAdWithExtra): the cached
 * frame of the ad's video, null when there is none.
 */
public class ReportExtra {
    private Integer cacheFrame;

    public Integer getCacheFrame() {
        return cacheFrame;
    }
}
