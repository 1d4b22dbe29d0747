package com.vivo.mobilead.util.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManagerTest;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import strings.protect.runtime.text.decoder.ByteDecoder;
import strings.protect.runtime.text.decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDispatcherTest {
    // The bus's action and extra names are hidden; the receiver compares against the decoder's placeholder.
    private static final String ACTION = StringDecoder.decode(new byte[]{}, 198);
    private static final String EXTRA_CODE = ByteDecoder.decode(new byte[]{}, 64);
    private static final String EXTRA_MESSAGE = ByteDecoder.decode(new byte[]{}, 17);

    private static Intent message(int code, String key) {
        return new Intent(ACTION).putExtra(EXTRA_CODE, code).putExtra(EXTRA_MESSAGE, key);
    }

    @Test
    public void messagesReachTheirKeyAndWaitWhileTheAppIsPaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        ActivityLifecycleManagerTest.registerWith(app);

        List<String> received = new ArrayList<>();
        MessageListener listener = m -> received.add(m.getCode() + ":" + m.getMessage());
        BroadcastDispatcher bus = BroadcastDispatcher.getInstance();
        bus.addListener("download", listener);
        bus.addListener("other", m -> received.add("other"));
        bus.registerIfPresent("download");

        List<ShadowApplication.Wrapper> wrappers = shadowOf(app).getRegisteredReceivers();
        assertEquals(1, wrappers.size());
        BroadcastReceiver receiver = wrappers.get(0).getBroadcastReceiver();

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        receiver.onReceive(app, message(1, "download"));
        assertEquals(List.of("1:download"), received);

        // While paused the message is held, and on resume a code-3 message replays 1 and 2 before itself.
        controller.pause();
        receiver.onReceive(app, message(3, "download"));
        assertEquals(1, received.size());
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("1:download", "1:download", "2:download", "3:download"), received);

        // Removing the last listeners unregisters the receiver.
        bus.removeListener(listener);
        bus.removeListeners("other");
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
