package app.layout.core.recycler;

/**
 * Takes direction from key "53", and interaction and gravity bits from key "52", of
 * RecyclerLayoutGroup.
 */
public class AdapterSettings {
    public void setDirection(int direction) {
        throw null;
    }

    public void setInteractive(boolean value) {
        throw null;
    }

    public void setGravity(int gravity) {
        throw null;
    }
}
