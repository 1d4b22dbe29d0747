/*
 * A countdown driven by messages of what 1, posted to a Handler on the main looper. Each message
 * compares SystemClock.elapsedRealtime with a fixed deadline, stopTimeMillis. It then calls onTick
 * and posts the next message, or calls onFinish and stops. Pause stores the time left and removes
 * pending messages, and resume calls startTimer with that stored amount. Every change to state
 * locks on the instance, and the callbacks run while that lock is held on the main thread.
 * CallbackCountDownTimer forwards both callbacks to an optional listener.
 */
package ad.net.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * ad.net.util.PausableCountDownTimer
 * 可暂停的倒计时计时器
 */
public abstract class PausableCountDownTimer {

    public final long millisInFuture;
    public final long countDownInterval;
    /**
     * Set only by pause and setRemainingMillis, so while the timer runs, getRemainingMillis
     * returns the value from the last pause, not the live time left.
     */
    public long remainingMillis;
    /**
     * Absolute deadline on the elapsedRealtime clock, set by startTimer; it is 0 before the first
     * start.
     */
    public long stopTimeMillis;

    public boolean paused;
    public boolean cancelled = false;

    public Handler handler;

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        paused = false;

        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

        // Bound to the main looper, so onTick and onFinish run on the main thread whichever thread
        // calls start or resume.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized (PausableCountDownTimer.this) {
                    if (cancelled  ||  paused) {
                        return;
                    }

                    // Time left comes from the deadline rather than from counting ticks, so a late
                    // message does not shift the finish time.
                    final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        // No further message is posted here, which ends the loop after a single
                        // onFinish.
                        onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // Example with an interval of 1000: a tick that starts at 5000 and takes
                        // 200 gets a delay of 800. If onTick takes 2300, the delay is -1300, and
                        // the loop adds 1000 twice to reach 700, so missed ticks are skipped, not
                        // queued.
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        };
    }

    /**
     * Start the countdown.
     */
    public final void start() {
        synchronized (this) {
            // Always restarts from the full length and clears cancelled, whatever state the timer
            // was in.
            startTimer(millisInFuture);
        }
    }

    /**
     * Pause the countdown.
     */
    public final void pause() {
        synchronized (this) {
            if (cancelled || paused) {
                return;
            }
            paused = true;

            // This can be zero or negative if the deadline has already passed; resume then hands
            // it to startTimer, which calls onFinish at once.
            remainingMillis = stopTimeMillis - SystemClock.elapsedRealtime();
            handler.removeMessages(1);
        }
    }


    /**
     * Resume the countdown.
     */
    public final void resume() {
        synchronized (this) {
            // After cancel, resume does nothing; only start or startTimer clears cancelled.
            if (!cancelled  &&  paused) {
                paused = false;
                startTimer(remainingMillis);
            }
        }
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        synchronized(this) {
            cancelled = true;
            handler.removeMessages(1);
        }
    }

    public final long getElapsedMillis() {
        synchronized (this) {
            final long millisLeft = paused ? remainingMillis : stopTimeMillis - SystemClock.elapsedRealtime();
            // Example: length 10000 with 3000 left gives 7000. Once the deadline has passed, or
            // before the first start when stopTimeMillis is 0, it returns the full 10000.
            return (millisLeft > 0) ? millisInFuture - millisLeft : millisInFuture;
        }
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public final PausableCountDownTimer startTimer(long millisInFuture) {
        synchronized(this) {
            cancelled = false;
            // A zero or negative length calls onFinish synchronously on the caller's thread and
            // posts nothing.
            if (millisInFuture <= 0) {
                onFinish();
                return this;
            }

            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;

            // The first message is sent without delay, so the first onTick follows soon after
            // starting.
            handler.sendMessage(handler.obtainMessage(1));
            return this;
        }
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public static class CallbackCountDownTimer extends PausableCountDownTimer {
        public CallbackCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * May stay null, in which case both callbacks are dropped.
         */
        public CountDownListener listener;

        public void setListener(CountDownListener listener) {
            this.listener = listener;
        }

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
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();

    }

}
