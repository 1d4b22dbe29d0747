package com.vivo.sdkplugin.verify;

/**
 * One step of the game-authentication chain. A step checks what it is given and either lets the
 * chain go on through {@link VerifyCallback#proceed()} or ends it with a failure of its own.
 */
public interface VerifyStep {
    void handle(VerifyCallback callback);

    /** The running chain, as a step sees it. */
    interface VerifyCallback {
        void proceed();
    }
}
