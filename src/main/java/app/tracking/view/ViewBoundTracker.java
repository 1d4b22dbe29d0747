package app.tracking.view;

import android.view.View;

import app.tracking.touch.TouchTracker;

/**
 * Label of a view that has a tracking session: the text bound to the session, as long as the
 * session still holds this view.
 */
public class ViewBoundTracker implements LabelSource {

    public final TouchTracker tracker;
    public final View view;

    public ViewBoundTracker(TouchTracker tracker, View view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public String labelFor(int mode) {
        if (tracker.getView() != view || tracker.getText() == null) {
            return "";
        }
        return tracker.getText();
    }
}
