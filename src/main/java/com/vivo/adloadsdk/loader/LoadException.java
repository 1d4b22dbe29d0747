package com.vivo.adloadsdk.loader;

/**
 * Thrown when a plugin loader cannot produce what it was asked for.
 */
public class LoadException extends Exception {

    public LoadException(Throwable cause) {
        super(cause);
    }
}
