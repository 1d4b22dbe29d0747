package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes the game's APK a zip with the given channel entry, or none. */
    private void gameApk(String channel) throws IOException {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(channel == null ? "classes.dex" : "META-INF/vuchannel"));
            zip.write((channel == null ? "dex" : channel).getBytes("UTF-8"));
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    private static void awaitChannel(ChannelInfoManager manager, String channel) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 3000;
        while (!channel.equals(manager.getChannelInfo()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aRequestAfterAnEmptyResultReadsTheChannelAgain() throws Exception {
        ChannelInfoManager manager = ChannelInfoManager.getInstance();
        // one manager per process: earlier tests here may have set it up
        ReflectionHelpers.setField(manager, "context", app);
        ReflectionHelpers.setField(manager, "channelId", null);
        ReflectionHelpers.<AtomicBoolean>getField(manager, "requesting").set(false);
        ChannelInfoManager.getCallbacks(manager).clear();

        gameApk(null);
        manager.requestChannelInfo();
        awaitChannel(manager, "");
        gameApk("store-88");
        manager.requestChannelInfo();
        awaitChannel(manager, "store-88");

        assertEquals("store-88", manager.getChannelInfo());
    }
}
