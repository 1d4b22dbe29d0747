package com.vivo.unionsdk.request;

/**
 * Told how a request ended: the parsed result, or why it failed.
 */
public interface DataLoadCallback {
    void onDataLoadFailed(LoadError error);

    void onDataLoadSucceeded(DataResult result);
}
