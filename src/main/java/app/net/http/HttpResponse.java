package app.net.http;

/**
 * The answer to one request, handed to a {@link HttpRequests.ResponseCallback}.
 */
public class HttpResponse {
}
