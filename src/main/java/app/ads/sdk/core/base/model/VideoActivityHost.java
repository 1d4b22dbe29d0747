package app.ads.sdk.core.base.model;

import app.ads.sdk.client.core.entry.AdEntry;
import app.video.view.VideoPlayerProxy;

/**
 * An ad whose video activity may already hold a video view prepared before the player was made.
 */
public class VideoActivityHost extends AdEntry {

    /** The view prepared ahead, or null. */
    public VideoPlayerProxy preloadedView;

    public boolean isPreloaded() {
        return preloadedView != null;
    }
}
