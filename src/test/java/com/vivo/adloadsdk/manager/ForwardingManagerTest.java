package com.vivo.adloadsdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.adloadsdk.manager.entity.AdPolicy;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** How the server's answer (its count action) picks the resource to download. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static DownloadTask answer(int count) {
        DownloadTask task = new DownloadTask();
        task.status = 31;
        task.count = count;
        task.hash = "abc";
        return task;
    }

    @Test
    public void downloadActionsTakeTheAnsweredResource() {
        ForwardingManager manager = new ForwardingManager(null);
        DownloadTask three = answer(3);
        DownloadTask four = answer(4);

        assertSame(three, manager.chooseResource(app, three));
        assertSame(four, manager.chooseResource(app, four));
        assertNull(manager.chooseResource(app, answer(7)));
        assertNull(manager.chooseResource(app, null));
    }

    @Test
    public void fallbackActionBuildsTheResourceFromThePolicy() {
        DownloadTask answer = answer(5);
        answer.config = new AdPolicy();
        answer.config.level = 40;
        answer.config.rank = 2;
        answer.config.ids = Arrays.asList(1, 9);
        answer.config.code = "plugin_40.apk";
        answer.config.label = "c2ln";

        DownloadTask chosen = new ForwardingManager(null).chooseResource(app, answer);

        assertEquals(40, chosen.status);
        assertEquals(2, chosen.priority);
        assertEquals(Arrays.asList(1, 9), chosen.types);
        assertEquals("abc", chosen.hash);
        assertEquals("plugin_40.apk", chosen.path);
        assertEquals("c2ln", chosen.packageName);
        assertEquals(5, chosen.count);
        assertNull(new ForwardingManager(null).chooseResource(app, answer(5))); // no policy, no entry
    }
}
