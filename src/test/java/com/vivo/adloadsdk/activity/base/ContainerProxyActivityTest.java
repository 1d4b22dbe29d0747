package com.vivo.adloadsdk.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.loader.ActivityConfig;
import com.vivo.adloadsdk.loader.ActivityLoader;
import com.vivo.adloadsdk.loader.PluginLoadInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The container started by ActivityLoader creates the plugin activity and hands its lifecycle on. */
@RunWith(RobolectricTestRunner.class)
public class ContainerProxyActivityTest {

    /** A plugin activity that records the calls it gets. */
    public static class PluginActivity extends Activity {
        static PluginActivity last;
        final List<String> calls = new ArrayList<>();
        String extra;

        public PluginActivity() {
            last = this;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            calls.add("onCreate");
            extra = getIntent().getStringExtra("user");
        }

        @Override
        protected void onStart() {
            calls.add("onStart");
        }

        @Override
        protected void onResume() {
            calls.add("onResume");
        }

        @Override
        protected void onPause() {
            calls.add("onPause");
        }

        @Override
        protected void onStop() {
            calls.add("onStop");
        }

        @Override
        protected void onDestroy() {
            calls.add("onDestroy");
        }

        @Override
        protected void onNewIntent(Intent intent) {
            calls.add("onNewIntent " + intent.getStringExtra("user"));
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PluginActivity.last = null;
        LightApp.getInstance().init(app, new ReportManager2() {
            @Override
            public void send(String event, HashMap<String, String> params) {
            }

            @Override
            public int getVersion() {
                return 1;
            }
        });
    }

    private PluginLoadInfo plugin(int id) {
        PluginLoadInfo info = new PluginLoadInfo();
        info.status = id;
        info.url = app.getFilesDir() + "/plugin.apk";
        info.pluginDir = app.getCodeCacheDir().getPath();
        ActivityConfig config = new ActivityConfig();
        config.name = PluginActivity.class.getName();
        config.launchMode = ActivityInfo.LAUNCH_SINGLE_TASK;
        info.events = new ArrayList<>(Arrays.asList(config));
        return info;
    }

    @Test
    public void containerRunsThePluginActivityItWasStartedFor() {
        PluginLoadInfo info = plugin(61);
        new ActivityLoader().loadWithInfo(app, new Intent().putExtra("user", "u1"), info, PluginActivity.class.getName());
        Intent started = shadowOf(app).getNextStartedActivity();

        ActivityController<SingleTaskContainerActivity> controller =
                Robolectric.buildActivity(SingleTaskContainerActivity.class, started).setup();
        PluginActivity plugin = PluginActivity.last;

        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), plugin.calls);
        assertEquals("u1", plugin.extra);
        assertSame(controller.get(), plugin.getBaseContext());
        assertSame(info.classLoader, controller.get().getClassLoader());

        controller.newIntent(new Intent().putExtra("user", "u2")).pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent u2", "onPause",
                "onStop", "onDestroy"), plugin.calls);
    }

    @Test
    public void containerWithoutALoadedPluginOrClassCloses() {
        Intent unknownPlugin = new Intent(app, StandardContainerActivity.class)
                .putExtra(ContainerProxyActivity.EXTRA_PLUGIN_ID, 999)
                .putExtra(ContainerProxyActivity.EXTRA_CLASS_NAME, PluginActivity.class.getName());
        assertTrue(Robolectric.buildActivity(StandardContainerActivity.class, unknownPlugin).create().get().isFinishing());
        assertNull(PluginActivity.last);

        new ActivityLoader().loadWithInfo(app, new Intent(), plugin(62), "com.example.plugin.Missing");
        Intent missingClass = shadowOf(app).getNextStartedActivity();
        StandardContainerActivity container =
                Robolectric.buildActivity(StandardContainerActivity.class, missingClass).create().get();
        assertTrue(container.isFinishing());

        new ActivityLoader().loadWithInfo(app, new Intent(), plugin(63), PluginActivity.class.getName());
        SingleTaskContainerActivity running = Robolectric.buildActivity(SingleTaskContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        assertFalse(running.isFinishing());
    }
}
