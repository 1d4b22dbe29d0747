package app.sdk.callback.result;

/**
 * Follows an SDK operation: cancelled, the step it reached, and details it reports.
 */
public interface ResultObserver {
    void onCancel();

    void onStep(int step);

    void onDetail(String key, String value, String extra);
}
