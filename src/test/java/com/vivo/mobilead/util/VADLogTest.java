package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.vivo.mobilead.rom.RomDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VADLogTest {

    @After
    public void closeSwitch() {
        VADLog.setLogCtrlOpen(false);
    }

    @Test
    public void logsReachTheSystemLogOnlyWhileTheSwitchIsOpen() {
        // The ROM property that opens the switch at start-up is hidden, so it starts closed here.
        VADLog.d("ma1", "closed");
        assertTrue(ShadowLog.getLogsForTag("ma1").isEmpty());

        VADLog.setLogCtrlOpen(true);
        VADLog.d("ma1", "open");
        VADLog.w("ma1", "warn", new IllegalStateException("x"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ma1");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("open", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("x", logs.get(1).throwable.getMessage());
    }

    @Test
    public void romPropertyReadFallsBackToEmptyWhenThePropertyClassCannotBeReached() {
        // The system-properties class name is hidden, so the reflective read fails and yields "".
        assertEquals("", RomDetector.readSystemProperty("ro.build.version", "dflt"));
    }
}
