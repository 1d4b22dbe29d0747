package app.layout.core;

public class LayoutOptions {
    public void update() {
        throw null;
    }

    public void setEnabledState(boolean enabled) {
        throw null;
    }

    public void clear() {
        throw null;
    }

    public void setVisibleState(boolean isVisible) {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void refresh() {
        throw null;
    }
}
