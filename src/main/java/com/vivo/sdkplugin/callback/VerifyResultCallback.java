package com.vivo.sdkplugin.callback;

/**
 * The result of the server verification of the game (0 = verified). It is the account client of
 * the verify request, so the server's result code reaches it as an account event.
 */
public interface VerifyResultCallback extends AccountClient {
    void onResult(int retCode);

    @Override
    default void handleEvent(int event) {
        onResult(event);
    }
}
