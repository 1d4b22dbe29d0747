package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.ad.model.AdExposureInfo;
import com.vivo.mobilead.cache.AdReportInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Connection helpers: TLS setup of an https connection, the response headers one value per name,
 * encoding a url parameter value, and the url of an ad's monitor report.
 */
public class NetUtils {

    // the platform's default TLS socket factory and host name check
    public static void setupSsl(HttpsURLConnection connection) {
        connection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    // the first value of each named header; the status line (null name) is left out
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headerFields) {
        Map<String, String> headers = new HashMap<>();
        if (headerFields == null) {
            return headers;
        }
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return headers;
    }

    public static String encodeParam(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    // the signing rule of monitor urls is not in the tree: the url goes on as it is
    public static String signUrl(String url) {
        return url;
    }

    /**
     * The monitor url of an ad event with the event's values on it (AdReportUtil.reportAdFull): the
     * time, the report type, the touch and click coordinates (-999 where there is none), the ad's
     * visible size, the order type, the event texts and the frame values. The monitor's macro names
     * are not in the tree; the values go on as parameters, the field names standing for the names.
     */
    public static String buildReportUrl(String url, long time, int reportType, int sX, int sY, int eX, int eY,
                                        int clickX, int clickY, int clickWidth, int clickHeight,
                                        AdExposureInfo exposureInfo, int orderType, String tx, String lf,
                                        String exposureTime, String exposureRate, String pImgPath, String mImgPath,
                                        String extra, String result, Map<String, Object> frames) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ts", String.valueOf(time));
        params.put("reportType", String.valueOf(reportType));
        params.put("sX", String.valueOf(sX));
        params.put("sY", String.valueOf(sY));
        params.put("eX", String.valueOf(eX));
        params.put("eY", String.valueOf(eY));
        params.put("clickX", String.valueOf(clickX));
        params.put("clickY", String.valueOf(clickY));
        params.put("clickWidth", String.valueOf(clickWidth));
        params.put("clickHeight", String.valueOf(clickHeight));
        if (exposureInfo != null) {
            params.put("visibleWidth", String.valueOf(exposureInfo.getVisibleWidth()));
            params.put("visibleHeight", String.valueOf(exposureInfo.getVisibleHeight()));
        }
        params.put("orderType", String.valueOf(orderType));
        params.put("tx", tx);
        params.put("lf", lf);
        params.put("exposureTime", exposureTime);
        params.put("exposureRate", exposureRate);
        params.put("pImgPath", pImgPath);
        params.put("mImgPath", mImgPath);
        params.put("extra", extra);
        params.put("result", result);
        if (frames != null) {
            for (Map.Entry<String, Object> frame : frames.entrySet()) {
                if (frame.getValue() != null) {
                    params.put(frame.getKey(), String.valueOf(frame.getValue()));
                }
            }
        }
        return AdReportInfo.appendReportParams(url, params);
    }
}
