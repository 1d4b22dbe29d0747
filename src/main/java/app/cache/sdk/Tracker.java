package app.cache.sdk;

/**
 * Request tracking; a tracked request's response body comes back through a {@link ResultListener}.
 */
public interface Tracker {

    interface ResultListener {
        void onResult(String responseBody);
    }
}
