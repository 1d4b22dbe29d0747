package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void singleThreadPoolsRunTasksOneByOneInOrderOffTheCaller() throws Exception {
        for (ExecutorService pool : new ExecutorService[]{ThreadPools.singleThreadPool, ThreadPools.serialPool}) {
            List<Integer> order = new ArrayList<>(); // unsynchronized on purpose: one worker only
            Set<Thread> threads = new HashSet<>();
            Future<?> last = null;
            for (int i = 0; i < 20; i++) {
                final int n = i;
                last = pool.submit(() -> {
                    order.add(n);
                    threads.add(Thread.currentThread());
                });
            }
            last.get(5, TimeUnit.SECONDS);

            assertEquals(20, order.size());
            for (int i = 0; i < 20; i++) {
                assertEquals(i, (int) order.get(i));
            }
            assertEquals(1, threads.size());
            assertNotSame(Thread.currentThread(), threads.iterator().next());
        }
    }

    @Test
    public void cachedPoolRunsTasksSideBySide() throws Exception {
        CountDownLatch bothStarted = new CountDownLatch(2);
        Runnable waitForOther = () -> {
            bothStarted.countDown();
            try {
                bothStarted.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        Future<?> a = ThreadPools.cachedPool.submit(waitForOther);
        Future<?> b = ThreadPools.cachedPool.submit(waitForOther);
        a.get(10, TimeUnit.SECONDS);
        b.get(10, TimeUnit.SECONDS);

        assertEquals(0, bothStarted.getCount());
    }

    @Test
    public void scheduledPoolRunsTaskAfterItsDelay() throws Exception {
        long start = System.nanoTime();
        ScheduledFuture<Long> done = ThreadPools.scheduledPool.schedule(System::nanoTime, 100, TimeUnit.MILLISECONDS);

        assertTrue(done.get(5, TimeUnit.SECONDS) - start >= TimeUnit.MILLISECONDS.toNanos(100));
    }
}
