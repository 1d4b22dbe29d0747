package app.ads.sdk.client.core.net;

import app.ads.sdk.client.core.net.http.HttpRequest;
import app.ads.sdk.client.core.net.http.HttpResponse;

/**
 * 请求结果回调，在请求线程上调用
 */
public interface RequestCallback {
    void onFailure(HttpRequest request, Exception e);

    void onSuccess(HttpRequest request, HttpResponse response);
}
