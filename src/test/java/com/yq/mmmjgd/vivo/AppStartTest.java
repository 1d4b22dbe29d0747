package com.yq.mmmjgd.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.w3c.dom.Element;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's start as the manifest declares it: the Application and the launcher activity run
 * until their first native method, the packer boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void applicationStopsAtTheAgentManager() throws Exception {
        // Robolectric runs the tests with a plain Application, so the declared one is read off the manifest.
        Element application = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("application").item(0);
        String name = context.getPackageName() + application.getAttribute("android:name");

        GameApplication app = (GameApplication) Class.forName(name).newInstance();
        assertThrows(UnsatisfiedLinkError.class, () -> app.attachBaseContext(context));
        assertThrows(UnsatisfiedLinkError.class, app::onCreate);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherActivityStopsInOnCreate() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("com.ui.agegate.AgeGateActivity", launch.getComponent().getClassName());

        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Throwable stop = assertThrows(Throwable.class, () -> Robolectric.buildActivity(type, launch).create());
        while (stop.getCause() != null && !(stop instanceof UnsatisfiedLinkError)) {
            stop = stop.getCause();
        }
        assertEquals(UnsatisfiedLinkError.class, stop.getClass());
    }
}
