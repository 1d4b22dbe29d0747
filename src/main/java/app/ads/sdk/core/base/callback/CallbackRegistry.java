package app.ads.sdk.core.base.callback;

import java.util.concurrent.CopyOnWriteArrayList;

import app.video.view.VideoEventListener;

/**
 * The playback listeners registered with one video player, besides its own.
 */
public class CallbackRegistry {

    private final CopyOnWriteArrayList<VideoEventListener> listeners = new CopyOnWriteArrayList<>();

    public void add(VideoEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(VideoEventListener listener) {
        listeners.remove(listener);
    }
}
