package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.LOG;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnionManagerTest {

    @After
    public void quietLog() {
        LOG.DEBUG = false;
    }

    /** @return the first word of the in-game plugin's last log line */
    private static String lastPluginStep() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.endsWith("SdkPlugin")) {
                last = item.msg.split("[ ,]")[0];
            }
        }
        return last;
    }

    @Test
    public void aTypeZeroGameResumingBringsThePluginForwardAndLeavingPausesIt() {
        Application app = RuntimeEnvironment.getApplication();
        UnionManager manager = UnionManager.getInstance();
        manager.clearContext();   // one manager per process: earlier tests here may have set it up
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(0);
        manager.init(app, "app-1", false, config);
        LOG.DEBUG = true;
        ActivityStateManager states = ActivityStateManager.getInstance();
        states.setState(3);

        states.setState(4);
        assertEquals("foreground", lastPluginStep());
        states.setState(5);
        assertEquals("pause", lastPluginStep());
        states.setState(4);
        states.setState(7);
        assertEquals("pause", lastPluginStep());
    }

    @Test
    public void aSecondRequestWhileTheServiceIsNotConnectedClosesTheFirstWaitDialog() {
        Application app = RuntimeEnvironment.getApplication();
        UnionManager manager = UnionManager.getInstance();
        manager.clearContext();
        manager.init(app, "app-1", false, new VivoConfigInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        manager.startAccountCenter(activity);   // the vivo app's service is not connected here
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        manager.startAccountCenter(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // both waits time out

        assertFalse(first.isShowing());
    }
}
