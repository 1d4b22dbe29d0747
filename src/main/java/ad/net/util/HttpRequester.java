/*
 * Sends GET requests through the shared RequestManager queue; three shorthand entry points all
 * funnel into requestWithOptions. That method drops empty URLs, builds a DefaultHttpRequest,
 * copies caller headers, optionally sets option fields, adds a header when tracking config enables
 * it, adds another header for header modes 2 and 3, then enqueues at high or low priority. When no
 * callback is given, a logging callback is substituted so each outcome is still recorded.
 */
package ad.net.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.client.core.net.RequestCallback;
import app.ads.sdk.client.core.net.RequestManager;
import app.ads.sdk.client.core.net.RequestPolicy;
import app.ads.sdk.client.core.net.consts.NetConstants;
import app.ads.sdk.client.core.net.http.DefaultHttpRequest;
import app.ads.sdk.client.core.net.http.HttpRequest;
import app.ads.sdk.client.core.net.http.HttpResponse;
import app.ads.sdk.client.core.net.track.TrackConfig;
import app.ads.sdk.client.core.net.track.TrackReporter;
import app.common.text.codec.decoder.ByteDecoder;
import app.common.text.codec.decoder.StringDecoder;

/**
 * The request util
 */
public class HttpRequester {

    /**
     * Plain request with no extra headers, no options and header mode 0; a null callback gets the
     * logging default.
     */
    public static void request(String str, boolean flag, RequestCallback requestCallback) {
        requestWithOptions(str, flag, null, requestCallback, false, null, 0, 0);
    }

    /**
     * Always high priority with the default logging callback.
     */
    public static void requestHigh(String str) {
        request(str, true, null);
    }

    public static void requestWithPriority(String str, boolean flag) {
        request(str, flag, null);
    }

    public static void requestWithOptions(final String str, boolean flag, Map<String, String> map, RequestCallback requestCallback, boolean flag2, ElevationState.Mode mode, int optionCode, int headerMode) {
        // A null or empty URL is only logged; nothing is enqueued and no callback is ever invoked.
        if (TextUtils.isEmpty(str)) {
            StatsReporter.debug(ByteDecoder.decode(new byte[]{}, 99));
            return;
        }
        StatsReporter.debug(ByteDecoder.decode(new byte[]{}, 177) + str);
        HttpRequest httpRequest = new DefaultHttpRequest(str, HttpRequest.Method.GET, null);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }

        StatsReporter.log(StringDecoder.decode(new byte[]{}, 240), StatsReporter.describe(httpRequest));
        // Mode and option code are applied only when flag2 is true; otherwise their values are
        // ignored.
        if (flag2) {
            httpRequest.setUseOptions(flag2);
            httpRequest.setMode(mode);
            httpRequest.setOptionCode(optionCode);
        }
        // Headers may not exist yet, so a map is created and attached before adding;
        // TrackReporter.report is called each time this header is added.
        if (TrackConfig.getInstance().isEnabled(StringDecoder.decode(new byte[]{}, 115), 3)) {
            Map<String, String> n = httpRequest.getHeaders();
            if (n == null) {
                n = new HashMap<String, String>();
                httpRequest.setHeaders(n);
            }
            n.put(ByteDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 88));
            TrackReporter.report(3, 0, null);
        }

        // Only modes 2 and 3 add this header, with one value for 3 and another for 2; any other
        // mode, including the 0 used by request, adds nothing.
        if (headerMode == 2 || headerMode == 3) {
            Map<String, String> n2 = httpRequest.getHeaders();
            if (n2 == null) {
                n2 = new HashMap<String, String>();
                httpRequest.setHeaders(n2);
            }
            String cerHeaderValue = headerMode == 3 ? StringDecoder.decode(new byte[]{75, 119, 61, 61, 10}, 26) : StringDecoder.decode(new byte[]{55, 103, 61, 61, 10}, 220);
            StatsReporter.log(NetConstants.LOG_TAG, StringDecoder.decode(new byte[]{}, 34) + (headerMode == 3));
            n2.put(StringDecoder.decode(new byte[]{}, 107), cerHeaderValue);
        }

        // flag true gives High priority, false gives Low.
        RequestManager.getInstance().enqueue(httpRequest, flag ? RequestPolicy.Priority.High : RequestPolicy.Priority.Low, requestCallback == null ? new RequestCallback() {
            @Override
            public void onFailure(HttpRequest httpRequest2, Exception e2) {
                StatsReporter.error(StringDecoder.decode(new byte[]{}, 14) + str + StringDecoder.decode(new byte[]{}, 42) + e2.getMessage());
            }

            @Override
            public void onSuccess(HttpRequest httpRequest2, HttpResponse response) {
                StatsReporter.debug(StringDecoder.decode(new byte[]{}, 194) + str + ByteDecoder.decode(new byte[]{}, 222) + response.getCode());
            }
        } : requestCallback);
    }
}
