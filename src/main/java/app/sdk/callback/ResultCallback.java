package app.sdk.callback;

/**
 * Receives the int result of an ad step (interstitial state or frame callbacks).
 */
public interface ResultCallback {
    void OOo0o0O(int result);
}
