package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTimerTest {
    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    private PausableCountDownTimer timer(long millis, long interval) {
        PausableCountDownTimer.CallbackCountDownTimer timer =
                new PausableCountDownTimer.CallbackCountDownTimer(millis, interval);
        timer.setListener(new PausableCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        });
        return timer;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsDownInIntervalsThenFinishes() {
        PausableCountDownTimer timer = timer(1000, 300);
        timer.start();
        advance(999);
        assertEquals(Arrays.asList(1000L, 700L, 400L, 100L), ticks);
        assertEquals(0, finishes);

        advance(300);
        assertEquals(1, finishes);
        assertEquals(1000, timer.getElapsedMillis());
    }

    @Test
    public void pauseHoldsTheRemainingTimeUntilResume() {
        PausableCountDownTimer timer = timer(1000, 100);
        timer.start();
        advance(400);
        timer.pause();
        advance(300);
        timer.pause(); // a second pause must not recount the time spent paused
        advance(5000);
        assertEquals(0, finishes);
        assertEquals(400, timer.getElapsedMillis());

        ticks.clear();
        timer.resume();
        advance(599);
        assertEquals(600L, (long) ticks.get(0));
        assertEquals(0, finishes);
        advance(1);
        assertEquals(1, finishes);
    }

    @Test
    public void cancelStopsTheCountdown() {
        PausableCountDownTimer timer = timer(1000, 100);
        timer.start();
        advance(200);
        int ticksBeforeCancel = ticks.size();
        timer.cancel();
        advance(5000);

        assertEquals(ticksBeforeCancel, ticks.size());
        assertEquals(0, finishes);
    }

    @Test
    public void resumeDoesNotRestartACancelledCountdown() {
        PausableCountDownTimer timer = timer(1000, 100);
        timer.start();
        advance(200);
        timer.pause();
        timer.cancel();
        ticks.clear();
        timer.resume();
        advance(5000);

        assertEquals(0, ticks.size());
        assertEquals(0, finishes);
    }

    @Test
    public void nothingLeftFinishesAtOnce() {
        timer(0, 100).start();
        assertEquals(1, finishes);
        assertEquals(0, ticks.size());
    }
}
