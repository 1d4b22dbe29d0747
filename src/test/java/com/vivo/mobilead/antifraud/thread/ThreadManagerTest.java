package com.vivo.mobilead.antifraud.thread;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    private static final int MAIN = 3;

    @After
    public void shutdown() {
        ThreadManager.shutdown();
    }

    @Test
    public void postRunsTheTaskOnTheThreadOfItsType() throws Exception {
        ThreadManager manager = ThreadManager.getInstance();
        AtomicInteger ranOn = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);

        manager.post(() -> {
            ranOn.set(manager.currentThreadType());
            done.countDown();
        }, 4);

        assertTrue(done.await(5, SECONDS));
        assertEquals(4, ranOn.get());
    }

    @Test
    public void immediateTaskGoesBeforeWaitingOnes() {
        ThreadManager manager = ThreadManager.getInstance();
        List<String> order = new ArrayList<>();

        manager.post(() -> order.add("queued"), MAIN);
        manager.postTask(() -> order.add("immediate"), MAIN, true, 0L, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("immediate", "queued"), order);
    }

    @Test
    public void cancelPreviousDropsTheEarlierPendingPost() {
        ThreadManager manager = ThreadManager.getInstance();
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;

        manager.postDelayed(task, MAIN, 100L, false);
        manager.postDelayed(task, MAIN, 100L, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, runs.get());
    }

    @Test
    public void shutdownStopsTheWorkerThreadsAndTheNextInstanceIsNew() throws Exception {
        ThreadManager first = ThreadManager.getInstance();
        Thread worker = first.getHandler(1).getLooper().getThread();

        ThreadManager.shutdown();
        worker.join(SECONDS.toMillis(5));

        assertFalse(worker.isAlive());
        assertNotSame(first, ThreadManager.getInstance());
    }
}
