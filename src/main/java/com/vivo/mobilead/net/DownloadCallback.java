package com.vivo.mobilead.net;

/**
 * Told the result of a request: the object its response was parsed into, or the error it ended with.
 */
public interface DownloadCallback {

    void onSuccess(Object result);

    void onFailure(int code, String message);
}
