package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.net.sdk.mediation.core.config.AppConstants;
import ad.net.sdk.mediation.core.entry.AdEntry;
import ad.net.sdk.mediation.core.type.AdType;

@RunWith(RobolectricTestRunner.class)
public class AdTypeCheckerTest {

    @After
    public void tearDown() {
        AppConstants.host = null;
        AppConstants.backupHost = null;
    }

    private static AdEntry entry(int sourceType, int status) {
        AdEntry entry = new AdEntry();
        entry.sourceType = sourceType;
        entry.status = status;
        return entry;
    }

    @Test
    public void adsOfType46OrStatus3AreBlocked() {
        assertTrue(AdTypeChecker.isBlocked(entry(46, 0)));
        assertTrue(AdTypeChecker.isBlocked(entry(1, 3)));
        assertFalse(AdTypeChecker.isBlocked(entry(1, 2)));
        assertFalse(AdTypeChecker.isBlocked(null));
    }

    @Test
    public void appAdCountsAsInstalledOnlyWhenItsPackageIs() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.game";
        shadowOf(context.getPackageManager()).installPackage(info);

        AdEntry ad = entry(1, 0);
        assertFalse(AdTypeChecker.isInstalledApp(context, ad)); // no app info: not an app ad
        ad.appInfo = new AdEntry.AppInfo();
        ad.appInfo.packageName = "org.example.game";
        assertTrue(AdTypeChecker.isInstalledApp(context, ad));
        ad.appInfo.packageName = "org.example.other";
        assertFalse(AdTypeChecker.isInstalledApp(context, ad));
    }

    @Test
    public void configuredHostsCountAsOwn() {
        assertFalse(AdTypeChecker.isOwnHost("https://ads.example.org/x"));
        AppConstants.host = "https://ads.example.org/api";
        assertTrue(AdTypeChecker.isOwnHost("https://ads.example.org/x"));
        AppConstants.backupHost = "https://backup.example.org";
        assertTrue(AdTypeChecker.isOwnHost("http://backup.example.org/y?z=1"));
        assertFalse(AdTypeChecker.isOwnHost("https://other.example.org/"));
    }

    private static void assertAbout(long expected, long actual) {
        assertTrue(actual + " is not just below " + expected, actual <= expected && actual > expected - 1_000);
    }

    @Test
    public void adTimestampIsMovedOntoTheBootClock() {
        long now = System.currentTimeMillis();
        long boot = SystemClock.elapsedRealtime();

        AdEntry stamped = entry(1, 0);
        stamped.timestamp = now - 5_000;
        stamped.adType = AdType.UNIFIED_BANNER;
        // the wall clock moves on between the reads: allow a second
        assertAbout(boot - 5_000, AdTypeChecker.computeWaitTime(stamped));
        // the ad has no url, so nothing is requested
        assertAbout(boot - 5_000, AdTypeChecker.waitForLoad(stamped));
        assertEquals(-1, AdTypeChecker.handleFailure(null, null, AdType.UNIFIED_BANNER));

        AdEntry future = entry(1, 0);
        future.timestamp = now + 5_000;
        assertEquals(boot, AdTypeChecker.computeWaitTime(future));
        assertEquals(boot, AdTypeChecker.computeWaitTime(null));

        assertTrue(AdTypeChecker.isTimeExpired(boot - 1));
        assertFalse(AdTypeChecker.isTimeExpired(boot + 1));
        assertFalse(AdTypeChecker.isTimeExpired(0));
    }
}
