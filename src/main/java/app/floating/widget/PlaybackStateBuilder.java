package app.floating.widget;

/**
 * Builds the playback state a video player pushes to its EventBus2.
 */
public class PlaybackStateBuilder {

    /**
     * One playback state: paused by the user, ready to play, stopped, closed.
     */
    public static class State {
        public final boolean paused;
        public final boolean ready;
        public final boolean stopped;
        public final boolean closed;

        State(boolean paused, boolean ready, boolean stopped, boolean closed) {
            this.paused = paused;
            this.ready = ready;
            this.stopped = stopped;
            this.closed = closed;
        }
    }

    private boolean paused;
    private boolean ready;
    private boolean stopped;
    private boolean closed;

    public PlaybackStateBuilder setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public PlaybackStateBuilder setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public PlaybackStateBuilder markStopped() {
        this.stopped = true;
        return this;
    }

    public PlaybackStateBuilder setClosed(boolean closed) {
        this.closed = closed;
        return this;
    }

    public State build() {
        return new State(paused, ready, stopped, closed);
    }
}
