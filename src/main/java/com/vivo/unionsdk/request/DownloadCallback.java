package com.vivo.unionsdk.request;

import java.io.InputStream;

/**
 * Callback of a download: it receives the response body as a stream instead of a parsed
 * result.
 */
public abstract class DownloadCallback implements DataLoadCallback {

    /** The body of the answer; read it before returning. */
    public abstract void onDataLoaded(InputStream inputStream);

    @Override
    public void onDataLoadSucceeded(DataResult result) {
    }
}
