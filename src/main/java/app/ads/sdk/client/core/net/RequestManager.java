package app.ads.sdk.client.core.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import ad.net.util.NetworkUtils;
import ad.net.util.ThreadPools;
import app.ads.sdk.client.core.net.http.HttpRequest;
import app.ads.sdk.client.core.net.http.HttpResponse;

/**
 * 请求队列：按优先级在后台线程执行请求，跟随重定向，结果交给回调
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(final HttpRequest request, RequestPolicy.Priority priority, final RequestCallback callback) {
        ExecutorService executor = priority == RequestPolicy.Priority.High ? ThreadPools.cachedPool : ThreadPools.serialPool;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute(request);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(request, e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(request, response);
                }
            }
        });
    }

    public HttpResponse execute(HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(request.method.name());
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(request.body);
            out.close();
        }
        connection = NetworkUtils.openConnection(connection);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    body.write(buffer, 0, count);
                }
                in.close();
            }
            return new HttpResponse(code, body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
