package app.ads.view.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportEvent;
import app.ads.sdk.client.core.entry.AdEntry;

@RunWith(RobolectricTestRunner.class)
public class ViewTrackerTest {

    private Context context;
    private ViewTracker tracker;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        tracker = new ViewTracker();
        EventDispatcher.pending.clear();
    }

    @Test
    public void attachBindDetachGivesTheBoundTextWhileTheViewIsTracked() {
        View view = new View(context);
        AdEntry entry = new AdEntry();

        tracker.attach(view, entry, "label-1");
        assertEquals("label-1", tracker.getText(view));
        assertEquals("label-1", tracker.getDescription(view));
        assertSame(entry, tracker.getSession(view).entry);
        // text that is not JSON still sends the package report, with empty fields
        assertEquals(11300011, EventDispatcher.pending.poll().action);
        EventDispatcher.pending.clear();

        // bind attaches again without text: the new session has none, so the query reports reason 3
        tracker.bind(view, entry);
        assertEquals("", tracker.getText(view));
        ReportEvent event = EventDispatcher.pending.poll();
        assertEquals(11300010, event.action);
        assertEquals(Integer.valueOf(1), event.first);
        assertEquals(Integer.valueOf(3), event.second);

        tracker.detach(view);
        assertNull(tracker.getSession(view));
        ReportEvent missing = EventDispatcher.pending.poll();
        assertEquals(1130016, missing.action);
        assertEquals(view.toString(), missing.params.get("msg"));
        assertEquals("", tracker.getText(view));
        assertEquals(Integer.valueOf(2), EventDispatcher.pending.poll().second);
    }

    @Test
    public void queryReasonsAndModes() {
        // no view: reason 1; mode 4 takes the given text; other modes give nothing
        assertEquals("", tracker.queryText(null, null, 1));
        assertEquals(Integer.valueOf(1), EventDispatcher.pending.poll().second);
        assertEquals("ctx", tracker.queryText(null, "ctx", 4));
        assertEquals(0, EventDispatcher.pending.size());
        View view = new View(context);
        tracker.attach(view, new AdEntry(), "t");
        assertEquals("", tracker.queryText(view, null, 3));
        assertEquals(Integer.valueOf(2), EventDispatcher.pending.poll().second);
    }

    @Test
    public void attachWithoutViewOrEntryReportsAnError() {
        AdEntry entry = new AdEntry();
        tracker.attach(null, entry, "x");
        ReportEvent event = EventDispatcher.pending.poll();
        assertEquals(1130008, event.action);
        assertSame(entry, event.data.entry);
        tracker.attach(new View(context), null, "x");
        assertEquals(1130008, EventDispatcher.pending.poll().action);
        assertEquals(0, tracker.viewSessions.size());
    }

    @Test
    public void textWithDifferingSignaturesReportsThePackagePath() {
        View view = new View(context);
        tracker.attach(view, new AdEntry(), "{\"as\":\"a1\",\"cas\":\"b2\"}");
        tracker.getText(view);
        ReportEvent event = EventDispatcher.pending.poll();
        assertEquals(11300011, event.action);
        assertEquals("a1", event.params.get("as"));
        assertEquals("b2", event.params.get("cas"));
        assertEquals(context.getApplicationInfo().sourceDir, event.params.get("dir"));

        // equal signatures send nothing
        tracker.attach(view, new AdEntry(), "{\"as\":\"s\",\"cas\":\"s\"}");
        tracker.getText(view);
        assertEquals(0, EventDispatcher.pending.size());
    }
}
