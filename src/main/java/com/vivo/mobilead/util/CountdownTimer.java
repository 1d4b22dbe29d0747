package com.vivo.mobilead.util;

import ad.net.util.PausableCountDownTimer;

/**
 * Countdown that can be paused and started again where it stopped; tells its listener each tick
 * and when the time is up. Built on the tree's PausableCountDownTimer.
 */
public class CountdownTimer {

    public interface CountdownTickListener {
        void onTick(long remainingMillis);

        void onFinish();
    }

    private final PausableCountDownTimer timer;
    private boolean started;

    public CountdownTimer(long millisInFuture, long intervalMillis, final CountdownTickListener listener) {
        timer = new PausableCountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    /** Starts the countdown, or goes on from where pause() stopped it. */
    public void start() {
        if (!started) {
            started = true;
            timer.start();
        } else {
            timer.resume();
        }
    }

    public void pause() {
        timer.pause();
    }

    public void cancel() {
        timer.cancel();
    }
}
