package com.vivo.mobilead.antifraud.deviceid2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Reads the OAID from one maker's id source. {@link #getId()} may block (a service bind waits for
 * its binder), so {@link #getId(long)} runs it on its own thread and gives "" once the wait ends.
 */
public abstract class IdProvider {

    public abstract String getId();

    public String getId(long timeoutMs) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return getId();
            }
        });
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        try {
            String id = task.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
