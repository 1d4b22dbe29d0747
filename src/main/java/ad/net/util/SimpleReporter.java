/*
 * Dispatches an event with only the second integer slot set to a code; reportCodeOnly uses 0.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.report.EventDispatcher;

public class SimpleReporter {

    public static void reportWithCode(int event, int code) {
        EventDispatcher.dispatch(event, null, null, code, null);
    }

    public static void reportCodeOnly(int event) {
        reportWithCode(event, 0);
    }

}
