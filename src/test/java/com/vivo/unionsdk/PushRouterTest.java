package com.vivo.unionsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PushRouter and UserSettings keep their values between instances, under their own keys. */
@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void channelAndConfigStateOutliveTheInstance() {
        PushRouter first = PushRouter.getInstance(app);
        assertEquals("", first.getChannelInfo());
        assertEquals(0, first.getChannelStatus());
        assertEquals(0L, first.getLastUpdateTime());

        first.saveChannelInfo("store-42");
        first.saveChannelStatus(1);
        first.setLastUpdateTime(1_700_000_000_000L);
        first.saveUuid("0f8fad5b-d9cb-469f-a165-70867728950e");

        PushRouter second = PushRouter.getInstance(app);
        assertEquals("store-42", second.getChannelInfo());
        assertEquals(1, second.getChannelStatus());
        assertEquals(1_700_000_000_000L, second.getLastUpdateTime());
        assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", second.getSavedUuid());
    }

    @Test
    public void switchesAndCheckResultsAreReadByTheirConfigKey() {
        PushRouter router = PushRouter.getInstance(app);
        assertFalse(router.getBoolean("product_check"));

        router.setCheckResult("product_check", true);
        router.setSwitch("vivo_switch", true);
        router.setSwitch("vivo_switch", false);

        assertTrue(PushRouter.getInstance(app).getBoolean("product_check"));
        assertFalse(PushRouter.getInstance(app).getBoolean("vivo_switch"));
    }

    @Test
    public void pushFlagFallsBackToTheDefaultUntilStored() {
        PushRouter router = PushRouter.getInstance(app);
        assertFalse(router.checkPush("com.example.game", false));
        assertTrue(router.checkPush("com.example.game", true));

        router.setSwitch("com.example.game", true);

        assertTrue(router.checkPush("com.example.game", false));
    }

    @Test
    public void userSettingsKeepAccountAndAssistPosition() {
        UserSettings settings = UserSettings.getInstance(app);
        assertArrayEquals(new int[]{UserSettings.NO_POSITION, UserSettings.NO_POSITION}, settings.getAssistPosition());
        assertEquals("", settings.getUserId());

        settings.setAssistPosition(12, 340);
        settings.setUserName("player_01");

        assertArrayEquals(new int[]{12, 340}, UserSettings.getInstance(app).getAssistPosition());
        assertEquals("player_01", UserSettings.getInstance(app).getUserId());
    }
}
