package com.vivo.unionsdk.open;

/**
 * Told whether the game secretary is enabled and how many messages it holds.
 */
public interface SecretaryHandler {
    void onSecretaryEnable(boolean enabled, int messageCount);

    void onMessageCountChanged(int messageCount);
}
