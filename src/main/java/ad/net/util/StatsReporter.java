package ad.net.util;

import android.util.Log;

import app.ads.sdk.client.core.net.http.HttpRequest;

/**
 * 网络请求日志
 */
public class StatsReporter {
    public static final String TAG = "StatsReporter";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * 请求的方法、地址和请求头
     */
    public static String describe(HttpRequest request) {
        if (request == null) {
            return "null";
        }
        return request.method + " " + request.url + " " + request.getHeaders();
    }
}
