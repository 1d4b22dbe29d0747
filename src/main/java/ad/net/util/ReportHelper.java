/*
 * Shortcuts over EventDispatcher.dispatch that pass null as the second argument and fill the two
 * integer slots. Any slot a method doesn't use is left null.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;

public class ReportHelper {

    /**
     * 上报事件及两个参数
     */
    public static void report(int action, final int param, final int param2) {
        EventDispatcher.dispatch(action, null, param, param2, null);
    }


    /**
     * 上报事件及两个参数，并附带上报参数
     */
    public static void reportWithListener(int action, final int param, final int param2,ReportParams listener) {
        EventDispatcher.dispatch(action, null, param, param2, listener);
    }

    /**
     * 上报事件，标记为 0
     */
    public static void reportCode(int action) {
        // Puts 0 in the second integer slot, not the first, by going through reportFlag.
        reportFlag(action, 0);
    }

    /**
     * 上报事件及第一个参数
     */
    public static void reportPair(int action, int param) {
        // Only the first integer slot is filled here, while report fills both slots.
        EventDispatcher.dispatch(action, null, param, null, null);
    }


    /**
     * 上报事件及第二个参数
     */
    public static void reportFlag(int action, final int flag) {
        EventDispatcher.dispatch(action, null, null, flag, null);
    }
}
