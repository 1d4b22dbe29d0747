/*
 * Runnable that captures a StorageManager, a raw Map and a String key at construction for its
 * native run method.
 */
package sdk.analytics.data.storage;

import android.support.util.vlydsrW;

import java.util.Map;

public class SaveTask implements Runnable {
    /**
     * The final field fixes only the reference, so a caller that changes the Map after posting the
     * task changes what run sees.
     */
    public final Map values;
    public final String key;
    public final StorageManager manager;

    static {
        vlydsrW.classes2Init0(85);
    }

    public SaveTask(StorageManager manager, Map values, String key) {
        this.values = values;
        this.key = key;
        this.manager = manager;
    }

    @Override
    public native void run();
}
