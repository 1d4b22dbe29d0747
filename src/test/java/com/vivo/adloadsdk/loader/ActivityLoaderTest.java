package com.vivo.adloadsdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;
import com.vivo.adloadsdk.datareporter.ReportManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/** ActivityLoader starts a plugin activity in the host container that matches its launch mode. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoaderTest {

    private static final String PLUGIN_ACTIVITY = "com.example.plugin.MainActivity";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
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

    private PluginLoadInfo plugin(int id, ActivityConfig... activities) {
        PluginLoadInfo info = new PluginLoadInfo();
        info.status = id;
        info.url = new File(app.getFilesDir(), "plugin.apk").getPath();
        info.pluginDir = app.getCodeCacheDir().getPath();
        info.events = new ArrayList<>();
        for (ActivityConfig config : activities) {
            info.events.add(config);
        }
        return info;
    }

    private static ActivityConfig activity(String name, int launchMode, String processName) {
        ActivityConfig config = new ActivityConfig();
        config.name = name;
        config.launchMode = launchMode;
        config.processName = processName;
        return config;
    }

    private Intent launch(PluginLoadInfo info, String target) {
        Integer result = new ActivityLoader().loadWithInfo(app, new Intent(), info, target);
        assertEquals(Integer.valueOf(0), result);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pluginActivityLandsInTheContainerOfItsLaunchModeWithPluginIdAndClassName() {
        PluginLoadInfo info = plugin(41, activity(PLUGIN_ACTIVITY, ActivityInfo.LAUNCH_SINGLE_TASK, null));

        Intent started = launch(info, PLUGIN_ACTIVITY);

        assertEquals(SingleTaskContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(41, started.getIntExtra(ContainerProxyActivity.EXTRA_PLUGIN_ID, 0));
        assertEquals(PLUGIN_ACTIVITY, started.getStringExtra(ContainerProxyActivity.EXTRA_CLASS_NAME));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eachLaunchModeHasItsContainerAndUnknownActivitiesGetTheStandardOne() {
        PluginLoadInfo info = plugin(42,
                activity("p.Standard", ActivityInfo.LAUNCH_MULTIPLE, null),
                activity("p.Top", ActivityInfo.LAUNCH_SINGLE_TOP, ""),
                activity("p.Instance", ActivityInfo.LAUNCH_SINGLE_INSTANCE, null),
                activity("p.Remote", ActivityInfo.LAUNCH_SINGLE_INSTANCE, app.getPackageName() + ":remote"));
        info.splitNames = new String[]{"com.example.plugin"};

        assertEquals(StandardContainerActivity.class.getName(), launch(info, "p.Standard").getComponent().getClassName());
        assertEquals(StandardContainerActivity.class.getName(), launch(info, "p.Top").getComponent().getClassName());
        assertEquals(SingleInstanceContainerActivity.class.getName(), launch(info, "p.Instance").getComponent().getClassName());
        // another process has no container of its own here, so the shared one is used
        assertEquals(SingleInstanceContainerActivity.class.getName(), launch(info, "p.Remote").getComponent().getClassName());
        assertEquals(StandardContainerActivity.class.getName(), launch(info, "p.Unknown").getComponent().getClassName());
    }

    @Test
    public void aContainerNamedInTheIntentWinsOverThePluginConfig() {
        PluginLoadInfo info = plugin(43, activity(PLUGIN_ACTIVITY, ActivityInfo.LAUNCH_SINGLE_INSTANCE, null));
        Intent intent = new Intent();
        intent.putExtra("StringDecoder#19", SingleTaskContainerActivity.class.getName());

        new ActivityLoader().loadWithInfo(app, intent, info, PLUGIN_ACTIVITY);

        assertEquals(SingleTaskContainerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromAnActivityARequestCodeStartsForResultInTheSameTask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent();
        intent.putExtra("StringDecoder#140", 7);

        new ActivityLoader().loadWithInfo(host, intent, plugin(44), PLUGIN_ACTIVITY);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(StandardContainerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aContainerGivenAsHostActivityIsRefused() {
        String target = StandardContainerActivity.class.getName() + "ByteDecoder#114ByteDecoder#48ByteDecoder#69x";

        assertNull(new ActivityLoader().loadWithInfo(app, new Intent(), plugin(45), target));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
