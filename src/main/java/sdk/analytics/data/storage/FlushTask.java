/*
 * Runnable that keeps a final StorageManager reference for its native run method.
 */
package sdk.analytics.data.storage;

import android.support.util.vlydsrW;

public class FlushTask implements Runnable {
    public final StorageManager manager;

    static {
        vlydsrW.classes2Init0(736);
    }

    public FlushTask(StorageManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
