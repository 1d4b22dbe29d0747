package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoHandlerTest {
    private final List<Integer> handled = new ArrayList<>();

    @Test
    public void messagesGoToTheCallback() {
        Handler.Callback callback = msg -> handled.add(msg.what);
        VideoHandler handler = new VideoHandler(callback, Looper.getMainLooper());

        handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(7), handled);
    }

    @Test
    public void callbackIsNotKeptAliveByTheHandler() throws Exception {
        Handler.Callback callback = msg -> handled.add(msg.what);
        WeakReference<Handler.Callback> probe = new WeakReference<>(callback);
        VideoHandler handler = new VideoHandler(callback, Looper.getMainLooper());
        callback = null;
        for (int i = 0; i < 100 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull("callback was not collected", probe.get());

        handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.emptyList(), handled);
    }
}
