/*
 * Loads and plays one bound AdRequest through the AdRequestDispatcher singleton. bind must come
 * first, because scheduleLoad does nothing until both a request and a callback holder are set and
 * the request is valid. Each load runs in a RetryTask on the shared executor, and the task's
 * running flag lets it issue its load at most once. release detaches the current task from its
 * request, so a run that is still pending does nothing when it fires, and it clears the held
 * callback and ad state.
 */
package app.ad.load;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.net.util.AnimatorHolderImpl;
import app.ads.view.core.ModelHolder;
import app.ads.view.core.ModelWrapper;
import app.data.EventParams;
import app.dispatch.AdRequestDispatcher;

public class AdLoadController {
    /**
     * Its holder is the callback set by bind; while the holder is null, scheduleLoad returns
     * without loading.
     */
    public final ModelWrapper<EventParams> callbackHolder = new ModelWrapper<>();
    public AdRequest adRequest;
    public RetryTask retryTask;
    public volatile List<EventParams> pendingAds = null;

    public void scheduleLoad(int attempt) {
        AdRequest request = adRequest;
        ModelHolder<EventParams> callback = callbackHolder.holder;
        // Returns silently when nothing is bound, after release, or when the request is invalid or
        // expired.
        if (callback == null || request == null || !request.isValid()) return;
        // The first call schedules after request.retryDelay ms on the shared executor; later calls
        // reuse that task until it has started, after which a new task is scheduled.
        if (retryTask == null || retryTask.running.get()) {
            retryTask = new RetryTask(request);
            retryTask.attempt = attempt;
            AnimatorHolderImpl.executor.schedule(retryTask, request.retryDelay,
                    TimeUnit.MILLISECONDS);
        } else {
            // Run the pending task right away unless it has already started
            if (!retryTask.running.get()){
                retryTask.attempt = attempt;
                retryTask.run();
            }
        }
    }

    /**
     * Plays the bound request's ad with 1 as the last argument, and does nothing while no request
     * is bound.
     */
    public void play() {
        AdRequest data = this.adRequest;
        if (data != null) {
            AdRequestDispatcher.getInstance().playAd(
                    data.adData,
                    data.adConfig,
                    data.placementId,
                    data.sourceUrl,
                    data.userId,
                    data.adSlot,
                    data.appId,
                    data.loadParams,
                    1
            );
        }
    }

    public void release() {
        if (retryTask != null) {
            // With its request cleared, a run of this task that is already scheduled loads
            // nothing.
            retryTask.request = null;
            retryTask = null;
        }
        callbackHolder.holder = null;
        currentAd = null;
        pendingAds = null;
    }

    public void bind(AdRequest request, ModelHolder<EventParams> callbackHolder) {
        this.adRequest = request;
        this.callbackHolder.holder = callbackHolder;
    }

    public EventParams currentAd;

    public static class RetryTask implements Runnable {
        public AdRequest request;
        public int attempt;
        /**
         * Never reset to false, so each task loads at most once; later calls to scheduleLoad
         * create a fresh task.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);
        public RetryTask(AdRequest request) {
            this.request = request;
        }
        @Override
        public void run() {
            AdRequest data = this.request;
            if (data != null && running.compareAndSet(false,true)) {
                AdRequestDispatcher.getInstance().loadAd(
                        data.adData,
                        data.adConfig,
                        data.placementId,
                        data.sourceUrl,
                        data.userId,
                        data.adSlot,
                        data.appId,
                        data.loadParams,
                        attempt
                );
            }
        }
    }
}
