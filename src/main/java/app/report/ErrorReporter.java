package app.report;

import java.util.ArrayList;
import java.util.List;

import ad.net.util.LogUtil;

/**
 * Reports an error event of an ad: the event name, a message, a code and the ad's report id. The
 * reports are logged and kept, newest last, up to MAX_KEPT.
 */
public class ErrorReporter {

    private static final int MAX_KEPT = 50;
    private static final List<String> REPORTS = new ArrayList<>();

    public static void report(String event, String message, int code, String reportId) {
        String report = event + "|" + message + "|" + code + "|" + reportId;
        LogUtil.logError("ErrorReporter", report);
        synchronized (REPORTS) {
            if (REPORTS.size() == MAX_KEPT) {
                REPORTS.remove(0);
            }
            REPORTS.add(report);
        }
    }

    public static List<String> reports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }
}
