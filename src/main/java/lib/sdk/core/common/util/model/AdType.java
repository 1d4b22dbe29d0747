package lib.sdk.core.common.util.model;

/**
 * The ad type a dynamic layout is shown for; its id names per-type stored flags.
 */
public class AdType {
    public final int id;

    public AdType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
