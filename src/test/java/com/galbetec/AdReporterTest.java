package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    @Test
    public void anUnsentEventIsCachedUntilTheFlush() {
        Application app = RuntimeEnvironment.getApplication();
        AdReporter reporter = AdReporter.getInstance();

        reporter.reportAdEvent(app, "超时", System.currentTimeMillis(), -1, false);

        // event type and keys are hidden: their placeholders
        HashMap<String, String> cached = reporter.pendingReports.get("ByteDecoder#177");
        assertEquals("超时", cached.get("ByteDecoder#220"));
        assertEquals("-1", cached.get("ByteDecoder#248"));

        // the plugin that takes reports is named by a hidden class name, so none is found; the flush still
        // empties the cache
        reporter.flushPendingReports(app);
        assertTrue(reporter.pendingReports.isEmpty());
    }
}
