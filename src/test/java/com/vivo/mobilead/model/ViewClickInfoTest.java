package com.vivo.mobilead.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewClickInfoTest {

    @Test
    public void touchRecordsPointsAndTheFilteredCallStack() throws Exception {
        ViewClickInfo recorder = new ViewClickInfo();
        // A short, known call chain: Thread.run -> this runnable -> handleTouchEvent -> captureCallStack.
        Thread thread = new Thread(() -> {
            recorder.handleTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
            recorder.handleTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 13f, 24f, 0));
        });
        thread.start();
        thread.join(5000);
        assertFalse(thread.isAlive());

        ViewClickInfo click = recorder.snapshotAndReset();
        assertEquals(10f, click.getDownX(), 0f);
        assertEquals(24f, click.getUpY(), 0f);
        assertEquals(5.0, click.getDistance(), 1e-9);
        assertTrue(click.isTouchEnded());
        assertFalse(click.isStackValid());
        // Outermost frame first, joined by the (hidden) separator; frame 0 (captureCallStack) skipped.
        String[] frames = click.getInfo().split("StringDecoder#201");
        assertEquals(3, frames.length);
        assertTrue(frames[0], frames[0].contains("java.lang.Thread.run("));
        assertTrue(frames[1], frames[1].contains(ViewClickInfoTest.class.getName() + ".lambda$"));
        assertTrue(frames[2], frames[2].contains(ViewClickInfo.class.getName() + ".handleTouchEvent("));
        assertNull(recorder.getInfo());
    }
}
