package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * PackageUtils' package checks against Robolectric's package manager: the install state and its
 * LRU cache, the installed list without system apps, and the one-hour cache expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    private static ShadowPackageManager pm() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        pm().installPackage(info);
    }

    @Test
    public void installStateIsLookedUpOnceAndCached() {
        Application app = RuntimeEnvironment.getApplication();
        install("com.example.cached", 0);
        assertEquals(1, PackageUtils.isPackageInstalled(app, "com.example.cached"));
        assertEquals(0, PackageUtils.isPackageInstalled(app, "com.example.never"));
        assertEquals(0, PackageUtils.isPackageInstalled(app, ""));

        pm().removePackage("com.example.cached");
        // the cache still answers from the first look-up
        assertEquals(1, PackageUtils.isPackageInstalled(app, "com.example.cached"));
    }

    @Test
    public void anAppInstalledAfterItWasFoundMissingIsSeenAsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, PackageUtils.isPackageInstalled(app, "com.example.later"));
        install("com.example.later", 0);
        assertEquals(1, PackageUtils.isPackageInstalled(app, "com.example.later"));
    }

    @Test
    public void installedListLeavesOutSystemApps() {
        install("com.example.userapp", 0);
        install("com.example.sysapp", ApplicationInfo.FLAG_SYSTEM);
        String list = PackageUtils.getInstalledPackageList(RuntimeEnvironment.getApplication());
        assertTrue(list.contains("com.example.userapp"));
        assertFalse(list.contains("com.example.sysapp"));
        assertEquals("", PackageUtils.getInstalledPackageList(null));
    }

    @Test
    public void cacheExpiresAfterAnHour() {
        PackageUtils.setCacheTime(System.currentTimeMillis());
        assertFalse(PackageUtils.isCacheExpired());
        PackageUtils.setCacheTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        assertTrue(PackageUtils.isCacheExpired());
    }
}
