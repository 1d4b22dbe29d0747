package com.vivo.adloadsdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.manager.PluginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Plugin load events reach the reporter the host handed to LightApp.init. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    private final List<String> events = new ArrayList<>();
    private final List<HashMap<String, String>> sent = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LightApp.getInstance().init(app, new ReportManager2() {
            @Override
            public void send(String event, HashMap<String, String> params) {
                events.add(event);
                sent.add(params);
            }

            @Override
            public int getVersion() {
                return 6280;
            }
        });
    }

    private PluginLoadInfo plugin(int id) {
        PluginLoadInfo info = new PluginLoadInfo();
        info.status = id;
        info.appName = "1.0.3";
        info.url = new File(app.getFilesDir(), "missing.apk").getPath();
        info.pluginDir = app.getCodeCacheDir().getPath();
        return info;
    }

    private static class NamedLoader extends PluginLoader<String, String> {
        @Override
        public String doLoad(Context context, PluginLoadInfo info, String target, String param) throws LoadException {
            if (param == null) {
                throw new LoadException(new IllegalStateException("no param"));
            }
            return target + ":" + param;
        }
    }

    @Test
    public void loadReportsItsStartAndSuccessToTheHostReporter() {
        PluginLoadInfo info = plugin(21);

        String result = new NamedLoader().loadWithInfo(app, "p", info, "com.example.Target");

        assertEquals("com.example.Target:p", result);
        assertEquals(2, sent.size());
        assertEquals("0", sent.get(0).get("PrimaryStringDecoder#77"));
        assertEquals("1", sent.get(1).get("PrimaryStringDecoder#77"));
        assertEquals("com.example.Target", sent.get(1).get("SecondaryStringDecoder#78"));
        assertEquals("21", sent.get(1).get("PrimaryStringDecoder#53"));
        assertEquals("1.0.3", sent.get(1).get("SecondaryStringDecoder#105"));
        assertTrue(PluginManager.getInstance().isPluginLoaded(21));
        assertSame(info.classLoader, PluginManager.getInstance().getPluginApplication(21).getClassLoader());
    }

    @Test
    public void failedLoadReportsTheErrorAndGivesNothing() {
        String result = new NamedLoader().loadWithInfo(app, null, plugin(22), "com.example.Target");

        assertNull(result);
        assertEquals(2, sent.size());
        assertEquals("-1", sent.get(1).get("PrimaryStringDecoder#77"));
        assertTrue(sent.get(1).get("SecondaryStringDecoder#227").contains("no param"));
    }

    @Test
    public void loadWithoutPluginSendsNothing() {
        assertNull(new NamedLoader().loadWithInfo(app, "p", null, "com.example.Target"));
        assertTrue(sent.isEmpty());
    }
}
