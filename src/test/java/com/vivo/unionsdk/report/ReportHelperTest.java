package com.vivo.unionsdk.report;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {

    @Test
    public void reportIsFilledWithTheCallerAndDeviceFieldsBeforeItIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> report = new HashMap<>();
        report.put("event", "e1");

        ReportHelper.sendReport(report, app, 1, app.getPackageName(), "player-1");

        assertTrue(report.containsValue("e1"));
        assertTrue(report.containsValue(app.getPackageName()));
        assertTrue(report.containsValue("player-1"));
        assertTrue(report.containsValue("1"));
        assertTrue(report.containsValue(String.valueOf(Build.VERSION.SDK_INT)));
    }

    @Test
    public void reportWithoutANameTakesTheRegisteredAccountOfTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.getInstance().init(app);
        Params account = new Params();
        account.setName("player-9");
        PluginManager.getInstance().register(app.getPackageName(), account, null);
        Map<String, String> report = new HashMap<>();

        ReportHelper.sendReport(report, app, 0, app.getPackageName(), null);

        assertTrue(report.containsValue("player-9"));
        assertTrue(report.containsValue("0"));
    }
}
