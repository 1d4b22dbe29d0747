package app.download.worker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DownloadEventTest {

    @Test
    public void anEventWithPercentAndMessageKeepsBoth() {
        DownloadEvent event = new DownloadEvent(7L, 2, 40, "halfway");

        assertEquals(7L, event.taskId);
        assertEquals(2, event.status);
        assertEquals(40, event.percent);
        assertEquals("halfway", event.message);
    }
}
