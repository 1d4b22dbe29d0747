package app.ads.sdk.client.core.callback;

/**
 * One event an ad event source delivers, with its value.
 */
public class CallbackResult<T> {

    public final T value;

    public CallbackResult(T value) {
        this.value = value;
    }
}
