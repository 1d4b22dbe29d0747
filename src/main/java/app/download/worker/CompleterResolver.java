/*
 * Adapts a DownloadWorker to CallbackToFutureAdapter.Resolver so a completer for the worker's
 * result future can be attached.
 */
package app.download.worker;

import android.support.util.vlydsrW;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {

    /**
     * This is the only state: the worker the completer belongs to.
     */
    public final DownloadWorker worker;

    static {
        vlydsrW.classes2Init0(439);
    }

    public CompleterResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final native Object attachCompleter(CallbackToFutureAdapter.Completer completer);
}
