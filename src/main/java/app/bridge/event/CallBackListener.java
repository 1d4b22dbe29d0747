package app.bridge.event;

/**
 * Called back with a key and its value.
 */
public interface CallBackListener {
    void onCallBack(String key, String value);
}
