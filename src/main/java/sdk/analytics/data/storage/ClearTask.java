/*
 * Runnable fixing one StorageManager at construction, so its native run can be posted to any
 * thread or executor.
 */
package sdk.analytics.data.storage;

import android.support.util.vlydsrW;

public class ClearTask implements Runnable {
    public final StorageManager manager;

    static {
        vlydsrW.classes2Init0(166);
    }

    public ClearTask(StorageManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
