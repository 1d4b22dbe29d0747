package app.sdk.callback;

/**
 * The analytics SDK handle an adapter keeps once its initialization has finished.
 */
public class FinishListener {
}
