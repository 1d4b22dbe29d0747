package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.vivo.gameservice.ExecuteServiceStandIn;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.module.Module;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The service-backed client, talking to the vivo app's command-service stand-in. Hidden names
 * (the vivo package, ability keys, broadcast actions) are given by the decoder calls the code makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultSdkClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> commands = new ArrayList<>();
    private ISdkClient client;
    private ExecuteServiceStandIn vivoApp;

    /** An extra module the init params name. */
    public static class StartedModule implements Module {
        static final List<Context> starts = new ArrayList<>();

        @Override
        public void start(Context context) {
            starts.add(context);
        }
    }

    @Before
    public void setUp() {
        for (final String key : new String[]{"ClientLaunchCommand", "ClientReconnectRemoteCommand",
                "GameVibrateCommand", "CancelVibrateCommand", "ShowCoolLightCommand"}) {
            CommandServer.getInstance(app).registerHandler(key, (server, pkg, json) -> commands.add(key + json));
        }
        client = new DefaultSdkClient();
        client.reset();   // UnionManager lives once per process: earlier tests here set it up
    }

    /** The vivo app, under the package name the connector looks it up by, its service the stand-in. */
    private void installVivoApp(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = OOooOO0.OOo0o0O(new byte[]{}, 61);
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        vivoApp = new ExecuteServiceStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName, "service"), vivoApp);
    }

    private void initSdk(Map<String, String> params) {
        params.put("passPrivacy", "true");
        client.initSdk(app, "app-1", params, () -> { }, null);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int connectionState() {
        return UnionManager.getCommandManager(UnionManager.getInstance()).getState();
    }

    @Test
    public void initSdkConnectsAndSendsTheLaunchWithTheApksChannelAndTheReconnect() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/vuchannel"));
            zip.write(" store-77 ".getBytes("UTF-8"));
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        // the manager takes one read per process; an earlier test here may have made it
        ReflectionHelpers.<AtomicBoolean>getField(ChannelInfoManager.getInstance(), "readResultReceived").set(false);
        installVivoApp(5000);

        initSdk(new HashMap<>());
        long deadline = System.currentTimeMillis() + 3000;
        while (!"store-77".equals(ChannelInfoManager.getInstance().getChannelInfo())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        idle(200);

        assertEquals(0, connectionState());
        assertEquals(Arrays.asList("ClientLaunchCommand[\"store-77\",\"0\"]", "ClientReconnectRemoteCommand[]"), commands);
    }

    @Test
    public void withoutTheVivoAppTheLinkFailsAndThePackageAddedBroadcastReconnects() {
        initSdk(new HashMap<>());
        idle(200);
        assertEquals(3, connectionState());
        assertTrue(commands.isEmpty());

        installVivoApp(5000);
        app.sendBroadcast(new Intent(stringguard.runtime.codec.text.decode.ByteDecoder.decode(new byte[]{}, 107),
                Uri.fromParts(stringguard.runtime.codec.text.decode.ByteDecoder.decode(new byte[]{}, 19),
                        stringguard.runtime.codec.text.decode.ByteDecoder.decode(new byte[]{}, 189), null)));
        idle(800);

        assertEquals(0, connectionState());
        assertTrue(commands.get(0).startsWith("ClientLaunchCommand"));
    }

    @Test
    public void theVivoAppsLoginAnswerReachesTheGamesAccountCallback() {
        // a vivo app below 600 on a vivo phone: the account centre opens by jump type 2
        ShadowBuild.setManufacturer("vivo");
        installVivoApp(500);
        initSdk(new HashMap<>());
        idle(200);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        client.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String nickName) {
                results.add("login " + openId);
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("not signed in");
            }
        });

        client.login(activity);
        idle(100);

        assertEquals(Arrays.asList("not signed in"), results);
    }

    @Test
    public void vibrationAndCoolLightGoToTheVivoAppThatHasTheAbility() {
        installVivoApp(5000);
        initSdk(new HashMap<>());
        idle(200);
        commands.clear();

        vivoApp.grantAbility(OOooOO0.OOo0o0O(new byte[]{}, 254));
        client.gameVibrate(50);
        client.cancelVibrate();
        client.showCoolLight(2);   // not granted yet: not sent
        idle(10);
        vivoApp.grantAbility(OOooOO0.OOo0o0O(new byte[]{}, 165));
        client.showCoolLight(2);
        idle(10);

        assertEquals(Arrays.asList("GameVibrateCommand[50]", "CancelVibrateCommand[]", "ShowCoolLightCommand[2]"),
                commands);
    }

    @Test
    public void initSdkStartsTheModulesItsParamsNameAndReportsABadClassName() {
        String prefix = obfuscation.strings.runtime.codec.decode.StringDecoder.decode(new byte[]{}, 199);
        Map<String, String> params = new HashMap<>();
        params.put(prefix + "good", StartedModule.class.getName());
        params.put(prefix + "bad", "com.example.NoSuchModule");
        StartedModule.starts.clear();

        initSdk(params);
        idle(10);

        // (the registry is process-wide: a later init starts its modules again)
        assertFalse(StartedModule.starts.isEmpty());
        assertSame(app, StartedModule.starts.get(0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.tag.endsWith("StabilityMonitor") && log.throwable instanceof ClassNotFoundException));
    }

    @Test
    public void onCrashRecordsTheThrowableAndSkipsNull() {
        IllegalStateException crash = new IllegalStateException("boom");
        ShadowLog.clear();
        client.onCrash(crash);
        client.onCrash(null);

        assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.tag.endsWith("StabilityMonitor")).count());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == crash));
    }
}
