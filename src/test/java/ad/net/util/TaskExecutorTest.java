package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    private Runnable record(String name) {
        return () -> ran.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void onOtherThread(Runnable body) throws InterruptedException {
        Thread thread = new Thread(body);
        thread.start();
        thread.join(5000);
        assertFalse("background thread did not end", thread.isAlive());
    }

    @Test
    public void post3RunsLaterOnTheMainThread() {
        assertTrue(TaskExecutor.post3(record("a")));
        assertTrue(ran.isEmpty());
        idleMain();
        assertEquals(Collections.singletonList("a@main"), ran);
    }

    @Test
    public void postDelayed3WaitsForTheDelay() {
        TaskExecutor.postDelayed3(record("a"), 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList("a@main"), ran);
    }

    @Test
    public void postAtFrontRunsAtOnceOnMainAndAheadOfQueueElsewhere() throws Exception {
        TaskExecutor.post3(record("queued"));
        assertTrue(TaskExecutor.postAtFront(record("now")));
        assertEquals(Collections.singletonList("now@main"), ran);

        AtomicBoolean posted = new AtomicBoolean();
        onOtherThread(() -> posted.set(TaskExecutor.postAtFront(record("front"))));
        assertTrue(posted.get());
        idleMain();
        assertEquals(Arrays.asList("now@main", "front@main", "queued@main"), ran);
    }

    @Test
    public void runNowOrPostRunsOnMainOrHandsOverToIt() throws Exception {
        assertFalse(TaskExecutor.runNowOrPost(null));
        assertTrue(TaskExecutor.runNowOrPost(record("now")));
        assertEquals(Collections.singletonList("now@main"), ran);

        onOtherThread(() -> TaskExecutor.runNowOrPost(record("posted")));
        assertEquals(1, ran.size());
        idleMain();
        assertEquals(Arrays.asList("now@main", "posted@main"), ran);
    }

    @Test
    public void removeRunnableCancelsOnlyThatTask() {
        Runnable cancelled = record("cancelled");
        TaskExecutor.post3(cancelled);
        TaskExecutor.postDelayed3(cancelled, 100);
        TaskExecutor.post3(record("kept"));

        TaskExecutor.removeRunnable(cancelled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Collections.singletonList("kept@main"), ran);
    }

    @Test
    public void removeAllWithNullCancelsEveryPendingTask() {
        TaskExecutor.post3(record("a"));
        TaskExecutor.postDelayed3(record("b"), 100);

        TaskExecutor.removeAll(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(ran.isEmpty());
    }
}
