package app.nativebridge.callback;

/**
 * Receives the result of a share, login or mini-program call.
 */
public interface ResultCallback {
    void onResult(ResponseData responseData);
}
