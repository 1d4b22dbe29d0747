package app.sdk.callback;

/**
 * Told when the analytics SDK has finished its initialization.
 */
public class LoadCallback {
}
