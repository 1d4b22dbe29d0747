package app.tracking.touch;

import android.view.View;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * Tracking session of one ad view: the view (by its id), the ad it shows and the text bound to it.
 */
public class TouchTracker {

    public final int id;
    public final AdEntry entry;
    private volatile View view;
    private volatile String text;

    public TouchTracker(int id, View view, AdEntry entry) {
        this.id = id;
        this.view = view;
        this.entry = entry;
    }

    public void bindImpl(String text) {
        this.text = text;
    }

    /**
     * Lets the view go when the id is this session's.
     */
    public void removeView(int id) {
        if (this.id == id) {
            view = null;
        }
    }

    public View getView() {
        return view;
    }

    public String getText() {
        return text;
    }
}
