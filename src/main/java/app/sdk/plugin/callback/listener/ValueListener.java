package app.sdk.plugin.callback.listener;

/**
 * Called back with one string value.
 */
public interface ValueListener {
    void OOo0o0O(String value);
}
