/*
 * Singleton that fetches a storage path string through a content provider call and limits how long
 * the caller waits for it. getWithTimeout submits queryStoragePath to RequestExecutor and blocks
 * on the future for a limit chosen by a type code. The five per-type limits are instance fields
 * with defaults that the setters can override. Timeouts, interruptions and exceptions raised by
 * the task are logged and reported as an empty string.
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.os.Bundle;

import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import stringcrypt.runtime.codec.internal.impl.ByteDecoder;
import stringcrypt.runtime.codec.internal.impl.StringDecoder;

public class SdCardUtils {
    private static String TAG = "SdCardUtils";
    /**
     * Wait limits in milliseconds for getWithTimeout, one per accepted type code.
     */
    private int timeoutType3 = 50;
    private int timeoutType2 = 10;
    private int timeoutType4 = 20;
    private int timeoutType5 = 20;
    private int timeoutType9 = 20;

    private SdCardUtils() {
    }

    /**
     * Returns an empty string when no context is available, when the call throws or when no bundle
     * comes back. If the bundle lacks the key, Bundle.getString gives null, so the result is null
     * rather than empty.
     */
    private String queryStoragePath() {
        if (GalbeTecHelper.from().getContext() == null) {
            return "";
        } else {
            try {
                Uri uri = Uri.parse(StringDecoder.decode(new byte[0], 197));
                Bundle bundle = GalbeTecHelper.from().getContext().getContentResolver().call(uri, StringDecoder.decode(new byte[0], 131), null, null);
                if (bundle != null) {
                    return bundle.getString(StringDecoder.decode(new byte[0], 96));
                }
            } catch (Exception e) {
                VADLog.e(TAG, StringDecoder.decode(new byte[0], 155));
            }

            return "";
        }
    }

    public static SdCardUtils getInstance() {
        return SdCardUtils.InstanceHolder.getInstance();
    }

    // Runs the query on a worker thread and waits a type-dependent number of milliseconds for it.
    public String getWithTimeout(int type) {
        try {
            // Running the query on the executor keeps a slow provider from blocking the caller
            // beyond the chosen limit. After a timeout the future is not cancelled, so the task
            // may still finish in the background.
            Future<String> future = RequestExecutor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return SdCardUtils.this.queryStoragePath();
                }
            });
            // This default covers types the switch does not list. An unknown type such as 7 waits
            // timeoutType2, which is 10 ms unless changed, while type 3 with defaults waits 50 ms.
            long time = (long)this.timeoutType2;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            switch (type) {
                case 2:
                    time = (long)this.timeoutType2;
                    break;
                case 3:
                    time = (long)this.timeoutType3;
                    break;
                case 4:
                    time = (long)this.timeoutType4;
                    break;
                case 5:
                    time = (long)this.timeoutType5;
                    break;
                case 9:
                    time = (long)this.timeoutType9;
            }

            return (String)future.get(time, unit);
        } catch (ExecutionException e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[0], 200) + e.getMessage());
        } catch (InterruptedException e) {
            VADLog.e(TAG, ByteDecoder.decode(new byte[0], 239) + e.getMessage());
        } catch (TimeoutException e) {
            VADLog.e(TAG, ByteDecoder.decode(new byte[0], 89) + e.getMessage());
        }

        // Reached only after one of the three caught cases has been logged. A completed future
        // returns directly above, even when its value is null.
        return "";
    }

    /**
     * Has no effect: the argument is ignored and no field changes.
     */
    public void setUnusedTimeout(int unusedTimeout) {
    }

    /**
     * In this and the other timeout setters, -1 means keep the current value. Any other value
     * replaces the limit, and a limit of 0 or less makes getWithTimeout give up unless the query
     * has already finished.
     */
    public void setTimeoutType2(int timeoutType2) {
        if (timeoutType2 != -1) {
            this.timeoutType2 = timeoutType2;
        }

    }

    public void setTimeoutType5(int timeoutType5) {
        if (timeoutType5 != -1) {
            this.timeoutType5 = timeoutType5;
        }

    }

    public void setTimeoutType4(int timeoutType4) {
        if (timeoutType4 != -1) {
            this.timeoutType4 = timeoutType4;
        }

    }

    public void setTimeoutType9(int timeoutType9) {
        if (timeoutType9 != -1) {
            this.timeoutType9 = timeoutType9;
        }

    }

    public void setTimeoutType3(int timeoutType3) {
        if (timeoutType3 != -1) {
            this.timeoutType3 = timeoutType3;
        }

    }

    /**
     * Holds the single instance, created when getInstance first initializes this class, so the
     * private constructor runs once.
     */
    public static class InstanceHolder {
        private static final SdCardUtils INSTANCE = new SdCardUtils();

        public static SdCardUtils getInstance() {
            return SdCardUtils.InstanceHolder.INSTANCE;
        }
    }
}
