package app.ad.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import ad.net.util.PausableCountDownTimer;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    /** Counts how often the load timeout fired. */
    static class TimeoutTimer extends PausableCountDownTimer {
        int finished;

        TimeoutTimer() {
            super(0, 100);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            finished++;
        }
    }

    private static AdRequest request() {
        AdRequest request = new AdRequest();
        request.context = RuntimeEnvironment.getApplication();
        request.placementId = "p-100";
        request.timeoutMs = 3000;
        request.readyFlag = new AtomicReference<>(true);
        request.adCallback = new TimeoutTimer();
        return request;
    }

    @Test
    public void loadStartsTheTimeoutAndClearsReadiness() {
        AdRequest request = request();
        request.load();

        assertFalse(request.readyFlag.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, ((TimeoutTimer) request.adCallback).finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(1, ((TimeoutTimer) request.adCallback).finished);
    }

    @Test
    public void requestIsValidOnlyWithContextAndPlacementBeforeExpiry() {
        AdRequest request = request();
        assertTrue(request.isValid());
        assertEquals(0, request.getErrorCode());

        request.expiryTime = System.currentTimeMillis() + 60_000;
        assertTrue(request.isValid());
        request.expiryTime = System.currentTimeMillis() - 1;
        assertFalse(request.isValid());
        assertEquals(-1, request.getErrorCode());

        AdRequest noPlacement = request();
        noPlacement.placementId = "";
        assertFalse(noPlacement.isValid());
        AdRequest noContext = request();
        noContext.context = null;
        assertFalse(noContext.isValid());
    }

    @Test
    public void invalidRequestDoesNotLoad() {
        AdRequest request = request();
        request.placementId = null;
        request.load();

        assertTrue(request.readyFlag.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, ((TimeoutTimer) request.adCallback).finished);
    }

    @Test
    public void destroyStopsTheTimeoutAndTakesTheAdViewOut() {
        AdRequest request = request();
        request.container = new FrameLayout(request.context);
        request.adView = new View(request.context);
        request.container.addView(request.adView);
        request.imageData = new byte[]{1, 2};
        request.load();

        request.destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, ((TimeoutTimer) request.adCallback).finished);
        assertEquals(0, request.container.getChildCount());
        assertNull(request.adView);
        assertNull(request.imageData);
    }
}
