package app.auth.ui.callback;

/**
 * Told whether a sign-in succeeded.
 */
public interface LoginListener {
    void onSuccess();

    void onFailure();
}
