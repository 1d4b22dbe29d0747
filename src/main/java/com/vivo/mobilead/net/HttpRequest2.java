package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.IoUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Fetches an ad's material url (GET) into the image cache and answers 0 when it is stored, an
 * error code otherwise; the callback hears the same (its error carries the ad's id).
 */
public class HttpRequest2 implements Callable<Integer> {

    private final String adId;
    private final String url;
    private final NetCallback callback;

    public HttpRequest2(String adId, String url, NetCallback callback) {
        this.adId = adId;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Integer call() {
        int code = 40216;
        String message = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
                if (CacheManager.getInstance().putImage(url, in)) {
                    code = 0;
                }
            }
        } catch (Exception e) {
            message = e.getMessage();
        } finally {
            IoUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                AdError error = new AdError(code, message, null, null);
                error.setADID(adId);
                callback.onError(error);
            }
        }
        return code;
    }
}
