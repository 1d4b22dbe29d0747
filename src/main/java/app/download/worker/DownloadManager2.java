/*
 * Acts as the application's entry point for downloads. Callers build a DownloadTask with chained
 * setters and submit it through start or enqueue, which return a long. They can attach a
 * DownloadCallback under a long task id. The constructor registers the manager with the default
 * EventBus, so posted DownloadEvents reach onMessageEvent.
 */
package app.download.worker;

import android.content.Context;
import android.support.util.vlydsrW;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * application use this object to download file
 */
public class DownloadManager2 {
    public Context context;
    public static DownloadManager2 instance;
    /**
     * Holds one callback per id, so a second put for the same id replaces the first.
     */
    public HashMap<Long, DownloadCallback> callbacks;
    /**
     * Keyed by String rather than by task id, unlike callbacks and tasks.
     */
    public HashMap<String, Boolean> completedFlags;
    public HashMap<String, Boolean> pausedFlags;
    public HashMap<Long, DownloadTask> tasks;

    static {
        vlydsrW.classes2Init0(348);
    }

    public DownloadManager2(Context context) {
        this.context = context;
        tasks = new HashMap<>();
        completedFlags = new HashMap<>();
        pausedFlags = new HashMap<>();
        callbacks = new HashMap<>();
        // EventBus throws if the class has no @Subscribe method; here onMessageEvent provides one.
        // The bus keeps a strong reference to each constructed instance until it is unregistered.
        EventBus.getDefault().register(DownloadManager2.this);
    }

    public static native DownloadManager2 getInstance(Context context);

    /**
     * request to download file
     *
     * @param request download entity
     */
    public native long start(DownloadTask request);

    public final native long enqueue(DownloadTask request);

    public native void registerCallback(long taskId, DownloadCallback callback);

    /**
     * pause a task
     *
     * @param url
     */
    public native void cancel(String url);

    public final native void cancelTask(long download);

    /**
     * With ThreadMode.MAIN the event arrives on the main thread, and it runs synchronously inside
     * post when the poster is already on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(DownloadEvent event);

    /**
     * get download dir
     *
     * @param context
     * @return
     */
    public final native String getDownloadDir(Context context);

    public interface DownloadCallback {
        void onEvent(DownloadEvent event);
    }

    /**
     * download task mode
     */
    public static class DownloadTask {
        //下载的地址
        public String url;
        //下载的文件路径
        public String filePath;
        //是否支持断点续传
        public boolean resumable;
        // 是否只使用WiFi进行下载
        public boolean wifiOnly;
        /**
         * An empty default rather than null, so the value can be read without a null check.
         */
        public String referer = "";   // 下载请求的Referer的值
        public int priority = 1;
        // 多线程下载，最大线程数
        public int threadCount = 1;
        // 文件下载的描述
        public String description = "";

        static {
            vlydsrW.classes2Init0(317);
        }

        /**
         * Only url is set. The rest keep their defaults: not resumable, wifiOnly false, one
         * thread, priority 1, and an empty referer and description.
         */
        public DownloadTask(String url) {
            this.url = url;
        }

        /**
         * Each setter returns DownloadTask, so calls can be chained after the constructor.
         */
        public native DownloadTask setResumable(boolean resumable);

        public native DownloadTask setWifiOnly(boolean wifiOnly);

        public native DownloadTask setDescription(String description);

        public native DownloadTask setThreadCount(int threadCount);

        public native DownloadTask setReferer(String referer);

        public native DownloadTask setPriority(int priority);
    }
}
