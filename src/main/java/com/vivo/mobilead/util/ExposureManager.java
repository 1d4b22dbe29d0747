package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delayed exposure checks, keyed by the time the ad was shown (its valid time): the exposure report
 * of a scheduled check runs once the view has stayed shown for the control info's delay (ms), or at once
 * when the ad is clicked before that (addCheck); closing the ad drops it (removeCheck).
 */
public class ExposureManager {
    private static final ExposureManager INSTANCE = new ExposureManager();

    private final Map<Long, SafeRunnable> pending = new ConcurrentHashMap<>();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void scheduleCheck(final View view, AdConfig2 controlInfo, SafeRunnable report, AdConfig adConfig) {
        if (report == null || adConfig == null) {
            return;
        }
        final long key = adConfig.getValidTime();
        pending.put(key, report);
        TaskExecutor.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (view != null && view.isShown()) {
                    addCheck(key);
                }
            }
        }, controlInfo == null ? 0 : controlInfo.getInsertIndex());
    }

    public void addCheck(long showTime) {
        SafeRunnable report = pending.remove(showTime);
        if (report != null) {
            report.run();
        }
    }

    public void removeCheck(long showTime) {
        pending.remove(showTime);
    }
}
