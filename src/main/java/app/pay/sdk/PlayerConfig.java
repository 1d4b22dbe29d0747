package app.pay.sdk;

/**
 * One purchase as the game's pay layer carries it: the amount to pay, handed to the pay
 * channel and back with the result. It also serves as a listener of pay results: the manager
 * keeps registered configs and calls {@link #refresh()} on them when the pay state changes.
 */
public class PlayerConfig {
    private int count;

    public PlayerConfig() {
    }

    public PlayerConfig(int count) {
        this.count = count;
    }

    /** @return the amount of the purchase */
    public int getCount() {
        return count;
    }

    /** Told that the pay state changed; a listener overrides it to re-read what it shows. */
    public void refresh() {
    }
}
