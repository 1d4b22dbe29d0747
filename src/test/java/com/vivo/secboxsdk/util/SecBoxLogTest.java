package com.vivo.secboxsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The tag prefix is a hidden string; the test checks the caller's tag is kept at its end. */
@RunWith(RobolectricTestRunner.class)
public class SecBoxLogTest {
    @Test
    public void logsEachLevelUnderTheCallersTag() {
        Throwable cause = new IllegalStateException("boom");

        SecBoxLog.logInfo("Sign", "checked");
        SecBoxLog.logError("Sign", "mismatch");
        SecBoxLog.logErrorWithCause("Sign", "failed", cause);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs().stream()
                .filter(item -> item.tag.endsWith("Sign")).collect(Collectors.toList());
        assertEquals(3, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("checked", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("mismatch", logs.get(1).msg);
        assertNull(logs.get(1).throwable);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("failed", logs.get(2).msg);
        assertSame(cause, logs.get(2).throwable);
        assertTrue(logs.get(0).tag.length() > "Sign".length());
    }
}
