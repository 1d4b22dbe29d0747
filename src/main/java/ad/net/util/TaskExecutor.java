/*
 * Routes runnables to the main thread through one lazily created Handler on the main Looper. post3
 * and postDelayed3 always queue the runnable. postAtFront and runNowOrPost run it inline when
 * already on the main thread; otherwise they queue it at the front or the back of the queue, in
 * that order. The remove methods cancel only work queued on this same handler.
 */
package ad.net.util;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {

    public static final Looper mainLooper = Looper.getMainLooper();
    public static Handler mainHandler;

    public static Handler getHandler() {
        // The handler is bound to the main looper, so it delivers to the main thread whichever
        // thread creates it.
        if (mainHandler == null) {
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }

    public static final boolean post3(Runnable runnable) {
        return getHandler().post(runnable);
    }

    public static final boolean postDelayed3(Runnable runnable, long delayed) {
        return getHandler().postDelayed(runnable, delayed);
    }

    public static final boolean postAtFront(Runnable runnable) {

        // Running inline skips the queue entirely, so the runnable runs before any pending
        // message.
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        } else {
            Handler handler = getHandler();
            return handler.postAtFrontOfQueue(runnable);
        }
    }

    public static boolean runNowOrPost(Runnable runnable) {
        // A null runnable returns false instead of being run or posted.
        if (runnable == null)
            return false;
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        }
        return post3(runnable);
    }

    public static final void removeAll(Object object) {
        // A null token removes every pending callback and message on this handler.
        getHandler().removeCallbacksAndMessages(object);
    }

    public static final void removeRunnable(Runnable runnable) {
        if (runnable == null)
            return;
        getHandler().removeCallbacks(runnable);
    }

}
