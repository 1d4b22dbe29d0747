package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdLayoutParams;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

/**
 * AdUtils' rules on AdConfigs parsed from JSON built under the decoder stand-ins' placeholder
 * keys: the template an ad config picks, the app status / install state by what Robolectric's
 * package manager has installed, and the vivo-phone branches.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private static final String PKG = "com.example.advertised";

    // AdConfig keys
    private static final String AD_TYPE = "ByteDecoder#77";
    private static final String LANDING = "StringDecoder#173";
    private static final String DOWNLOAD = "ByteDecoder#138";
    private static final String CONTROL = "StringDecoder#56";
    // AdConfig2: template list, its type and template object; AdLayoutParams title
    private static final String STYLES = "StringDecoder#216";
    private static final String STYLE_TYPE = "StringDecoder#191";
    private static final String TEMPLATE = "ByteDecoder#143";
    private static final String TEMPLATE_TITLE = "StringDecoder#61";
    // NamedValue (landing info) value; AppAdInfo package, app name, id, direct download
    private static final String LANDING_VALUE = "StringDecoder#230";
    private static final String APP_PACKAGE = "ByteDecoder#234";
    private static final String APP_NAME = "ByteDecoder#137";
    private static final String APP_ID = "ByteDecoder#168";
    private static final String DIRECT_DOWNLOAD = "StringDecoder#243";

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(context);
    }

    private static AdConfig config(int adType, boolean deepLink, JSONObject download, JSONObject control) throws Exception {
        JSONObject json = new JSONObject().put(AD_TYPE, adType);
        if (deepLink) {
            json.put(LANDING, new JSONObject().put(LANDING_VALUE, 1));
        }
        if (download != null) {
            json.put(DOWNLOAD, download);
        }
        if (control != null) {
            json.put(CONTROL, control);
        }
        return new AdConfig(json);
    }

    private static JSONObject download(String appName, boolean direct) throws Exception {
        return new JSONObject().put(APP_PACKAGE, PKG).put(APP_NAME, appName).put(APP_ID, "ad-7")
                .put(DIRECT_DOWNLOAD, direct ? 1 : 0);
    }

    private static JSONObject templates() throws Exception {
        JSONArray styles = new JSONArray();
        for (int type = 1; type <= 5; type++) {
            styles.put(new JSONObject().put(STYLE_TYPE, type)
                    .put(TEMPLATE, new JSONObject().put(TEMPLATE_TITLE, "template-" + type)));
        }
        return new JSONObject().put(STYLES, styles);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void adConfigSelectsTheTemplateItsAdKindNames() throws Exception {
        AdLayoutParams picked = config(1, true, null, templates()).getSelectedAdModel();
        assertEquals("template-3", picked.getTitle());

        assertEquals("template-2", config(1, false, null, templates()).getSelectedAdModel().getTitle());
        assertEquals("template-4", config(9, false, null, templates()).getSelectedAdModel().getTitle());
        assertEquals("template-5", config(8, false, null, templates()).getSelectedAdModel().getTitle());
        assertEquals("template-3", config(2, true, null, templates()).getSelectedAdModel().getTitle());
        assertEquals("template-1", config(2, false, null, templates()).getSelectedAdModel().getTitle());
        assertNull(config(2, false, null, null).getSelectedAdModel());
    }

    @Test
    public void appStatusFollowsWhatThePackageManagerHasInstalled() throws Exception {
        AdConfig video = config(2, false, download("", false), null);
        assertEquals(3, AdUtils.getAppStatus(context, video));
        assertEquals(1, AdUtils.getInstallState(context, video));

        install(PKG);
        assertEquals(2, AdUtils.getAppStatus(context, video));
        assertEquals(2, AdUtils.getInstallState(context, video));
        AdConfig deepLinked = config(2, true, download("", false), null);
        assertEquals(1, AdUtils.getAppStatus(context, deepLinked));
        assertEquals(3, AdUtils.getInstallState(context, deepLinked));
    }

    @Test
    public void appAndRewardAdsAndMissingInfoHaveFixedStates() throws Exception {
        assertEquals(1, AdUtils.getAppStatus(context, config(1, false, null, null)));
        assertEquals(3, AdUtils.getInstallState(context, config(8, false, null, null)));
        assertEquals(-1, AdUtils.getAppStatus(context, config(2, false, null, null)));
        assertEquals(-1, AdUtils.getAppStatus(null, config(2, false, download("", false), null)));
    }

    @Test
    public void interstitialChecksItsLaunchPackage() throws Exception {
        AdConfig interstitial = config(9, false, download("", false), null);
        assertEquals(4, AdUtils.getAppStatus(context, interstitial));
        install(PKG);
        assertEquals(2, AdUtils.getAppStatus(context, interstitial));
    }

    @Test
    public void downloadRecordCountsOnlyOffVivoPhonesForUntrustedNamedApps() throws Exception {
        DownloadRecordManager.getInstance().addRecord(context, "https://apk.example/a.apk", PKG, "ad-7", 0L);
        ShadowBuild.setManufacturer("other");
        assertEquals(8, AdUtils.getAppStatus(context, config(2, false, download("Some App", false), null)));
        assertEquals(3, AdUtils.getAppStatus(context, config(2, false, download("Some App", true), null)));
        assertEquals(3, AdUtils.getAppStatus(context, config(2, false, download("", false), null)));

        ShadowBuild.setManufacturer("vivo");
        assertEquals(3, AdUtils.getAppStatus(context, config(2, false, download("Some App", false), null)));
    }

    @Test
    public void vivoSupportNeedsAVivoPhoneAndNoBidding() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        assertTrue(AdUtils.isVivoSupported(null));
        assertTrue(AdUtils.isVivoSupported(config(2, false, null, new JSONObject()).getControlInfo()));
        ShadowBuild.setManufacturer("other");
        assertFalse(AdUtils.isVivoSupported(null));
    }

    @Test
    public void downloadUrlAndTitleComeFromTheDownloadInfoOfDownloadAds() throws Exception {
        AdConfig video = config(2, false, download("Some App", false), null);
        assertEquals("Some App", AdUtils.getAdTitle(video));
        assertEquals(PKG, AdUtils.getAppPackage(video));
        assertEquals("", AdUtils.getAdTitle(config(3, false, null, null)));
    }

    @Test
    public void materialTypeOfAnAdWithoutControlInfoIsZero() throws Exception {
        assertEquals(0, AdUtils.getMaterialType(config(2, false, null, null)));
    }

    @Test
    public void actionTextOfAnAppAdWithoutDownloadInfoIsTheNotInstalledText() throws Exception {
        for (int adType : new int[]{2, 5, 6, 12}) {
            assertEquals("ByteDecoder#234", AdUtils.getActionText(context, config(adType, false, null, null)));
        }
    }
}
