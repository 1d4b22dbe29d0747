package com.vivo.unionsdk.open;

/**
 * Result of authenticating the game (the verify chain): passed, or failed with a code.
 */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}
