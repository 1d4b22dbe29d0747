package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportEvent;
import ad.net.sdk.mediation.core.report.ReportParams;
import ad.net.sdk.mediation.core.type.AdType;

@RunWith(RobolectricTestRunner.class)
public class ReportBuildersTest {
    private final EventData data = new EventData();

    @Before
    public void clear() {
        EventDispatcher.pending.clear();
    }

    private static List<ReportEvent> sent() {
        List<ReportEvent> events = new ArrayList<>(EventDispatcher.pending);
        EventDispatcher.pending.clear();
        return events;
    }

    @Test
    public void interstitialResultsAreReportedWithTheirActionCodes() {
        ErrorBuilder.reportInterstitial(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN, true, data, 120, null);
        ErrorBuilder.reportInterstitial(AdType.UNIFIED_INTERSTITIAL, false, data, 80, new IllegalStateException("no fill"));
        ErrorBuilder.reportInterstitial(AdType.UNIFIED_BANNER, true, data, 10, null);

        List<ReportEvent> events = sent();
        assertEquals(2, events.size());
        assertEquals(1030009, events.get(0).action);
        assertEquals(120, events.get(0).cost);
        assertNull(events.get(0).params);
        assertSame(data, events.get(0).data);
        assertEquals(1031008, events.get(1).action);
        assertTrue(events.get(1).params.containsValue("no fill"));
    }

    @Test
    public void errorParamsHoldTheMessageAndTheCodeWhenGiven() {
        ReportParams both = ErrorBuilder.buildError(new Exception("boom"), "E42");
        assertEquals(2, both.size());
        assertTrue(both.containsValue("boom"));
        assertTrue(both.containsValue("E42"));
        assertTrue(ErrorBuilder.buildError(null, null).isEmpty());
    }

    @Test
    public void helpersPlaceTheirValuesInTheFirstOrSecondSlot() {
        ReportParams params = new ReportParams();
        ReportHelper.report(7, 1, 2);
        ReportHelper.reportWithListener(8, 3, 4, params);
        ReportHelper.reportPair(9, 5);
        ReportHelper.reportCode(10);
        SimpleReporter.reportWithCode(11, 6);
        SimpleReporter.reportCodeOnly(12);

        List<ReportEvent> events = sent();
        Object[][] expected = {{7, 1, 2}, {8, 3, 4}, {9, 5, null}, {10, null, 0}, {11, null, 6}, {12, null, 0}};
        assertEquals(expected.length, events.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], events.get(i).action);
            assertEquals(expected[i][1], events.get(i).first);
            assertEquals(expected[i][2], events.get(i).second);
        }
        assertSame(params, events.get(1).params);
    }

    @Test
    public void sdkEventsCarryTheirCodesAndValues() {
        EventReporter.reportEventCode(data, 1);
        EventReporter.reportDuration(data, 300);
        EventReporter.reportListenerEvent(data, 2, 3, null);
        EventReporter2.reportWithCode(55, 404, "url", data);
        EventReporter2.reportWithStringAndInt(66, "tag", data, 7);

        List<ReportEvent> events = sent();
        assertEquals(1403000, events.get(0).action);
        assertEquals(Integer.valueOf(1), events.get(0).first);
        assertEquals(1403016, events.get(1).action);
        assertEquals(Integer.valueOf(300), events.get(1).first);
        assertEquals(1403002, events.get(2).action);
        assertEquals(Integer.valueOf(3), events.get(2).second);
        assertEquals(2020002, events.get(3).action);
        assertEquals(55, events.get(3).cost);
        assertEquals(Integer.valueOf(404), events.get(3).first);
        assertTrue(events.get(3).params.containsValue("url"));
        assertEquals(2020009, events.get(4).action);
        assertTrue(events.get(4).params.containsValue("tag"));
        assertTrue(events.get(4).params.containsValue(7));
    }
}
