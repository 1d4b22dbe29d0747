package com.vivo.unionsdk.open;

/**
 * Callback the game hands in with its init parameters; the SDK keeps it with the config.
 */
public interface InitCallback {
}
