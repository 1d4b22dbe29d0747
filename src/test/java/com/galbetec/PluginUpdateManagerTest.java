package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A plugin whose download ends at once, as a finished download does. */
    private static class FinishingPlugin extends HeldQueryPlugin {
        @Override
        public File downloadPlugin(Context context, String path, String url, List<Integer> types, PluginDownloadListener listener) {
            File file = new File(path);
            listener.onDownloadComplete(file);
            return file;
        }
    }

    @Test
    public void theDownloadReportTellsWhetherThePluginFileWasThereBefore() throws Exception {
        List<Boolean> flags = new ArrayList<>();
        AdReporter.instance = new AdReporter() {
            @Override
            public void reportStatus(String pkgName, String cid, String reqSource, int code, String message, String realAdapterPkg, boolean usePlugin) {
                flags.add(usePlugin);
            }
        };
        PluginUpdateManager manager = new PluginUpdateManager(RuntimeEnvironment.getApplication());
        manager.plugin = new FinishingPlugin();
        DownloadTask present = new DownloadTask();
        present.path = folder.newFile("present.apk").getPath();
        present.url = "http://127.0.0.1:1/present.apk";
        DownloadTask fresh = new DownloadTask();
        fresh.path = new File(folder.getRoot(), "fresh.apk").getPath();
        fresh.url = present.url;
        try {
            manager.fetch(RuntimeEnvironment.getApplication(), present, null);
            manager.fetch(RuntimeEnvironment.getApplication(), fresh, null);
        } finally {
            AdReporter.instance = null;
        }

        assertTrue(flags.get(0));
        assertFalse(flags.get(1));
    }
}
