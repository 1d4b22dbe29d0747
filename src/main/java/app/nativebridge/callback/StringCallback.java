package app.nativebridge.callback;

/**
 * Registered for the WeChat configuration string.
 */
public class StringCallback {
}
