package com.vivo.unionsdk.account.state;

/**
 * Told of every change of the app state kept by ActivityStateManager.
 */
public interface ActivityStateListener {
    void onStateChanged(int state);
}
