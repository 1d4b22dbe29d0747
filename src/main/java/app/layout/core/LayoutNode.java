package app.layout.core;

/**
 * The measure, layout and sizing operations a wrapper performs, which ViewLayout forwards to its
 * view.
 */
public interface LayoutNode {
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    int getHeight();

    void layout(int left, int top, int right, int bottom);

    void applyParams();

    int getWidth();
}
