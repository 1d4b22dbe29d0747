package app.core.sdk.media.video.event;

/**
 * An event of the player, handed to the player UI's onEvent: its code and a value.
 */
public class EventData {
    public final int what;
    public final int value;

    public EventData(int what, int value) {
        this.what = what;
        this.value = value;
    }
}
