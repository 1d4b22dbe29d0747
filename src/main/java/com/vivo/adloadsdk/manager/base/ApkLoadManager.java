/*
 * Runs resource check and download work on a two-thread pool, and separately installs a resource
 * stored locally. submitLoadTask wraps its arguments in a LoadTask, which asks the AdManagerBase
 * to check a stage. On success, ForwardingManager picks a resource. If PluginManager already holds
 * an entry for it with downloadProgress 2, that entry is refreshed and reported as loaded;
 * otherwise the resource is fetched and handed to PluginManager when it completes. loadAndInstall
 * runs on the caller's thread: it resolves a resource under a base path, verifies and installs it,
 * and then reports through the LoadListener.
 */
package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.loader.PluginLoadInfo;
import com.vivo.adloadsdk.manager.ForwardingManager;
import com.vivo.adloadsdk.manager.OfflineAssetManager;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * 在线程池中执行资源检查与下载任务
 */
public class ApkLoadManager {
    /**
     * Two worker threads, so at most two LoadTasks run at once and later submissions wait in the
     * pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * The argument is not stored; each call to submitLoadTask supplies its own AdManagerBase
     * instead.
     */
    public ApkLoadManager(AdManagerBase adManagerBase) {
    }

    /**
     * 提交一个检查和下载任务
     *
     * @param context    上下文
     * @param callback   库加载的回调
     * @param checkStage  检查阶段，小于 0 时不执行
     * @param adManagerBase 接收检查结果的对象
     */
    public void submitLoadTask(Context context, LoadListener callback, int checkStage, AdManagerBase adManagerBase) {
        // The application context is captured so that a queued task never keeps a shorter-lived
        // context reachable.
        LoadTask loadTask = new LoadTask(context.getApplicationContext(), checkStage, callback, adManagerBase);
        // If the executor were null, the task would be dropped without any callback firing.
        if (null != executor) {
            executor.submit(loadTask);
        }
    }

    /**
     * One check for one stage. A task reports to the AdManagerBase through onCheck and onReady,
     * and to the LoadListener only when the check fails.
     */
    public static class LoadTask implements Runnable {
        /**
         * Private and only read in onFailure, so callback.onResult always receives false from this
         * class.
         */
        private boolean finished = false;
        private Context context;
        private int stage;
        private LoadListener callback;
        private AdManagerBase listener;
        /**
         * A new downloader is built per task, bound to the same AdManagerBase that receives
         * onReady.
         */
        private ForwardingManager downloader;

        public LoadTask(Context context, int checkStage, LoadListener callback, AdManagerBase adManagerBase) {
            this.context = context.getApplicationContext();
            this.stage = checkStage;
            this.callback = callback;
            this.listener = adManagerBase;
            this.downloader = new ForwardingManager(adManagerBase);
        }

        @Override
        public void run() {
            // A negative stage ends the task at once, so neither onReady nor onResult is ever
            // called for it.
            if (stage < 0) {
                return;
            }

            requestAd(stage);
        }

        private void requestAd(int checkStage) {
            if (null == listener) {
                return;
            }

            listener.onCheck(checkStage, new CheckCallback() {
                @Override
                public void onSuccess(DownloadTask result) {
                    try {
                        // Stays null when the result is null or chooseResource returns null, and
                        // onReady then receives null.
                        DownloadTask downloadTaskItem = null;
                        if (null != result) {
                            downloadTaskItem = downloader.chooseResource(context, result);
                            if (null != downloadTaskItem) {
                                boolean isNeedDownload = true;
                                Map<?, ?> entries = PluginManager.getInstance().getEntries();
                                // The map is keyed by the chosen item's status, and its values are
                                // assumed to be DownloadTask; any other type throws
                                // ClassCastException, which is caught and logged below.
                                DownloadTask entryItem = (DownloadTask) entries.get(downloadTaskItem.status);
                                if (null != entryItem && entryItem.downloadProgress == 2) {
                                    // 用新的结果更新已有条目
                                    entryItem.setHash(result.hash);
                                    // The copied fields come from the raw check result, not from
                                    // the chosen downloadTaskItem.
                                    entryItem.setCount(result.count);
                                    entryItem.setPackageName(result.packageName);
                                    entryItem.setPath(result.path);

                                    // Reports the refreshed entry as loaded and suppresses the
                                    // fetch below.
                                    PluginManager.getInstance().onLoadResult(entryItem, true);
                                    isNeedDownload = false;
                                }

                                if (isNeedDownload) {
                                    // Reached when no entry exists for that status or its
                                    // downloadProgress is not 2.
                                    downloader.fetch(context, downloadTaskItem, new DownloadCallback() {

                                        @Override
                                        public void onProgressUpdate(int progress) {
                                        }

                                        @Override
                                        public void onDownloadComplete(DownloadTask finalResult) {
                                            try {
                                                // Anything thrown while finishing is logged here
                                                // rather than propagating into the downloader.
                                                PluginManager.getInstance().finishDownload(finalResult);
                                            } catch (Throwable e) {
                                                AdLogger.error(OOooOO0.OOo0o0O(new byte[]{}, 65), OOo0o0O.OOo0o0O(new byte[]{}, 192), e);
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String customMessage) {
                                            // Only error code 1 acts. It removes the entry found
                                            // by the lookup above, not the item being fetched;
                                            // other codes are ignored.
                                            if (errorCode == 1) {
                                                PluginManager.getInstance().removeFromDb(entryItem);
                                            }
                                        }

                                        @Override
                                        public void onDownloadStart(long totalLength, long startPos) {
                                        }

                                        @Override
                                        public void onPaused() {
                                        }
                                    });
                                }
                            }
                        }

                        // Called once fetch has returned or was skipped, with the chosen item or
                        // null. An exception earlier in the block skips this call.
                        listener.onReady(downloadTaskItem);
                    } catch (Throwable e) {
                        AdLogger.error(OOooOO0.OOo0o0O(new byte[]{}, 30), OOo0o0O.OOo0o0O(new byte[]{}, 52), e);
                    }
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    try {
                        // The failure path is the only place the LoadListener is told anything;
                        // the success path never calls it.
                        callback.onResult(null, finished);
                        listener.onReady(null);
                    } catch (Throwable e) {
                        AdLogger.error(OOo0o0O.OOo0o0O(new byte[]{}, 62), OOo0o0O.OOo0o0O(new byte[]{}, 92), e);
                    }
                }
            });
        }
    }


    /**
     * 从本地解析资源，校验并安装
     *
     * @param context     上下文
     * @param callback    回调
     * @param loadInfo    加载的信息
     * @param pluginBasePath 存放资源的路径
     */
    public final void loadAndInstall(Context context, LoadListener callback, PluginLoadInfo loadInfo, String pluginBasePath) {
        // A fresh OfflineAssetManager is built for each call, rooted at pluginBasePath.
        OfflineAssetManager offlineAssetManager = new OfflineAssetManager(pluginBasePath);
        DownloadTask chosenResource = offlineAssetManager.resolveResource(context, loadInfo);
        // When nothing resolves, installation is skipped but the callback still gets
        // onResult(null, true) at the end.
        if (null != chosenResource) {
            File targetFile = offlineAssetManager.fetch(context, chosenResource, null);
            // A null or absent file reports onResult(null, false) and returns, so the true result
            // below is never sent.
            if (null == targetFile || !targetFile.exists()) {
                AdLogger.debug(OOooOO0.OOo0o0O(new byte[]{}, 54), OOo0o0O.OOo0o0O(new byte[]{}, 90));
                if (null != callback) {
                    callback.onResult(null, false);
                }
                return;
            }
            // Nothing from this call is checked. Once it returns, the callback receives
            // chosenResource with true.
            PluginManager.verifyAndInstall(targetFile, chosenResource, context, true, true, null);
        }

        if (null != callback) {
            callback.onResult(chosenResource, true);
        }
    }

}
