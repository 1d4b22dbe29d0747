/*
 * Process-wide singleton with two kinds of execution: a growable pool of PriorityThread workers
 * for plain tasks, and named looper threads made on first use. Each named thread gets an
 * IdleQuitHandler kept in a map. Posts go through getHandler, which starts the thread when the
 * name is missing. The handler calls quitThread after ten idle seconds, which removes the entry so
 * the next post under that name starts a fresh thread.
 */
package com.vivo.ic.dm.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class ThreadManager {
    public static final int MODE_ONE = 0x1;
    public static final int MODE_TWO = 0x2;

    private static final int CORE_POOL_SIZE = 0x4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 0xa;
    private static final ThreadFactory THREAD_FACTORY;
    private static final String TAG;
    private static ThreadManager instance;

    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap();
    private final ExecutorService executor;

    static {
        THREAD_FACTORY = new ThreadFactory() {
            // Numbers worker threads from 1 upward, giving each created thread a distinct name
            // suffix.
            private final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new PriorityThread(r, OOo0o0O.OOo0o0O(new byte[]{}, 122)
                        + threadCounter.getAndIncrement());
            }
        };
        TAG = OOo0o0O.OOo0o0O(new byte[]{}, 224);
    }

    private ThreadManager() {
        // A SynchronousQueue holds no tasks, so a task that no idle worker can take gets a new
        // thread, up to Integer.MAX_VALUE. Idle threads, core ones included, end after ten
        // seconds.
        SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, workQueue, THREAD_FACTORY);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    // Returns the handler for the named thread, starting the thread if needed.
    private synchronized Handler getHandler(String handlerName) {
        // Synchronized together with quitThread, so a lookup cannot interleave with the removal of
        // the same name.
        Handler handler = handlers.get(handlerName);
        if (handler == null) {
            VLog.d(OOooOO0.OOo0o0O(new byte[]{}, 172),
                    OOo0o0O.OOo0o0O(new byte[]{}, 236)
                            + handlerName);
            HandlerThread handlerThread = new PriorityHandlerThread(handlerName);
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            handlerThread.start();
            handler = new IdleQuitHandler(handlerName, handlerThread.getLooper());
            handlers.put(handlerName, (IdleQuitHandler) handler);
        }
        return handler;
    }

    public synchronized static ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public synchronized void post(Runnable runnable, String handlerName) {
        Handler handler = getHandler(handlerName);
        handler.post(runnable);
    }

    public synchronized void postMessage(Runnable runnable, String handlerName, int messageWhat) {
        Handler handler = getHandler(handlerName);
        // Removing earlier messages with the same code first keeps only the newest runnable per
        // code pending on that thread.
        handler.removeMessages(messageWhat);
        Message msg = Message.obtain(handler, runnable);
        msg.what = messageWhat;
        msg.sendToTarget();
    }

    public synchronized void postMessageDelayed(Runnable runnable, String handlerName, int messageWhat, long delay) {
        Handler handler = getHandler(handlerName);
        handler.removeMessages(messageWhat);
        Message msg = Message.obtain(handler, runnable);
        msg.what = messageWhat;
        handler.sendMessageDelayed(msg, delay);
    }

    public synchronized void postDelayed(Runnable runnable, String handlerName, long delay) {
        Handler handler = getHandler(handlerName);
        handler.postDelayed(runnable, delay);
    }

    public synchronized void quitThread(String threadName) {
        VLog.d(OOooOO0.OOo0o0O(new byte[]{}, 218),
                OOooOO0.OOo0o0O(new byte[]{}, 24) + threadName);
        // Removing the entry first means a later post under this name builds a new thread instead
        // of reaching the quitting one.
        Handler handler = handlers.remove(threadName);
        if (handler != null && handler.getLooper() != null) {
            // quitSafely exists only from API level 18. It lets messages that are already due
            // finish, while quit drops every pending message.
            if (Build.VERSION.SDK_INT < 18) {
                handler.getLooper().quit();
            } else {
                handler.getLooper().quitSafely();
            }
        }
    }
}
