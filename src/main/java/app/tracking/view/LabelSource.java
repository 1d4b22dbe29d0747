package app.tracking.view;

/**
 * Gives the tracking text of one mode (1 text, 2 description, 4 context).
 */
public interface LabelSource {
    String labelFor(int mode);
}
