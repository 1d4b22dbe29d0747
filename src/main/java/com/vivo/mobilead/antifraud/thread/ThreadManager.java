/*
 * Runs tasks on a fixed set of thread types: five background HandlerThreads for types 1, 2, 4, 6
 * and 7, plus type 3 bound to the main looper. A lazily created singleton owns two maps built
 * together in the constructor, thread id to type and type to Handler, and callers post Runnables
 * by type. shutdown empties and quits the background loopers, clears both maps and drops the
 * singleton, so the next getInstance starts new threads.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import encrypted.strings.core.decoder.impl.StringDecrypter;

public class ThreadManager {

    private static String placeholderName = "";

    private Map<Long, Integer> threadTypeByThreadId;
    private SparseArray<Handler> handlersByType;

    private static int threadTypeOne = 1;
    private static int threadTypeTwo = 2;
    private static int threadTypeFour = 4;
    private static int threadTypeSix = 6;
    private static int threadTypeSeven = 7;
    private static int threadTypeMain = 3;

    /**
     * Only these types get their own thread; any type outside these and 3 has no handler, so
     * postTask drops tasks for it.
     */
    private static int[] threadTypes = {1, 2, 4, 6, 7};

    private ThreadManager() {
        threadTypeByThreadId = new HashMap<>();
        handlersByType = new SparseArray<>();
        for (int type : threadTypes) {
            HandlerThread thread = new HandlerThread(StringDecrypter.decode(new byte[]{}, 173) + type);
            thread.start();
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // bound to a live looper.
            Handler newHandler = new Handler(thread.getLooper());

            threadTypeByThreadId.put(thread.getLooper().getThread().getId(), type);
            handlersByType.put(type, newHandler);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        threadTypeByThreadId.put(handler.getLooper().getThread().getId(), threadTypeMain);
        handlersByType.put(threadTypeMain, handler);
    }

    private int keyForThreadId(long threadId) {
        // Precondition: the id must belong to a managed thread; for any other thread get returns
        // null and unboxing it throws NullPointerException.
        return threadTypeByThreadId.get(threadId);
    }

    private static ThreadManager instance;

    public static ThreadManager getInstance() {
        // The class lock also serializes creation with the synchronized static shutdown.
        synchronized (ThreadManager.class) {
            if (instance == null) {
                synchronized (ThreadManager.class) {
                    if (instance == null) {
                        instance = new ThreadManager();
                    }
                }
            }
            return instance;
        }
    }

    public synchronized static void shutdown(){
        if (instance == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for(Map.Entry<Long,Integer> entry:instance.threadTypeByThreadId.entrySet()){
            // The main looper is skipped because Android does not allow quitting it.
            if(entry.getKey() != handler.getLooper().getThread().getId()){
                Handler innerHandler = instance.getHandler(entry.getValue());
                innerHandler.removeCallbacksAndMessages(null);
                // quitSafely exists only from API 18; the queue was just emptied, so both end the
                // thread once its current message finishes.
                if (Build.VERSION.SDK_INT < 18) {
                    innerHandler.getLooper().quit();
                } else {
                    innerHandler.getLooper().quitSafely();
                }
            }
        }
        instance.threadTypeByThreadId.clear();
        instance.handlersByType.clear();
        instance = null;
    }

    /**
     * Valid only when called on one of the managed threads, see keyForThreadId.
     */
    public final int currentThreadType() {
        return keyForThreadId(Thread.currentThread().getId());
    }

    public final Handler getHandler(int threadType) {
        return handlersByType.get(threadType);
    }

    public final void post(Runnable runnable, int threadType) {
        postTask(runnable, threadType, false, 0L, false);
    }

    public final void postDelayed(Runnable runnable, int threadType, long delayMs, boolean cancelPrevious) {
        postTask(runnable, threadType, false, delayMs, cancelPrevious);
    }

    /**
     * immediately puts the task at the front and ignores delayMs. cancelPrevious first removes
     * pending posts of this same Runnable instance, so calling postDelayed(r, 1, 500, true) twice
     * leaves one pending run.
     */
    public final void postTask(Runnable task, int threadType, boolean immediately, long delayMs, boolean cancelPrevious) {
        Handler handler = getHandler(threadType);
        if(handler==null) return;
        if (cancelPrevious)
            handler.removeCallbacks(task);
        if (immediately)
            handler.postAtFrontOfQueue(task);
        else
            handler.postDelayed(task, delayMs);
    }

}
