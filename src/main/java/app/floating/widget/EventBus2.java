package app.floating.widget;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries a video player's playback state and its close requests to the views that show the
 * player (floating layouts, activities).
 */
public class EventBus2 {

    public interface Listener {
        void onStateChanged(PlaybackStateBuilder.State state);

        void onClose(String type);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void updateState(PlaybackStateBuilder.State state) {
        for (Listener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public void close(String type) {
        for (Listener listener : listeners) {
            listener.onClose(type);
        }
    }
}
