package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.IntentFilter;
import android.os.Bundle;

import com.vivo.unionsdk.ManifestInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The self-check's inputs come from a hidden-named asset and from the hidden PackageParser
 * class, so doTask here always stops at "no config". The checks themselves run on a config
 * and a manifest model built below, in doTask's order, followed by its report.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestCheckerTest {

    /** Runs doTask's checks on the given models and returns the report's error, or null. */
    private static String check(CheckConfig config, ManifestInfo manifest) throws Exception {
        ManifestChecker checker = new ManifestChecker(RuntimeEnvironment.getApplication());
        String[] steps = {"checkReceivers", "checkForbiddenComponents", "checkForbiddenReceivers",
                "checkRequiredComponents", "checkMetaData"};
        for (String step : steps) {
            Method m = ManifestChecker.class.getDeclaredMethod(step, CheckConfig.class, ManifestInfo.class);
            m.setAccessible(true);
            m.invoke(checker, config, manifest);
        }
        Method report = ManifestChecker.class.getDeclaredMethod("reportErrors");
        report.setAccessible(true);
        try {
            report.invoke(checker);
            return null;
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            return e.getCause().getMessage();
        }
    }

    private static ActivityComponent activity(String name, int theme, IntentFilter... filters) {
        ActivityComponent a = new ActivityComponent(name);
        a.setTheme(theme);
        for (IntentFilter f : filters) {
            a.addIntentFilter(f);
        }
        return a;
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) {
            f.addAction(a);
        }
        return f;
    }

    private static CheckConfig requiredConfig() {
        CheckConfig config = new CheckConfig();
        config.addComponent(activity("com.game.PayActivity", 7, filter("com.game.PAY")));
        config.addService(new ComponentInfo("com.game.PushService"));
        config.addMetaData(new MetaDataInfo("vivo_app_id", "1024"));
        return config;
    }

    @Test
    public void missingActivityServiceAndMetaDataAreReported() throws Exception {
        String error = check(requiredConfig(), new ManifestInfo());
        assertNotNull(error);
        assertTrue(error.contains("com.game.PayActivity"));
        assertTrue(error.contains("com.game.PushService"));
        assertTrue(error.contains("vivo_app_id"));
    }

    @Test
    public void matchingManifestPassesAndMismatchesAreNamed() throws Exception {
        ManifestInfo manifest = new ManifestInfo();
        manifest.addActivity(activity("com.game.PayActivity", 7, filter("com.game.PAY")));
        manifest.addService(new ComponentInfo("com.game.PushService"));
        Bundle meta = new Bundle();
        meta.putString("vivo_app_id", "1024");
        manifest.setMetaData(meta);
        assertNull(check(requiredConfig(), manifest));

        // another theme and another meta-data value are both errors
        manifest.addActivity(activity("com.game.PayActivity", 8, filter("com.game.PAY")));
        meta.putString("vivo_app_id", "2048");
        String error = check(requiredConfig(), manifest);
        assertTrue(error.contains("com.game.PayActivity"));
        assertTrue(error.contains("vivo_app_id"));
        assertFalse(error.contains("com.game.PushService"));
    }

    @Test
    public void forbiddenComponentsDeclaredAreReported() throws Exception {
        CheckConfig config = new CheckConfig();
        config.addActivity(new ActivityComponent("com.game.OldLogin"));
        config.addReceiver("com.game.OldReceiver");
        config.addProvider("com.game.OldProvider");
        assertNull(check(config, new ManifestInfo()));

        ManifestInfo manifest = new ManifestInfo();
        manifest.addActivity(new ActivityComponent("com.game.OldLogin"));
        manifest.addReceiver(new ActivityComponent("com.game.OldReceiver"));
        manifest.addComponentName(new ComponentInfo("com.game.OldProvider"));
        String error = check(config, manifest);
        assertTrue(error.contains("com.game.OldLogin"));
        assertTrue(error.contains("com.game.OldReceiver"));
        assertTrue(error.contains("com.game.OldProvider"));
    }

    @Test
    public void intentFiltersMustMatchBothWays() throws Exception {
        CheckConfig config = new CheckConfig();
        config.addComponent(activity("com.game.Entry", 0, filter("a.MAIN", "a.VIEW")));

        // same actions in another order match
        ManifestInfo same = new ManifestInfo();
        same.addActivity(activity("com.game.Entry", 0, filter("a.VIEW", "a.MAIN")));
        assertNull(check(config, same));

        // an extra filter after the matching one is left over
        ManifestInfo extra = new ManifestInfo();
        extra.addActivity(activity("com.game.Entry", 0, filter("a.VIEW", "a.MAIN"), filter("a.SEND")));
        String error = check(config, extra);
        assertNotNull(error);
        assertTrue(error.contains("com.game.Entry"));
    }

    @Test
    public void missingCheckConfigIsReportedByDoTask() {
        ManifestChecker checker = new ManifestChecker(RuntimeEnvironment.getApplication());
        try {
            checker.doTask();
            fail("a missing check config must be reported");
        } catch (IllegalArgumentException expected) {
            // the config asset's name is hidden, so the check stops here
        }
    }
}
