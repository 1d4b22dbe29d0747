package com.vivo.mobilead.net;

/**
 * Told the parsed result of a request that succeeded.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);
}
