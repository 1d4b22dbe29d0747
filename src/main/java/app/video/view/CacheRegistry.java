package app.video.view;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the video views that were detached while their player was still alive, so they are not
 * lost before they are freed or attached again.
 */
public class CacheRegistry {

    private static final CacheRegistry INSTANCE = new CacheRegistry();

    private final Set<VideoView> views = Collections.synchronizedSet(new LinkedHashSet<VideoView>());

    public static CacheRegistry getInstance() {
        return INSTANCE;
    }

    public void register(VideoView view) {
        views.add(view);
    }

    public void unregister(VideoView view) {
        views.remove(view);
    }
}
