package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    private static final long WAIT_SECONDS = 5;

    private final ThreadManager manager = ThreadManager.getInstance();

    // Runs once everything queued before it on the named thread has run.
    private void flush(String name) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        manager.post(done::countDown, name);
        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void execute_runsOnAPoolThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        manager.execute(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        });

        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));
        assertTrue(ran.get() instanceof PriorityThread);
    }

    @Test
    public void post_runsOnTheThreadNamedByTheCaller() throws Exception {
        List<Thread> threads = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        Runnable record = () -> {
            threads.add(Thread.currentThread());
            done.countDown();
        };

        manager.post(record, "tm-post-a");
        manager.post(record, "tm-post-a");
        manager.post(record, "tm-post-b");

        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));
        List<Thread> onA = threads.stream().filter(t -> t.getName().equals("tm-post-a")).collect(Collectors.toList());
        assertEquals(2, onA.size());
        assertSame(onA.get(0), onA.get(1));
        assertTrue(onA.get(0) instanceof PriorityHandlerThread);
        assertEquals(1, threads.stream().filter(t -> t.getName().equals("tm-post-b")).count());
    }

    @Test
    public void postDelayed_waitsForItsDelay() throws Exception {
        CountDownLatch done = new CountDownLatch(1);

        manager.postDelayed(done::countDown, "tm-delayed", 1000);
        flush("tm-delayed");
        assertEquals(1, done.getCount());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void postMessage_replacesThePendingMessageOfTheSameWhat() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();

        manager.postMessageDelayed(() -> ran.add("first"), "tm-message", 9, 1000);
        manager.postMessageDelayed(() -> ran.add("second"), "tm-message", 9, 1000);
        manager.postMessageDelayed(() -> ran.add("other"), "tm-message", 10, 1000);
        manager.postMessage(() -> ran.add("now"), "tm-message", 9);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        flush("tm-message");

        assertEquals(List.of("now", "other"), ran);
    }

    @Test
    public void idleThread_quitsAndTheNextPostStartsANewOne() throws Exception {
        AtomicReference<Thread> first = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        manager.post(() -> {
            first.set(Thread.currentThread());
            done.countDown();
        }, "tm-idle");
        assertTrue(done.await(WAIT_SECONDS, TimeUnit.SECONDS));

        for (int i = 0; i < 50 && first.get().isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            first.get().join(100);
        }
        assertFalse(first.get().isAlive());

        AtomicReference<Thread> second = new AtomicReference<>();
        CountDownLatch again = new CountDownLatch(1);
        manager.post(() -> {
            second.set(Thread.currentThread());
            again.countDown();
        }, "tm-idle");
        assertTrue(again.await(WAIT_SECONDS, TimeUnit.SECONDS));
        assertNotSame(first.get(), second.get());
        assertEquals("tm-idle", second.get().getName());
    }

    @Test
    public void aPostThatMeetsTheIdleQuitStillRuns() throws Exception {
        AtomicReference<Thread> thread = new AtomicReference<>();
        CountDownLatch started = new CountDownLatch(1);
        manager.post(() -> {
            thread.set(Thread.currentThread());
            started.countDown();
        }, "tm-quitting");
        assertTrue(started.await(WAIT_SECONDS, TimeUnit.SECONDS));

        CountDownLatch ran = new CountDownLatch(1);
        synchronized (manager) { // the idle quit waits for the manager while a post gets in
            for (int i = 0; i < 50 && thread.get().getState() != Thread.State.BLOCKED; i++) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
                Thread.sleep(100);
            }
            assertEquals(Thread.State.BLOCKED, thread.get().getState());
            manager.post(ran::countDown, "tm-quitting");
        }
        assertTrue(ran.await(WAIT_SECONDS, TimeUnit.SECONDS));
    }
}
