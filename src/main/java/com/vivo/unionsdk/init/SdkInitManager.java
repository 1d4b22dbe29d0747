/*
 * Holds calls made before the SDK client exists in a bounded queue, then replays them on the UI
 * thread once init supplies the client. init stores the client, posts the client's initSdk to the
 * UI thread, and then starts draining. enqueue adds a call and also triggers draining, which does
 * nothing while sdkClient is still null. Each drained call posts the next one, so queued calls run
 * one per UI-thread task in arrival order.
 */
package com.vivo.unionsdk.init;

import android.content.Context;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import encoded.strings.runtime.support.decoders.StringDecoder;
import encoded.strings.runtime.support.decoders.ByteDecoder;

/**
 * Queues method calls until the SDK client is set, then replays them one by one on the UI thread.
 */
public class SdkInitManager {
    private ISdkClient sdkClient;
    /**
     * offer does not block, so once 100 calls are pending the offer in enqueue returns false and
     * the new call is not stored.
     */
    private ArrayBlockingQueue<MethodInvoker> taskQueue = new ArrayBlockingQueue<>(100);

    public void init(ISdkClient sdkClient, final Context context, final String appId, final Map<String, String> configs, final SdkInitCallback initListener, final InitCallback simpleInitListener) {
        this.sdkClient = sdkClient;
        runInitOnUiThread(context, appId, configs, initListener, simpleInitListener);
        dispatchNext();
    }

    private void runInitOnUiThread(final Context context, final String appId, final Map<String, String> configs, final SdkInitCallback initListener, final InitCallback simpleInitListener) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 62), ByteDecoder.decode(new byte[]{}, 26));
                    SdkInitManager.this.sdkClient.initSdk(context, appId, configs, initListener, simpleInitListener);
                } catch (Throwable e) {
                    LOG.e(ByteDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 248));
                    SdkClientManager.getInstance().getProxyClient().onCrash(e);
                }
            }
        });
    }

    public void enqueue(MethodInvoker methodInvoker) {
        taskQueue.offer(methodInvoker);
        dispatchNext();
    }

    private void dispatchNext() {
        LOG.d(ByteDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 213));
        // Both checks are needed: with no client yet, calls stay queued until init sets sdkClient
        // and calls this method again.
        if (!taskQueue.isEmpty() && sdkClient != null) {
            LOG.d(ByteDecoder.decode(new byte[]{}, 52), ByteDecoder.decode(new byte[]{}, 0));
            ThreadUtils.runOnUiThread(new SafetyTask() {
                @Override
                public void doTask() {
                    // Rechecked inside the task because enqueue and init can each post a task, and
                    // an earlier task may already have polled the last item.
                    if (!taskQueue.isEmpty()) {
                        MethodInvoker poll = taskQueue.poll();
                        poll.invoke(sdkClient);
                    }
                    // Posting the next step as a new task, not looping here, lets other UI work
                    // run between replayed calls; the chain ends when the queue is empty.
                    dispatchNext();
                }
            });
        }
    }
}
