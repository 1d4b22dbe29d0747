/*
 * Fetches a few string values from a content provider on a dedicated handler thread, caches them
 * in static fields and counts how often each was read with or without a value. Callers start with
 * getInstance, whose first call builds the worker, the ProviderQuery and a ten-minute report task.
 * Fetch methods post a message through sendAndWait, then block on the shared lock until the worker
 * notifies or two seconds pass. They also register a ConfigObserver, so later provider changes
 * re-query through sendMessage. The report task packs the counters into one ContentValues row,
 * bulk-inserts it and zeroes them.
 */
package com.vivo.mobilead.data.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import obfuscation.strings.runtime.codec.decoder.ByteDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public class StatsCollector {
    /**
     * Cached results written by the worker's handleMessage and read by the fetch methods; null
     * means nothing has been fetched yet or the provider returned nothing.
     */
    private static String primaryValue;
    private static String secondaryValue;
    private static String quaternaryValue;
    private static String tertiaryValue;
    /**
     * At most one observer per type; registerObserver leaves an existing one in place, so each URI
     * is watched only once.
     */
    private static ConfigObserver rootObserver;
    private static ConfigObserver settingObserver;
    private static ConfigObserver packageObserver;
    private static ProviderQuery provider;
    /**
     * Monitor shared between sendAndWait, which waits on it, and the worker handler, which
     * notifies it after handling every message whose what is 11.
     */
    private static Object lock = new Object();
    private static Context appContext;
    private static HandlerThread workerThread;
    private static Handler workerHandler;
    /**
     * Count fields hold reads that returned a value, and the matching NullCount fields hold reads
     * that returned null. incrementCounter raises these for types 0, 1, 2, 8, 9 and 10 only, and
     * the report task zeroes all twelve.
     */
    private static int type0Count;
    private static int type1Count;
    private static int type2Count;
    private static int type8Count;
    private static int type9Count;
    private static int type10Count;
    private static int type0NullCount;
    private static int type1NullCount;
    private static int type2NullCount;
    private static int type8NullCount;
    private static int type9NullCount;
    private static int type10NullCount;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before
     * construction has finished.
     */
    private static volatile StatsCollector instance;
    /**
     * Only true sticks: once checkEnabled sets it, isEnabled stops re-checking, while false is
     * evaluated again on every call.
     */
    private static boolean enabled;

    /**
     * initWorker runs first so the handler exists before any message can be posted; the handler
     * reads the provider through getProvider only when a message arrives.
     */
    private StatsCollector() {
        this.initWorker();
        provider = new ProviderQuery(appContext);
        getVersionCode(appContext);
    }

    /**
     * Stores the application context when one exists, otherwise the given context, and keeps it
     * for every later call. Returns null only when no context was ever stored and null is passed.
     * Double-checked locking on the class creates the instance once and starts reporting once.
     */
    public static StatsCollector getInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }

            Context applicationContext = context.getApplicationContext();
            appContext = applicationContext != null ? applicationContext : context;
        }

        if (instance == null) {
            synchronized (StatsCollector.class) {
                if (instance == null) {
                    instance = new StatsCollector();
                    instance.startReporting();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the version code of the package named by the decoded string, or 0 when that package
     * is not found.
     */
    private static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;

        try {
            versionCode = packageManager.getPackageInfo(ByteDecoder.decode(new byte[]{}, 179), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static boolean isEnabled() {
        if (!enabled) {
            checkEnabled();
        }

        return enabled;
    }

    /**
     * Result is true if the first reflective lookup returns the expected string, or otherwise if
     * the second one does; it is false only when both differ. Each lookup falls back to its own
     * default when reflection fails.
     */
    private static void checkEnabled() {
        String key = StringDecoder.decode(new byte[]{}, 91);
        boolean result = true;
        String value = callWithFallback(key, ByteDecoder.decode(new byte[]{}, 17));
        if (!StringDecoder.decode(new byte[]{}, 89).equals(value)) {
            String otherValue = callWithFallback(StringDecoder.decode(new byte[]{}, 201), ByteDecoder.decode(new byte[]{}, 51));
            if (!ByteDecoder.decode(new byte[]{}, 150).equals(otherValue)) {
                result = false;
            }
        }

        enabled = result;
    }

    /**
     * Starts a named HandlerThread and binds a Handler to its looper, so messages from sendMessage
     * are processed one at a time, in the order sent.
     */
    private static void initWorker() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 244));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Only what 11 is handled; type and argument are read from the bundle that
                // sendMessage attached.
                if (message.what == 11) {
                    Bundle data = message.getData();
                    int type = data.getInt(StringDecoder.decode(new byte[]{}, 179));
                    String argument = message.getData().getString(StringDecoder.decode(new byte[]{}, 49));

                    try {
                        // The provider query runs on this worker thread; any exception is logged,
                        // and control still reaches the notify below.
                        String value = StatsCollector.getProvider().queryValue(type, argument);
                        // Types 0, 1 and 2 cache the result and record it under 8, 9 and 10. Types
                        // 1 and 2 keep the old cached value when the query returns null, while
                        // type 0 overwrites it with null. For example, a type 1 query returning
                        // null while secondaryValue is already set counts as a type 9 read with a
                        // value.
                        switch (type) {
                            case 0:
                                StatsCollector.setPrimaryValue(value);
                                StatsCollector.recordEvent(8, StatsCollector.getPrimaryValue());
                                break;
                            case 1:
                                if (value != null) {
                                    StatsCollector.setSecondaryValue(value);
                                } else {
                                    Logger.error(ByteDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 148));
                                }

                                StatsCollector.recordEvent(9, StatsCollector.getSecondaryValue());
                                break;
                            case 2:
                                if (value != null) {
                                    StatsCollector.setTertiaryValue(value);
                                } else {
                                    Logger.error(ByteDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 28));
                                }

                                StatsCollector.recordEvent(10, StatsCollector.getTertiaryValue());
                                break;
                            case 3:
                                if (value != null) {
                                    StatsCollector.echoString(value);
                                } else {
                                    Logger.error(ByteDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 27));
                                }
                                break;
                            case 4:
                                // Type 4 is stored as returned, null included, and is not counted.
                                StatsCollector.setQuaternaryValue(value);
                                break;
                            case 5:
                                if (value != null) {
                                    StatsCollector.echoText(value);
                                } else {
                                    String tag = StringDecoder.decode(new byte[]{}, 32);
                                    Logger.error(tag, ByteDecoder.decode(new byte[]{}, 145));
                                }
                        }
                    } catch (Exception e) {
                        String errorMessage = StringDecoder.decode(new byte[]{}, 72) + e.toString();
                        Logger.error(ByteDecoder.decode(new byte[]{}, 75), errorMessage);
                    }

                    // Wakes the caller waiting in sendAndWait
                    synchronized (StatsCollector.getLock()) {
                        StatsCollector.getLock().notify();
                    }
                } else {
                    Logger.error(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 99));
                }

            }
        };
    }

    // Reports the collected counters every ten minutes and resets them afterwards
    private void startReporting() {
        // The single-thread scheduler first runs the task after 600 seconds, then again 600
        // seconds after each run ends.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Sums all twelve counters; when none was raised since the last reset, nothing is
                // inserted and nothing is reset.
                int total = StatsCollector.getType0Count() + StatsCollector.getType0NullCount() + StatsCollector.getType8Count() + StatsCollector.getType8NullCount() + (StatsCollector.getType1Count() + StatsCollector.getType1NullCount() + StatsCollector.getType9Count() + StatsCollector.getType9NullCount()) + (StatsCollector.getType2Count() + StatsCollector.getType2NullCount() + StatsCollector.getType10Count() + StatsCollector.getType10NullCountValue());
                if (total > 0) {
                    ContentValues[] valuesArray = new ContentValues[1];
                    ContentValues values = new ContentValues();
                    // Each column pairs one type's counts with its re-query counts. For example,
                    // type 0 counts of 3 and 1 with type 8 counts of 2 and 0 are passed to
                    // formatCounts as 3, 1, 2, 0 in that order.
                    String counts = StatsCollector.formatCountsFor(StatsCollector.this, StatsCollector.getType0Count(), StatsCollector.getType0NullCount(), StatsCollector.getType8Count(), StatsCollector.getType8NullCount());
                    values.put(StringDecoder.decode(new byte[]{}, 106), counts);
                    counts = StatsCollector.formatCountsFor(StatsCollector.this, StatsCollector.getType1Count(), StatsCollector.getType1NullCount(), StatsCollector.getType9Count(), StatsCollector.getType9NullCount());
                    values.put(ByteDecoder.decode(new byte[]{}, 211), counts);
                    counts = StatsCollector.formatCountsFor(StatsCollector.this, StatsCollector.getType2Count(), StatsCollector.getType2NullCount(), StatsCollector.getType10Count(), StatsCollector.getType10NullCountValue());
                    values.put(ByteDecoder.decode(new byte[]{}, 160), counts);
                    valuesArray[0] = values;
                    StatsCollector.getProvider().bulkInsertValues(7, ByteDecoder.decode(new byte[]{}, 8), valuesArray);
                    // The setters return their argument, so each nested chain writes 0 into six
                    // counters.
                    StatsCollector.setType2NullCount(StatsCollector.setType2Count(StatsCollector.setType1NullCount(StatsCollector.setType1Count(StatsCollector.setType0NullCount(StatsCollector.setType0Count(0))))));
                    StatsCollector.setType10NullCount(StatsCollector.setType10Count(StatsCollector.setType9NullCount(StatsCollector.setType9Count(StatsCollector.setType8NullCount(StatsCollector.setType8Count(0))))));
                }

            }
        }, 600L, 600L, TimeUnit.SECONDS);
    }

    /**
     * Synchronized on the class so concurrent callers cannot register the same type twice. Type 0
     * watches a fixed URI including its descendants, and type 1 appends the argument to a prefix.
     * Type 2 appends the app's own package name and uses the argument only inside the observer.
     * Other types register nothing.
     */
    private static synchronized void registerObserver(Context context, int type, String argument) {
        if (type != 0) {
            if (type == 1) {
                if (settingObserver != null) {
                    return;
                }

                settingObserver = new ConfigObserver(instance, 1, argument);
                Uri uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 185) + argument);
                context.getContentResolver().registerContentObserver(uri, false, settingObserver);
            } else if (type == 2) {
                if (packageObserver != null) {
                    return;
                }

                packageObserver = new ConfigObserver(instance, 2, argument);
                String prefix = ByteDecoder.decode(new byte[]{}, 223);
                String packageName = context.getPackageName();
                Uri uri = Uri.parse(prefix + packageName);
                context.getContentResolver().registerContentObserver(uri, false, packageObserver);
            }
        } else if (rootObserver == null) {
            rootObserver = new ConfigObserver(instance, 0, (String) null);
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 55));
            context.getContentResolver().registerContentObserver(uri, true, rootObserver);
        }

    }

    public static void recordEvent(int type, String value) {
        incrementCounter(type, value);
    }

    /**
     * Null values raise the type's NullCount field and non-null values its Count field; any type
     * outside 0 to 2 and 8 to 10 changes nothing.
     */
    private static void incrementCounter(int type, String value) {
        switch (type) {
            case 0:
                if (value == null) {
                    ++type0NullCount;
                } else {
                    ++type0Count;
                }
                break;
            case 1:
                if (value == null) {
                    ++type1NullCount;
                } else {
                    ++type1Count;
                }
                break;
            case 2:
                if (value == null) {
                    ++type2NullCount;
                } else {
                    ++type2Count;
                }
                break;
            default:
                switch (type) {
                    case 8:
                        if (value == null) {
                            ++type8NullCount;
                        } else {
                            ++type8Count;
                        }
                        break;
                    case 9:
                        if (value == null) {
                            ++type9NullCount;
                        } else {
                            ++type9Count;
                        }
                        break;
                    case 10:
                        if (value == null) {
                            ++type10NullCount;
                        } else {
                            ++type10Count;
                        }
                }
        }

    }

    /**
     * Joins the four counts with three decoded separators into the single string stored in one
     * report column.
     */
    private String formatCounts(int first, int second, int third, int fourth) {
        return new StringBuffer().append(first).append(ByteDecoder.decode(new byte[]{}, 104)).append(second)
                .append(StringDecoder.decode(new byte[]{}, 8)).append(third)
                .append(StringDecoder.decode(new byte[]{}, 226)).append(fourth).toString();
    }

    /**
     * The argument is placed in the bundle only for types 1, 2 and 6; for any other type,
     * handleMessage reads a null argument.
     */
    public void sendMessage(int type, String argument) {
        Message message = this.workerHandler.obtainMessage();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, 218), type);
        if (type == 1 || type == 2 || type == 6) {
            String argumentKey = StringDecoder.decode(new byte[]{}, 202);
            bundle.putString(argumentKey, argument);
        }

        message.setData(bundle);
        this.workerHandler.sendMessage(message);
    }

    // Posts the request to the worker thread and waits up to two seconds for it to finish
    private void sendAndWait(int type, String argument) {
        // Posting and waiting both happen under the lock, so the worker's notify is held back
        // until wait releases it. When the full 2000 ms elapse, only a warning is logged. The
        // method returns either way, and the cached field keeps whatever the worker last stored.
        synchronized (lock) {
            this.sendMessage(type, argument);
            long startTime = SystemClock.uptimeMillis();

            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Logger.error(ByteDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 232));
            }

            if (SystemClock.uptimeMillis() - startTime >= 2000L) {
                Logger.warn(StringDecoder.decode(new byte[]{}, 225), ByteDecoder.decode(new byte[]{}, 135));
            }

        }
    }

    /**
     * Once a value is cached it is returned without a query; otherwise this queries synchronously
     * and registers the type 0 observer once. Every call is counted under type 0. The field is
     * read again at return, so the result can differ from the counted value if the worker changed
     * it in between.
     */
    public String fetchPrimaryValue() {
        String value = primaryValue;
        if (value == null) {
            this.sendAndWait(0, (String) null);
            if (rootObserver == null) {
                Context context = appContext;
                registerObserver(context, 0, (String) null);
            }

            value = primaryValue;
        }

        incrementCounter(0, value);
        return primaryValue;
    }

    /**
     * Same flow as fetchPrimaryValue for type 1, with decoded arguments for the query and for the
     * observer URI; every call is counted under type 1.
     */
    public String fetchSecondaryValue() {
        String value = secondaryValue;
        if (value == null) {
            this.sendAndWait(1, ByteDecoder.decode(new byte[]{}, 16));
            if (settingObserver == null) {
                Context context = appContext;
                registerObserver(context, 1, StringDecoder.decode(new byte[]{}, 65));
            }

            value = secondaryValue;
        }

        incrementCounter(1, value);
        return secondaryValue;
    }

    /**
     * Queries on every call, with no cache check, observer or counter. It returns what the worker
     * stored within the wait, or the previous value when the wait ran out.
     */
    public String fetchQuaternaryValue() {
        this.sendAndWait(4, (String) null);
        return quaternaryValue;
    }

    // Reads a value through reflection; returns the fallback if the lookup fails
    private static String callWithFallback(String key, String fallback) {
        // Calls a static method taking two strings on a class looked up by name, passing key and a
        // decoded default. Any Throwable, such as a missing class or method, is logged and yields
        // fallback. The inner try keeps an exception from the logger itself from escaping.
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 202));
            Method targetMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, 214), String.class, String.class);
            return (String) targetMethod.invoke(targetClass, key, ByteDecoder.decode(new byte[]{}, 91));
        } catch (Throwable e) {
            String tag = StringDecoder.decode(new byte[]{}, 205);
            try {
                Logger.error(tag, ByteDecoder.decode(new byte[]{}, 166) + e.getMessage());
            } catch (Throwable ignored) {
            }
        }

        return fallback;
    }

    /**
     * Returns its argument unchanged; the worker passes type 3 results here.
     */
    public static String echoString(String value) {
        return value;
    }

    public static String echoText(String value) {
        return value;
    }

    /**
     * Returns null when the enabled check fails or when getInstance has no context to work with;
     * otherwise it returns the shared instance.
     */
    public static StatsCollector getInstanceIfEnabled(Context context) {
        StatsCollector result = null;
        if (isEnabled()) {
            result = getInstance(context);
        }

        return result;
    }

    /**
     * Each value setter returns what it stored, so callers can assign and pass on the value in one
     * expression.
     */
    public static String setPrimaryValue(String value) {
        primaryValue = value;
        return value;
    }

    public static String setSecondaryValue(String value) {
        secondaryValue = value;
        return value;
    }

    public static String setQuaternaryValue(String value) {
        quaternaryValue = value;
        return value;
    }

    public static String setTertiaryValue(String value) {
        tertiaryValue = value;
        return value;
    }

    /**
     * Exposed so the anonymous worker handler synchronizes on the same monitor that sendAndWait
     * waits on.
     */
    public static Object getLock() {
        return lock;
    }

    public static ProviderQuery getProvider() {
        return provider;
    }

    /**
     * Counter setters return the count they stored, which lets startReporting nest six calls to
     * zero six fields in one statement.
     */
    public static int setType0NullCount(int count) {
        type0NullCount = count;
        return count;
    }

    public static int getType0NullCount() {
        return type0NullCount;
    }

    public static int setType0Count(int count) {
        type0Count = count;
        return count;
    }

    public static int setType1NullCount(int count) {
        type1NullCount = count;
        return count;
    }

    public static int getType1NullCount() {
        return type1NullCount;
    }

    public static int setType1Count(int count) {
        type1Count = count;
        return count;
    }

    public static int setType2NullCount(int count) {
        type2NullCount = count;
        return count;
    }

    public static int getType2NullCount() {
        return type2NullCount;
    }

    public static int setType2Count(int count) {
        type2Count = count;
        return count;
    }

    public static int setType8NullCount(int count) {
        type8NullCount = count;
        return count;
    }

    public static int getType8NullCount() {
        return type8NullCount;
    }

    public static int setType8Count(int count) {
        type8Count = count;
        return count;
    }

    public static int setType9NullCount(int count) {
        type9NullCount = count;
        return count;
    }

    public static int getType9NullCount() {
        return type9NullCount;
    }

    public static int setType9Count(int count) {
        type9Count = count;
        return count;
    }

    public static int setType10NullCount(int count) {
        type10NullCount = count;
        return count;
    }

    public static int getType10NullCountValue() {
        return type10NullCount;
    }

    public static int setType10Count(int count) {
        type10Count = count;
        return count;
    }

    public static int getType0Count() {
        return type0Count;
    }

    public static int getType1Count() {
        return type1Count;
    }

    public static int getType2Count() {
        return type2Count;
    }

    public static int getType8Count() {
        return type8Count;
    }

    public static int getType9Count() {
        return type9Count;
    }

    public static int getType10Count() {
        return type10Count;
    }

    public static String getPrimaryValue() {
        return primaryValue;
    }

    public static String getSecondaryValue() {
        return secondaryValue;
    }

    public static String getTertiaryValue() {
        return tertiaryValue;
    }

    /**
     * Static bridge to the private formatCounts, called by the report task with the collector
     * instance.
     */
    public static String formatCountsFor(StatsCollector collector, int first, int second, int third, int fourth) {
        return collector.formatCounts(first, second, third, fourth);
    }
}
