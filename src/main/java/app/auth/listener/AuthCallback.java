package app.auth.listener;

import app.auth.model.AccountDetails;
import app.auth.model.AuthInfo;

/**
 * Told the outcome of a sign-in.
 */
public interface AuthCallback {
    void onAuthResult(AuthInfo authInfo, AccountDetails details);
}
