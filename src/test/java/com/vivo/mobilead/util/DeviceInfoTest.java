package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * DeviceInfo's collection: the package and SDK version DeviceInfo2 read from the package manager,
 * the app and host version codes of packages Robolectric has installed under the names the code
 * asks for (decoder placeholders), the screen size and the locale.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    @Config(qualifiers = "en-rUS-w360dp-h640dp-xhdpi")
    public void collectsVersionsScreenAndLocale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        // the singleton an earlier test's report may have made is dropped: this app's is collected
        java.lang.reflect.Field instance = DeviceInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        install("OOo0o0O#248", 7);
        install("OOo0o0O#87", 3);
        DeviceInfo2.PackageInfoHolder.loadPackageInfo(app);

        DeviceInfo info = DeviceInfo.getInstance(app);

        int ownVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(app.getPackageName(), info.getPackageName());
        assertEquals(ownVersion, info.getSdkVersion());
        assertEquals(7, info.getAppVersionCode());
        assertEquals(3, info.getHostVersionCode());

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(720, metrics.widthPixels);
        assertTrue(info.getDeviceModel().startsWith("720"));
        assertTrue(info.getDeviceModel().endsWith(String.valueOf(metrics.heightPixels)));
        assertTrue(info.getLocale().startsWith("en"));
        assertTrue(info.getLocale().endsWith("US"));
        assertTrue(info.getInitTime() > 0);
    }
}
