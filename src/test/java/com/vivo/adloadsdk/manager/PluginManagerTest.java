package com.vivo.adloadsdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.file.PluginDirs;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PluginManager as LightApp.init starts it. Its SQLite store cannot open here (hidden SQL,
 * see DownloadDbManagerTest), so init ends in its own catch and the manager runs without a store.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    private final List<HashMap<String, String>> sent = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LightApp.getInstance().init(app, new ReportManager2() {
            @Override
            public void send(String event, HashMap<String, String> params) {
                sent.add(params);
            }

            @Override
            public int getVersion() {
                return 6280;
            }
        });
    }

    @After
    public void tearDown() {
        LightApp.getInstance().setOpenSafetyCheck(false);
    }

    private DownloadTask taskWithFile(int id, String name) throws Exception {
        DownloadTask task = new DownloadTask();
        task.status = id;
        File file = new File(PluginDirs.getPluginDir(app, task), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        task.url = file.getPath();
        return task;
    }

    @Test
    public void installCheckerDecidesWhetherTheUnpackedPluginIsInstalled() throws Exception {
        DownloadTask task = taskWithFile(11, "plugin.apk");
        File file = new File(task.url);

        assertFalse(PluginManager.verifyAndInstall(file, task, app, false, false, t -> false));
        assertTrue(PluginManager.verifyAndInstall(file, task, app, false, false, t -> t == task));
        // each run reports the install's start and its unpacked step
        assertEquals(4, sent.size());
        assertEquals("0", sent.get(0).get("SecondaryStringDecoder#116"));
        assertEquals("1", sent.get(1).get("SecondaryStringDecoder#116"));
    }

    @Test
    public void installRefusesAFileOutsideThePluginDirectory() throws Exception {
        DownloadTask task = new DownloadTask();
        task.status = 12;
        File elsewhere = new File(app.getCacheDir(), "plugin.apk");
        Files.write(elsewhere.toPath(), new byte[]{1});

        assertFalse(PluginManager.verifyAndInstall(elsewhere, task, app, false, false, t -> true));
        assertFalse(PluginManager.verifyAndInstall(new File("/nonexistent"), task, app, false, false, t -> true));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void downloadFailingTheSignatureCheckIsDeletedAndReported() throws Exception {
        LightApp.getInstance().setOpenSafetyCheck(true);
        DownloadTask task = taskWithFile(13, "download.tmp");
        task.packageName = "c2lnbmF0dXJl";
        File pluginDir = new File(PluginDirs.getPluginDir(app, task));

        PluginManager.getInstance().finishDownload(task);

        assertFalse(new File(task.url).exists());
        assertFalse(pluginDir.exists());
        assertEquals(1, sent.size());
        HashMap<String, String> status = sent.get(0);
        assertEquals("13", status.get("PrimaryStringDecoder#125"));
        assertEquals("1", status.get("SecondaryStringDecoder#246")); // fail code: signature
    }

    @Test
    public void downloadIsInstalledWhenTheSignatureCheckIsOff() throws Exception {
        DownloadTask task = taskWithFile(14, "download.tmp");

        PluginManager.getInstance().finishDownload(task);

        assertTrue(new File(task.url).exists());
        assertEquals(2, task.downloadProgress);
        assertEquals(3, sent.size()); // install start, unpacked step, status
        assertEquals("SecondaryStringDecoder#223", sent.get(2).get("PrimaryStringDecoder#22"));
    }
}
