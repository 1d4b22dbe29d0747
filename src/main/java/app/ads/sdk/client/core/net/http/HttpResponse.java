package app.ads.sdk.client.core.net.http;

/**
 * 请求的应答：状态码与应答体
 */
public class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }
}
