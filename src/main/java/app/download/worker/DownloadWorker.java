/*
 * Runs one download as a WorkManager ListenableWorker. resolveCompleter passes the future's
 * completer to runDownload. runDownload reads the url, the path and the options from the worker's
 * input Data, builds an OkHttp Callback and hands everything to download. The fields keep the
 * retry count, write offset, client, call and open file across the steps of one run.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.vlydsrW;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadWorker extends ListenableWorker {
    //重试次数
    public int attempt;
    /**
     * 文件写入的偏移量
     */
    public long offset;
    public OkHttpClient client;
    public Call call;
    /**
     * 写入文件的读写句柄
     */
    public RandomAccessFile file;

    static {
        vlydsrW.classes2Init0(68);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 16);
    }

    /**
     * WorkManager calls startWork on the main thread and waits for the returned future to yield a
     * Result.
     */
    @NonNull
    @Override
    public native com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> startWork();

    public Object resolveCompleter(CallbackToFutureAdapter.Completer completer) {
        return runDownload(completer);
    }

    /**
     * 读取任务参数并开始下载
     *
     * @param completer
     * @return 下载回调
     */
    private Object runDownload(final CallbackToFutureAdapter.Completer completer) {

        final Callback callback = new Callback() {
            static {
                vlydsrW.classes2Init0(368);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);
        };
        // getInputData is the Data given when the work request was built. Any absent key falls
        // back to the default passed in each read below.
        Data data = getInputData();
        // getString gives null for an absent key, so url and filePath can reach download as null.
        String url = data.getString(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 234));
        String filePath = data.getString(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 54));
        // When keys are absent the defaults are: not resumable, one thread, priority 1, offset -1,
        // and wifiOnly true. That wifiOnly default is the reverse of DownloadTask's false.
        boolean resumable = data.getBoolean(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 41), false);
        int maxThreadCount = data.getInt(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 232), 1);
        int priority = data.getInt(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 7), 1);
        // This local shadows the offset field. A stored value is used as is, and a missing one
        // becomes -1.
        long offset = data.getLong(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 18), -1L);
        boolean wifiOnly = data.getBoolean(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 5), true);


        // The two strings read inline fill the referer and description parameters, by their
        // positions in download's signature.
        download(url, filePath, offset,
                data.getString(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 97)),
                data.getString(oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 138)),
                resumable,
                wifiOnly,
                maxThreadCount, priority, callback);
        // CallbackToFutureAdapter uses the resolver's return value only as a label in the future's
        // toString, so the Callback returned here affects nothing else.
        return callback;
    }

    /**
     * 执行文件下载
     */
    public native void download(String url,
                                String filePath,
                                long offset, String referer, String description, boolean resumable, boolean wifiOnly, int threadCount, int priority, Callback callback);

    /**
     * 准备下载
     */
    public final native void prepare(String url, String path, boolean relay, boolean wifiOnly);

    /**
     * 执行下载过程
     */
    public final native void doDownload(boolean resumable, String url, String path, int maxThreadCount, int priority, String referer);

    /**
     * @param attempt 重试次数
     * @param message 错误信息
     */
    public final native void retry(int attempt, String message, boolean resumable);


    /**
     * WorkManager calls onStopped when the work is cancelled or its constraints stop holding.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public native void onStopped();

    /**
     * 上报状态
     *
     * @param event
     */
    public native void postEvent(DownloadEvent event);

}
