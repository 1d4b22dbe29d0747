package com.vivo.unionsdk.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UpdateInfo's JSON keys are hidden strings (toJson and fromJson use different ones here), so a
 * stored record cannot be read back: only the package rules are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offeredPluginIsIgnoredWhenItsPackageIsInstalledOrMissing() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.service";
        shadowOf(app.getPackageManager()).installPackage(installed);
        PluginRepository repository = PluginRepository.getInstance(app);

        assertTrue(repository.isIgnored("com.example.service"));
        assertTrue(repository.isIgnored(""));
        assertTrue(repository.isIgnored(null));
        assertFalse(repository.isIgnored("com.example.plugin"));
    }

    @Test
    public void noRecordBeforeAnyPluginWasStored() {
        assertNull(PluginRepository.getInstance(app).getUpdateInfo());
    }
}
