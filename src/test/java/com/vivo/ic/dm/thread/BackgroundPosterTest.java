package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPosterTest {
    private static final long WAIT_SECONDS = 5;

    private static void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundPoster.post(done::countDown);
        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void backgroundThread_runsPostsInOrderAndInlineFromItself() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        CountDownLatch gate = new CountDownLatch(1);

        BackgroundPoster.post(() -> {
            try {
                gate.await(WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ran.add("outer");
            BackgroundPoster.post(() -> ran.add("inline"));
            ran.add("outer-end");
        });
        // while the thread is busy, a newer post of the same what replaces the older one
        BackgroundPoster.postReplacing(3, () -> ran.add("old"));
        BackgroundPoster.postReplacing(3, () -> ran.add("new"));
        gate.countDown();
        flush();

        assertEquals(List.of("outer", "inline", "outer-end", "new"), ran);
    }

    @Test
    public void cancel_dropsAPendingPost() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        Runnable late = () -> ran.add("late");

        BackgroundPoster.postDelayedWithPriority(late, 1000, Thread.MIN_PRIORITY);
        BackgroundPoster.cancel(late);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        flush();

        assertEquals(List.of(), ran);
    }
}
