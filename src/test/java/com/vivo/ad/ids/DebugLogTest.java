package com.vivo.ad.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {
    @After
    public void disable() {
        DebugLog.enabled = false;
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogs().stream().filter(item -> item.tag.endsWith("Ids")).collect(Collectors.toList());
    }

    @Test
    public void logsNothingWhileDisabled() {
        DebugLog.logInfo("Ids", "quiet");
        DebugLog.logError("Ids", "quiet", new RuntimeException());

        assertTrue(logs().isEmpty());
    }

    @Test
    public void logsInfoAndErrorsWhenEnabled() {
        Throwable cause = new RuntimeException("boom");
        DebugLog.enabled = true;

        DebugLog.logInfo("Ids", "fetched");
        DebugLog.logError("Ids", "failed", cause);

        List<ShadowLog.LogItem> logs = logs();
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("fetched", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(cause, logs.get(1).throwable);
    }
}
