package com.O.pay.bridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import app.pay.sdk.GameSdkManager;
import app.pay.sdk.PlayerConfig;
import com.pay.sdk.PayBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's pay layer is joined in Java (the vivo channel is a PayBase with its listeners
 * built in its constructor) and its work is native: here it ends at the packer's boundary.
 * No purchase goes through, so nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    @Test
    public void payLayerEndsAtThePackerBoundary() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayBase channel = new PayChannel();
        assertNotNull(PayChannel.getLoginTask((PayChannel) channel));
        assertNotNull(PayChannel.getVivoPayCallback((PayChannel) channel));

        try {
            channel.pay(activity, new PlayerConfig(600));
            fail("pay has a native body");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("pay"));
        }
        try {
            GameSdkManager.getInstance();
            fail("getInstance has a native body");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("getInstance"));
        }
    }
}
