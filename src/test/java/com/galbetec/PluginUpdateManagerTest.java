package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.adloadsdk.manager.ForwardingManager;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateManagerTest {

    private static class RecordingCheck implements CheckCallback {
        final List<String> failures = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        DownloadTask success;

        @Override
        public void onSuccess(DownloadTask result) {
            success = result;
        }

        @Override
        public void onFailure(String message, int errorCode) {
            failures.add(message);
            codes.add(errorCode);
        }
    }

    /** A plugin whose update query the test answers itself. */
    private static class HeldQueryPlugin implements PluginInterface {
        OnPluginUpdateListener pending;
        int queries;

        @Override
        public File downloadPlugin(Context context, String path, String url, List<Integer> types, PluginDownloadListener listener) {
            return null;
        }

        @Override
        public void queryNetWorkUpdate(int type, int version, OnPluginUpdateListener listener) {
            queries++;
            pending = listener;
        }

        @Override
        public void reportPlugin(String eventType, HashMap<String, String> params) {
        }

        @Override
        public void reportPlugin(Map<String, String> params) {
        }
    }

    @Test
    public void checkWithoutAnyPluginClassFailsWithMinusOneAndCanBeAskedAgain() {
        PluginUpdateManager manager = new PluginUpdateManager(RuntimeEnvironment.getApplication());
        RecordingCheck check = new RecordingCheck();

        manager.onCheck(1, check);
        manager.onCheck(1, check);

        assertEquals(2, check.codes.size());
        assertEquals(-1, (int) check.codes.get(0));
        assertFalse(manager.queryInProgress);
    }

    @Test
    public void aCheckWhileOneRunsIsIgnoredAndTheAnswerReachesTheCaller() {
        PluginUpdateManager manager = new PluginUpdateManager(RuntimeEnvironment.getApplication());
        HeldQueryPlugin plugin = new HeldQueryPlugin();
        manager.plugin = plugin;
        RecordingCheck check = new RecordingCheck();

        manager.onCheck(2, check);
        manager.onCheck(2, check);
        plugin.pending.onFailure("offline", 7);

        assertEquals(1, plugin.queries);
        assertEquals("offline", check.failures.get(0));
        assertEquals(7, (int) check.codes.get(0));
        assertFalse(manager.queryInProgress);
    }

    @Test
    public void anEmptyUpdateAnswerEndsTheQueryWithoutTellingTheCaller() {
        PluginUpdateManager manager = new PluginUpdateManager(RuntimeEnvironment.getApplication());
        HeldQueryPlugin plugin = new HeldQueryPlugin();
        manager.plugin = plugin;
        RecordingCheck check = new RecordingCheck();

        manager.onCheck(2, check);
        plugin.pending.onSuccess("");

        assertNull(check.success);
        assertEquals(0, check.codes.size());
        assertFalse(manager.queryInProgress);
    }

    /** A plugin whose download ends at once, writing the local file it was handed. */
    private static class FinishingPlugin extends HeldQueryPlugin {
        @Override
        public File downloadPlugin(Context context, String path, String url, List<Integer> types, PluginDownloadListener listener) {
            File file = new File(url);
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                listener.onError(1, e.getMessage());
                return null;
            }
            listener.onDownloadComplete(file);
            return file;
        }
    }

    private static DownloadTask answer() {
        DownloadTask task = new DownloadTask();
        task.status = 41;
        task.path = "http://127.0.0.1:1/plugin_41.apk";
        return task;
    }

    @Test
    public void theDownloadReportTellsWhetherThePluginFileWasThereBefore() {
        List<Boolean> flags = new ArrayList<>();
        AdReporter.instance = new AdReporter() {
            @Override
            public void reportStatus(String pkgName, String cid, String reqSource, int code, String message, String realAdapterPkg, boolean usePlugin) {
                flags.add(usePlugin);
            }
        };
        PluginUpdateManager manager = new PluginUpdateManager(RuntimeEnvironment.getApplication());
        manager.plugin = new FinishingPlugin();
        ForwardingManager forwarding = new ForwardingManager(manager);
        DownloadTask fresh = answer();
        DownloadTask again = answer();
        try {
            forwarding.fetch(RuntimeEnvironment.getApplication(), fresh, null);
            forwarding.fetch(RuntimeEnvironment.getApplication(), again, null);
        } finally {
            AdReporter.instance = null;
        }

        assertEquals(Arrays.asList(false, true), flags);
        assertTrue(new File(again.url).exists());
    }
}
