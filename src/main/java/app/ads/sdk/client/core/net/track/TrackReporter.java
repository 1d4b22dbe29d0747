package app.ads.sdk.client.core.net.track;

import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;

/**
 * 上报一次请求跟踪
 */
public class TrackReporter {

    public static void report(int type, int code, ReportParams params) {
        EventDispatcher.dispatch(type, null, code, null, params);
    }
}
