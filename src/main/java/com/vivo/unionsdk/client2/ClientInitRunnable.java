package com.vivo.unionsdk.client2;

/**
 * Runs, on the UI thread, the init of the client a load task produced; the queued calls are
 * replayed to it after the init, and the listener hears when the init has finished.
 */
public class ClientInitRunnable implements Runnable {
    private final ClientLoadTask task;
    private final InitFinishedListener listener;

    public ClientInitRunnable(ClientLoadTask task, InitFinishedListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        task.manager.initSdkClient(task.context, task.appId, task.config, listener);
    }
}
