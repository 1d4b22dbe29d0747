package ads.callback;

/**
 * Bridge service hooks: two no-argument calls and an on/off switch.
 */
public interface PlaybackCallback {

    void OOO();

    void OOo0o0O(boolean active);

    void OOooOO0();
}
