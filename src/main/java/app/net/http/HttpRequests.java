package app.net.http;

/**
 * HTTP requests of the SDK's network layer; a request's answer comes back through a
 * {@link ResponseCallback}.
 */
public class HttpRequests {

    public interface ResponseCallback {
        void OOo0o0O(HttpResponse response);
    }
}
