package app.ad.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.ad.model.AdSlot;
import app.ads.view.core.ModelHolder;
import app.data.EventParams;
import app.dispatch.AdRequestDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AdLoadControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdRequestDispatcher dispatcher = AdRequestDispatcher.getInstance();
    private final ModelHolder<EventParams> callback = new ModelHolder<EventParams>() {};

    @Before
    public void setUp() {
        dispatcher.pending.clear();
    }

    private AdRequest request(String placement) {
        AdRequest request = new AdRequest();
        request.context = context;
        request.placementId = placement;
        request.appId = "app-1";
        request.adSlot = new AdSlot();
        request.retryDelay = 20;
        return request;
    }

    @Test
    public void scheduledLoadRunsOnceThenPlayDispatchesTheSameRequest() throws Exception {
        AdLoadController controller = new AdLoadController();
        AdRequest request = request("p-1");
        controller.bind(request, callback);

        controller.scheduleLoad(2);
        AdRequestDispatcher.Request load = dispatcher.pending.poll(5, TimeUnit.SECONDS);
        assertNotNull(load);
        assertEquals(AdRequestDispatcher.LOAD, load.action);
        assertEquals("p-1", load.placementId);
        assertEquals("app-1", load.appId);
        assertSame(request.adSlot, load.adSlot);
        assertEquals(2, load.attempt);

        // the task has run: a later schedule starts a new one, which loads again
        controller.scheduleLoad(3);
        AdRequestDispatcher.Request retry = dispatcher.pending.poll(5, TimeUnit.SECONDS);
        assertNotNull(retry);
        assertEquals(3, retry.attempt);

        controller.play();
        AdRequestDispatcher.Request play = dispatcher.pending.poll();
        assertEquals(AdRequestDispatcher.PLAY, play.action);
        assertEquals("p-1", play.placementId);
        assertEquals(1, play.attempt);
    }

    @Test
    public void secondScheduleRunsThePendingTaskAtOnce() throws Exception {
        AdLoadController controller = new AdLoadController();
        AdRequest request = request("p-2");
        request.retryDelay = 60_000;
        controller.bind(request, callback);
        controller.scheduleLoad(1);
        assertNull(dispatcher.pending.poll());
        controller.scheduleLoad(4);
        AdRequestDispatcher.Request load = dispatcher.pending.poll();
        assertEquals(4, load.attempt);
        assertEquals("p-2", load.placementId);
        controller.release();
    }

    @Test
    public void nothingLoadsWithoutCallbackValidRequestOrAfterRelease() throws Exception {
        AdLoadController controller = new AdLoadController();
        controller.scheduleLoad(1);
        controller.bind(request(""), callback);
        controller.scheduleLoad(1);
        assertNull(controller.retryTask);

        AdRequest request = request("p-3");
        request.retryDelay = 50;
        controller.bind(request, callback);
        controller.scheduleLoad(1);
        AdLoadController.RetryTask queued = controller.retryTask;
        controller.release();
        assertNull(queued.request);
        controller.scheduleLoad(1);
        assertNull(dispatcher.pending.poll(300, TimeUnit.MILLISECONDS));
    }
}
