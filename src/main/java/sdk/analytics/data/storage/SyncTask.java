/*
 * Runnable holding a final StorageManager for its native run method.
 */
package sdk.analytics.data.storage;

import android.support.util.vlydsrW;

public class SyncTask implements Runnable {
    public final StorageManager manager;

    static {
        vlydsrW.classes2Init0(711);
    }

    public SyncTask(StorageManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
