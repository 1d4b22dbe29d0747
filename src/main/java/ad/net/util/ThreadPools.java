/*
 * Holds process-wide executors, each of which names its threads: a cached pool plus an alias for
 * it, two separate single-thread executors and one single-thread scheduler. A single-thread
 * executor runs its tasks one at a time in submission order. The cached pool grows as needed and
 * reuses idle threads.
 */
package ad.net.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import ad.text.codec.bytes.decode.ByteDecoder;
import ad.text.codec.bytes.decode.StringDecoder;

public class ThreadPools {
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // All threads of the cached pool get the same name.
            return new Thread(r, ByteDecoder.decode(new byte[]{}, 182));
        }
    });
    /**
     * This is the same object as cachedPool, not a second pool.
     */
    public static final ExecutorService cachedPoolAlias = cachedPool;
    public static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 165));
        }
    });
    public static final ExecutorService serialPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 191));
        }
    });

    /**
     * Scheduled tasks share one thread, so a long task delays the tasks due after it.
     */
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 124));
        }
    });
}
