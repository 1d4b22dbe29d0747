/*
 * Installs lifecycle callbacks on the Application, but first replays activities that exist at
 * attach time as synthetic lifecycle events to those same callbacks. The replay finds existing
 * activities by reflection, then feeds each one through counter-based dispatch methods. These
 * methods emit created and started, resumed, paused and stopped only on transitions of the counts
 * and of the paused and stopped flags. Pause and stop are deferred through a main-thread Handler
 * by 700 ms, and a resume inside that window cancels them.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import ad.net.util.ActivityUtils;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stringprotect.runtime.codec.core.decoder.ByteDecoder;
import stringprotect.runtime.codec.core.decoder.StringDecoder;

public class ActivityVisibilityTracker {
    /**
     * These counters change only through the dispatch and schedule methods below, which the shown
     * code calls from the replay.
     */
    private int createdCount = 0;
    private int resumedCount = 0;
    /**
     * Both start true so the first replayed activity emits its created, started and resumed
     * events.
     */
    private boolean paused = true;
    private boolean stopped = true;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Application.ActivityLifecycleCallbacks callbacks = null;

    private static final int STOP_MSG = 1;

    private final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) msg.obj;
            // A message whose activity is no longer alive is dropped without changing any state.
            if (msg.what == STOP_MSG && ActivityUtils.isActivityAlive(activity)) {
                // Pause runs first because dispatchStopped fires only once paused is true.
                dispatchPaused(activity);
                dispatchStopped(activity);
            }
        }
    };

    public ActivityVisibilityTracker attach(Context context,
                                            Application.ActivityLifecycleCallbacks callbacks) {
        // Only the first call installs callbacks; later ones return this unchanged, even with
        // different callbacks.
        if (initialized.get()) {

            return this;
        }
        initialized.set(true);
        this.callbacks = callbacks;
        // The replay runs before registration, so replayed events reach the callbacks ahead of any
        // real ones.
        restoreActivityState();
        final Context applicationContext = context.getApplicationContext();
        // If the application context is not an Application, nothing is registered, yet initialized
        // stays true, so attach cannot be retried.
        if (applicationContext instanceof Application) {
            final Application application = (Application) applicationContext;
            application.registerActivityLifecycleCallbacks(this.callbacks);
        }
        return this;
    }

    /**
     * 扣减 resumed 计数，并发送延后判定指令
     *
     * @param activity 需扣减计数的 activity
     */
    public void scheduleStop(Activity activity) {
        --resumedCount;

        // The delayed message carries this activity; if another activity resumes within 700 ms,
        // dispatchResumed removes the message and no pause or stop is reported.
        if (resumedCount == 0) {
            Message message = new Message();
            message.what = STOP_MSG;
            message.obj = activity;

            delayHandler.sendMessageDelayed(message, 700);
        }
    }

    /**
     * 增加 resumed 计数，并发送 onActivityResumed 事件
     *
     * @param activity 需发送事件的 activity
     */
    public void dispatchResumed(Activity activity) {
        ++resumedCount;

        // Only the first resume acts. If already paused it emits resumed; if not, the count had
        // just dropped to zero, so it cancels the pending stop.
        if (resumedCount == 1) {
            if (paused) {
                if (ActivityUtils.isActivityAlive(
                        activity)) {
                    if (null != this.callbacks) {
                        this.callbacks.onActivityResumed(activity);
                    }

                }
                // paused is cleared even when the activity is not alive and no event was sent.
                paused = false;
            } else {
                delayHandler.removeMessages(STOP_MSG);
            }
        }
    }

    /**
     * 增加 created 计数，并发送 onActivityCreated onActivityStarted 事件
     *
     * @param activity 需发送事件的 activity
     */
    public void dispatchCreated(final Activity activity) {
        ++createdCount;

        // Created and started are emitted only for the first activity after a stop; later ones
        // just raise the count.
        if (createdCount == 1 && stopped) {
            if (ActivityUtils.isActivityAlive(
                    activity)) {
                if (null != this.callbacks) {
                    // A null bundle is passed because a replayed activity has no saved state to
                    // offer.
                    this.callbacks.onActivityCreated(activity, null);
                    this.callbacks.onActivityStarted(activity);
                }

            }
            stopped = false;
        }
    }

    /**
     * 扣减 created 计数并发送 onActivityStopped 事件
     */
    public void decrementCreated(Activity activity) {
        --createdCount;

        dispatchStopped(activity);
    }

    /**
     * 发送 onActivityPaused 事件
     *
     * @param activity 需发送事件的 activity
     */
    public void dispatchPaused(Activity activity) {
        if (resumedCount == 0) {
            paused = true;

            if (ActivityUtils.isActivityAlive(activity)) {
                if (null != this.callbacks) {
                    this.callbacks.onActivityPaused(activity);
                }
            }
        }
    }

    /**
     * 发送 onActivityStopped 事件
     *
     * @param activity 需发送事件的 activity
     */
    public void dispatchStopped(Activity activity) {
        if (createdCount == 0 && paused) {
            stopped = true;

            if (ActivityUtils.isActivityAlive(activity)) {
                if (null != this.callbacks) {
                    this.callbacks.onActivityStopped(activity);
                }

            }
        }
    }

    // Replays the state of activities that already exist when the tracker is attached.
    private void restoreActivityState() {
        try {
            // Loads a class by name and calls its no-argument static method to get an instance. It
            // then reads a private map field and, from each map value, an Activity field and two
            // boolean fields giving that activity's paused and stopped state.
            final Class<?> hostClass = Class.forName(StringDecoder.decode(new byte[]{119, 113, 122, 73, 117, 116, 87, 56, 50, 80, 97, 88, 53, 53, 101, 53, 43, 74, 118, 118, 104, 118, 67, 90, 55, 90, 84, 65, 113, 78, 113, 47, 51, 114, 111, 61, 10}, 163));
            final Object hostInstance = hostClass.getMethod(ByteDecoder.decode(new byte[]{}, 128)).invoke(null);
            final Field recordsField = hostClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 53));
            recordsField.setAccessible(true);
            final Map records = (Map) recordsField.get(hostInstance);

            if (records != null && records.size() > 0) {
                final Iterator it = records.values().iterator();

                while (it.hasNext()) {
                    final Object activityRecord = it.next();
                    final Class<?> activityRecordClazz = activityRecord.getClass();
                    final Field activityField = activityRecordClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, 119));

                    activityField.setAccessible(true);

                    final Activity activity = (Activity) activityField.get(activityRecord);
                    final Field pausedField = activityRecordClazz.getDeclaredField(ByteDecoder.decode(new byte[]{}, 231));

                    pausedField.setAccessible(true);

                    final boolean isPaused = pausedField.getBoolean(activityRecord);
                    final Field stoppedField = activityRecordClazz.getDeclaredField(ByteDecoder.decode(new byte[]{}, 13));

                    stoppedField.setAccessible(true);

                    final boolean isStopped = stoppedField.getBoolean(activityRecord);
                    VADLog.d(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 91) + activity + StringDecoder.decode(new byte[]{}, 88) + isPaused + StringDecoder.decode(new byte[]{}, 20) + isStopped);
                    // Traced cases: a running activity leaves created 1 and resumed 1. A
                    // paused-only one drops resumed to 0, so after 700 ms the handler sends
                    // paused, but not stopped, since created is still 1. A stopped one also drops
                    // created to 0; its stop waits because paused is still false, and the handler
                    // then sends paused and stopped.
                    if (isPaused || isStopped) {
                        if (isPaused && !isStopped) {
                            dispatchCreated(activity);
                            dispatchResumed(activity);
                            scheduleStop(activity);
                        } else {
                            dispatchCreated(activity);
                            dispatchResumed(activity);
                            scheduleStop(activity);
                            decrementCreated(activity);
                        }
                    } else {
                        dispatchCreated(activity);
                        dispatchResumed(activity);
                    }
                }
            } else {
                VADLog.d(ByteDecoder.decode(new byte[]{20, 102, 9, 106, 15, 124, 15, 67, 42, 76, 41, 74, 51, 80, 60, 89}, 68), ByteDecoder.decode(new byte[]{}, 18));
            }
        } catch (Throwable e) {
            // Any failure, such as a missing class or field, ends the replay. Records already
            // replayed keep their dispatched state, and attach still registers the callbacks.
            VADLog.d(ByteDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 201), e);
        }
    }
}
