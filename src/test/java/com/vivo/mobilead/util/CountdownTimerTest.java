package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;

    private CountdownTimer timer(long total) {
        return new CountdownTimer(total, 1000L, new CountdownTimer.CountdownTickListener() {
            @Override
            public void onTick(long remainingMillis) {
                ticks.add(remainingMillis);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsDownTickByTickAndFinishes() {
        CountdownTimer timer = timer(3000L);
        timer.start();
        advance(3500L);

        assertTrue(finished);
        assertFalse(ticks.isEmpty());
        assertTrue(ticks.get(0) <= 3000L);
        for (int i = 1; i < ticks.size(); i++) {
            assertTrue(ticks.get(i) < ticks.get(i - 1));
        }
    }

    @Test
    public void startAfterPauseGoesOnWithTheTimeThatWasLeft() {
        CountdownTimer timer = timer(3000L);
        timer.start();
        advance(1000L);
        timer.pause();
        advance(10000L);
        assertFalse(finished);

        int ticksBefore = ticks.size();
        timer.start();
        advance(1500L);
        assertFalse(finished);
        assertTrue(ticks.size() > ticksBefore);
        advance(1000L);
        assertTrue(finished);
    }

    @Test
    public void cancelledCountdownNeverFinishes() {
        CountdownTimer timer = timer(2000L);
        timer.start();
        advance(500L);
        timer.cancel();
        advance(5000L);
        assertFalse(finished);
    }
}
