package app.activity.bridge;

/**
 * Java facade over GameSdk's natives of the same names, for the menus and dialogs that open the
 * game's pages and read its config.
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public String getConfigVigameValue(String key) {
        return GameSdk.getConfigVigameValue(key);
    }

    public void openUserAgreement() {
        GameSdk.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        GameSdk.openPrivacyPolicy();
    }

    public void openMoreGame() {
        GameSdk.openMoreGame();
    }

    /**
     * A pay or login result handed back from the native side.
     */
    public interface ResultListener {
        void onResult(boolean success, String message);
    }
}
