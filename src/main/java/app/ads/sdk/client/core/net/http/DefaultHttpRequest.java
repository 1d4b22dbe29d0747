package app.ads.sdk.client.core.net.http;

/**
 * 默认的请求：按给定的地址、方法和请求体发送
 */
public class DefaultHttpRequest extends HttpRequest {

    public DefaultHttpRequest(String url, Method method, byte[] body) {
        super(url, method, body);
    }
}
