package com.vivo.unionsdk.open;

/**
 * Result of asking the player to fill in their real name.
 */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
