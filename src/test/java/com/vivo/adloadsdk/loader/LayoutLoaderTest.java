package com.vivo.adloadsdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.datareporter.ReportManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** LayoutLoader looks a host layout up by name; the resource type is hidden, so no layout is found here. */
@RunWith(RobolectricTestRunner.class)
public class LayoutLoaderTest {

    @Test
    public void layoutByNameIsLookedUpInTheHostAndAMissOfItIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        final List<HashMap<String, String>> sent = new ArrayList<>();
        LightApp.getInstance().init(app, new ReportManager2() {
            @Override
            public void send(String event, HashMap<String, String> params) {
                sent.add(params);
            }

            @Override
            public int getVersion() {
                return 1;
            }
        });
        PluginLoadInfo info = new PluginLoadInfo();
        info.status = 51;
        info.url = app.getFilesDir() + "/plugin.apk";
        info.pluginDir = app.getCodeCacheDir().getPath();
        FrameLayout root = new FrameLayout(app);

        assertNull(new LayoutLoader().loadWithInfo(app, root, info, "ad_banner"));

        assertEquals(0, root.getChildCount());
        assertEquals(2, sent.size());
        assertEquals("-1", sent.get(1).get("PrimaryStringDecoder#77"));
        assertEquals("ad_banner", sent.get(1).get("SecondaryStringDecoder#78"));
        assertTrue(sent.get(1).get("SecondaryStringDecoder#227").contains("NotFoundException"));
    }
}
