package app.ads.sdk.core.base.util.timer;

import android.os.Handler;
import android.os.Looper;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * Counts an ad video's play time on the main thread. While running it tells its listener, every
 * TICK_MS, the time played and the time left; it stops by itself once the listener's time limit
 * is reached.
 */
public class SeekController {

    public static final long TICK_MS = 1000L;

    private final AdEntry host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SeekListener listener;
    private long played;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            played += TICK_MS;
            long limit = listener.getTimeLimit();
            listener.onProgress(played);
            listener.onTick(Math.max(0L, limit - played));
            if (played >= limit) {
                running = false;
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public SeekController(AdEntry host) {
        this.host = host;
    }

    public void setListener(SeekListener listener) {
        this.listener = listener;
    }

    /** Starts counting from zero. */
    public void start() {
        played = 0L;
        resume();
    }

    /** Goes on counting from where pause left it. */
    public void resume() {
        if (running || listener == null) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        played = 0L;
    }
}
