/*
 * Keeps process-wide activity state in one shared instance: the current activity, an id for the
 * tracked activity, a foreground state, the launch type and a list of tasks. LifecycleCallbacks
 * updates these fields through the static helpers. When nothing was tracked before a start or
 * resume, done tasks are swept and the state becomes enabled. When the tracked activity stops,
 * expired tasks are swept and the state becomes disabled. Adding, removing and sweeping tasks all
 * run inside runnables handed to TaskExecutor.
 */
package ad.net.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityMonitor {

    public volatile Activity currentActivity;
    /**
     * Zero means no activity is tracked; otherwise it holds the hashCode of the last activity
     * recorded by the lifecycle callbacks.
     */
    public int currentActivityId;

    /**
     * Starts UNKNOWN so the first isEnabled call derives it from ForegroundChecker; each sweep
     * then overwrites it directly.
     */
    public volatile int state = State.UNKNOWN;
    /**
     * Used only when isEnabled has to derive state, as the sole input to the foreground check.
     */
    public Context context;

    /**
     * Stays -1 until the first resumed activity that has an intent sets it to 0 or 1.
     */
    public volatile int launchType = -1;

    /**
     * True only while a sweep is inside one task's isExpired or isDone check.
     */
    public volatile boolean running;

    public ActivityMonitor() {
    }

    /**
     * The JVM initializes this holder once, on first use, so INSTANCE is created once and shared
     * by every getInstance caller.
     */
    public static class InstanceHolder {
        public static final ActivityMonitor INSTANCE = new ActivityMonitor();

        public static ActivityMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * These static helpers take the monitor as a parameter and do no checks, so a null monitor
     * throws NullPointerException; each setter returns the value it wrote.
     */
    public static void logLifecycleEvent(ActivityMonitor monitor, String event, Activity activity) {
        monitor.onLifecycleEvent(event, activity);
    }

    public static Activity setCurrentActivity(ActivityMonitor monitor, Activity activity) {
        monitor.currentActivity = activity;
        return activity;
    }

    public static Activity getCurrentActivity(ActivityMonitor monitor) {
        return monitor.currentActivity;
    }

    public static int getCurrentActivityId(ActivityMonitor monitor) {
        return monitor.currentActivityId;
    }

    public static int setCurrentActivityId(ActivityMonitor monitor, int activityId) {
        monitor.currentActivityId = activityId;
        return activityId;
    }

    public static int getLaunchType(ActivityMonitor monitor) {
        return monitor.launchType;
    }

    public static int setLaunchType(ActivityMonitor monitor, int launchType) {
        monitor.launchType = launchType;
        return launchType;
    }

    public static void callRemoveDoneTasks(ActivityMonitor monitor) {
        monitor.removeDoneTasks();
    }

    public static void callRemoveExpiredTasks(ActivityMonitor monitor) {
        monitor.removeExpiredTasks();
    }

    /**
     * Changed only inside runnables handed to TaskExecutor, never directly by the public methods.
     */
    public final List<Task> tasks = new ArrayList<>();

    public interface Task {

        boolean isExpired();

        boolean isDone();

    }

    public static class State {
        public static int ENABLED = 1;

        public static int DISABLED = 0;

        public static int UNKNOWN = -1;
    }

    /**
     * Null tasks are ignored, and a task already in the list (compared by equals) is not added a
     * second time.
     */
    public void addTask(final Task task) {
        if (task == null) {
            return;
        }
        Runnable addTaskRunnable = new Runnable() {
            @Override
            public void run() {
                if (!tasks.contains(task)) {
                    tasks.add(task);
                }
            }
        };
        // When a task calls this from inside its own isExpired or isDone check, running routes the
        // change through post3 rather than runNowOrPost. Changing the list at once there would
        // make the sweep's iterator throw ConcurrentModificationException.
        if (running) {
            TaskExecutor.post3(addTaskRunnable);
        } else {
            TaskExecutor.runNowOrPost(addTaskRunnable);
        }

    }


    public void removeTask(final Task task) {
        if (task == null) {
            return;
        }
        Runnable removeTaskRunnable = new Runnable() {
            @Override
            public void run() {
                tasks.remove(task);
            }
        };
        if (running) {
            TaskExecutor.post3(removeTaskRunnable);
        } else {
            TaskExecutor.runNowOrPost(removeTaskRunnable);
        }

    }

    /**
     * Asks ForegroundChecker only while state is UNKNOWN; after that the value set by the sweeps
     * or by this first check is returned unchanged.
     */
    public boolean isEnabled() {
        if (state == State.UNKNOWN) {
            state = ForegroundChecker.isAppForeground(context) ? State.ENABLED : State.DISABLED;
        }
        return state == State.ENABLED;
    }

    /**
     * Marks the app disabled at once. The list is walked later, inside the posted runnable, where
     * each task reporting isExpired is dropped through the iterator.
     */
    public final void removeExpiredTasks() {
        state = State.DISABLED;
        TaskExecutor.post3(new Runnable() {
            @Override
            public void run() {
                Iterator<Task> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    Task task = iterator.next();
                    // The running flag covers only the check itself, so a list change the task
                    // requests during isExpired is posted for later rather than applied
                    // mid-iteration.
                    running = true;
                    if (task.isExpired()) {
                        iterator.remove();
                    }
                    running = false;
                }
            }
        });
    }

    /**
     * Mirrors removeExpiredTasks but sets ENABLED and drops tasks whose isDone returns true.
     */
    public final void removeDoneTasks() {
        state = State.ENABLED;
        TaskExecutor.post3(new Runnable() {
            @Override
            public void run() {
                Iterator<Task> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    Task task = iterator.next();
                    running = true;
                    if (task.isDone()) {
                        iterator.remove();
                    }
                    running = false;
                }
            }
        });
    }

    // 生命周期事件的空钩子
    public final void onLifecycleEvent(String messageMask, Activity activity) {
    }
}
