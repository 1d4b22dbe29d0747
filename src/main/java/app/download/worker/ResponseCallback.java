/*
 * Keeps every parameter of one download request, together with the worker and a second OkHttp
 * Callback, so the response handlers can act on them after the HTTP call ends. All fields are
 * final and set once in the constructor.
 */
package app.download.worker;

import android.support.util.vlydsrW;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * file downloader call back
 */
public class ResponseCallback implements Callback {
    public final DownloadWorker worker;
    public final long offset;
    public final Callback callback;
    public final boolean resumable;
    public final String url;
    public final String filePath;
    public final int threadCount;
    public final int priority;
    public final String referer;
    /**
     * A File object stored next to the filePath string; the constructor takes both exactly as
     * given.
     */
    public final File file;
    public final boolean wifiOnly;

    static {
        vlydsrW.classes2Init0(230);
    }

    public ResponseCallback(DownloadWorker worker, long offset, Callback callback, boolean resumable, String url, String filePath, int threadCount, int priority, String referer, File file, boolean wifiOnly) {
        this.worker = worker;
        this.offset = offset;
        this.callback = callback;
        this.resumable = resumable;
        this.url = url;
        this.filePath = filePath;
        this.threadCount = threadCount;
        this.priority = priority;
        this.referer = referer;
        this.file = file;
        this.wifiOnly = wifiOnly;
    }

    /**
     * OkHttp calls either onFailure or onResponse, exactly once, for each enqueued call.
     */
    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
