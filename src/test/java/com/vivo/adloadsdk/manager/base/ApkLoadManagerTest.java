package com.vivo.adloadsdk.manager.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A load task asks the host's AdManagerBase for an update. The success branch goes on to the
 * plugin store, which cannot open here (hidden SQL); the failure branch is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkLoadManagerTest {

    @Test
    public void failedCheckIsPassedToTheListenerAndTheHost() {
        List<Object> results = new ArrayList<>();
        List<Object> ready = new ArrayList<>();
        AdManagerBase host = new AdManagerBase() {
            @Override
            public void onCheck(int checkStage, CheckCallback callback) {
                results.add(checkStage);
                callback.onFailure("offline", -1);
            }

            @Override
            public void onReady(DownloadTask task) {
                ready.add(String.valueOf(task));
            }

            @Override
            public File fetch(Context context, DownloadTask task, DownloadCallback callback) {
                return null;
            }
        };
        LoadListener listener = (task, result) -> {
            results.add(task);
            results.add(result);
        };

        new ApkLoadManager.LoadTask(RuntimeEnvironment.getApplication(), 3, listener, host).run();
        new ApkLoadManager.LoadTask(RuntimeEnvironment.getApplication(), -1, listener, host).run();

        assertEquals(3, results.size());
        assertEquals(3, results.get(0));
        assertNull(results.get(1));
        assertFalse((Boolean) results.get(2));
        assertEquals(1, ready.size());
        assertEquals("null", ready.get(0));
    }
}
