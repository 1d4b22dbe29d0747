package app.ads.sdk.client.core.net.http;

import java.util.HashMap;
import java.util.Map;

import ad.net.util.ElevationState;

/**
 * 一个 HTTP 请求：地址、方法、请求头与请求体
 */
public class HttpRequest {

    public enum Method {
        GET,
        POST
    }

    public final String url;
    public final Method method;
    public final byte[] body;
    public Map<String, String> headers;
    public boolean useOptions;
    public ElevationState.Mode mode;
    public int optionCode;

    public HttpRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setUseOptions(boolean useOptions) {
        this.useOptions = useOptions;
    }

    public void setMode(ElevationState.Mode mode) {
        this.mode = mode;
    }

    public void setOptionCode(int optionCode) {
        this.optionCode = optionCode;
    }
}
