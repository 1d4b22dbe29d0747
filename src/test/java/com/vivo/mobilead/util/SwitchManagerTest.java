package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VCustomController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SwitchManager's privacy rules: per collect state and mode one pair of masks applies; where the
 * fallback mask has a type's bit the strategy mask decides, otherwise the host's controller does.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchManagerTest {
    private static final int APP_LIST = 1 << 10;  // type 11
    private static final int ANDROID_ID = 1 << 8; // type 9
    private static final int OAID = 1 << 9;       // type 10 (and -101)

    private final SwitchManager switches = SwitchManager.getInstance();
    private boolean controllerAllowsAppList;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        switches.init(new VCustomController() {
            @Override
            public boolean isCanUseApplist() {
                return controllerAllowsAppList;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }
        });
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @After
    public void tearDown() {
        GalbeTecHelper.from().setDefaultCollectEnabled(true);
        GalbeTecHelper.from().setCollectMode(0);
    }

    @Test
    public void fallbackBitHandsTheDecisionToTheStrategyMask() {
        GalbeTecHelper.from().setDefaultCollectEnabled(true);
        GalbeTecHelper.from().setCollectMode(1);

        switches.saveOnlinePolicy(APP_LIST, APP_LIST);
        assertTrue(switches.isAppListAllowed());
        assertTrue(switches.isEnabled());
        assertTrue(PackageUtils.isSwitchOn());

        switches.saveOnlinePolicy(0, APP_LIST);
        controllerAllowsAppList = true;
        assertFalse(switches.isAppListAllowed());
        assertEquals("", switches.getAppListInfo()); // the list itself answers to the same bit

        switches.saveOnlinePolicy(0, 0);
        assertTrue(switches.isAppListAllowed());
        controllerAllowsAppList = false;
        assertFalse(switches.isAppListAllowed());
    }

    @Test
    public void stateAndModePickTheMaskPair() {
        switches.saveOnlinePolicy(0, APP_LIST);
        switches.saveSecondaryPolicy(APP_LIST, APP_LIST);
        switches.saveOfflinePolicy(APP_LIST, APP_LIST);
        switches.saveTertiaryPolicy(0, APP_LIST);

        GalbeTecHelper.from().setDefaultCollectEnabled(true);
        GalbeTecHelper.from().setCollectMode(1);
        assertFalse(switches.isAppListAllowed());
        GalbeTecHelper.from().setCollectMode(0);
        assertTrue(switches.isAppListAllowed());

        GalbeTecHelper.from().setDefaultCollectEnabled(false);
        GalbeTecHelper.from().setCollectMode(1);
        assertTrue(switches.isAppListAllowed());
        GalbeTecHelper.from().setCollectMode(0);
        assertFalse(switches.isAppListAllowed());
    }

    @Test
    public void deviceDataIsHandedOnlyWhenAllowed() {
        GalbeTecHelper.from().setDefaultCollectEnabled(true);
        GalbeTecHelper.from().setCollectMode(1);

        switches.saveOnlinePolicy(0, 0);
        assertEquals("a1b2c3", switches.getAndroidId());

        switches.saveOnlinePolicy(0, ANDROID_ID);
        assertEquals("", switches.getAndroidId());

        // the version (-101) answers to the OAID's bit
        switches.saveOnlinePolicy(0, OAID);
        assertEquals("-1", switches.getVersionInfo());
        switches.saveOnlinePolicy(OAID, OAID);
        assertEquals(String.valueOf(DeviceInfo2.getVersionCode()), switches.getVersionInfo());
    }

    @Test
    public void aDenyAllControllerWithholdsEveryTypeItAnswersForButTheOaid() {
        GalbeTecHelper.from().setDefaultCollectEnabled(true);
        GalbeTecHelper.from().setCollectMode(1);
        switches.init(new VCustomController() {
            @Override public boolean isCanUseLocation() { return false; }
            @Override public boolean isCanUsePhoneState() { return false; }
            @Override public boolean isCanUseMac() { return false; }
            @Override public boolean isCanUseIp() { return false; }
            @Override public boolean isCanUseWriteExternal() { return false; }
            @Override public boolean isCanUseAndroidId() { return false; }
            @Override public boolean isCanPersonalRecommend() { return false; }
        });
        switches.saveOnlinePolicy(0, 0);

        assertFalse(switches.isLocationAllowed());
        assertFalse(switches.isPhoneStateAllowed());
        assertFalse(switches.isIpAllowed());
        assertFalse(switches.isMacAllowed());
        assertFalse(switches.isWriteExternalAllowed());
        assertEquals(0, switches.getPersonalRecommendFlag());
        assertEquals("", switches.getAndroidId());
        // the OAID asks no controller
        assertTrue(switches.isOaidAllowed());
    }
}
