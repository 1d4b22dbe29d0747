package app.tracking.view;

/**
 * Label given by the caller instead of a view.
 */
public class ContextTracker implements LabelSource {

    public final String text;

    public ContextTracker(String text) {
        this.text = text;
    }

    @Override
    public String labelFor(int mode) {
        return text == null ? "" : text;
    }
}
