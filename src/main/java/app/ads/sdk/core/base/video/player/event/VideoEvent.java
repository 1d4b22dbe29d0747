package app.ads.sdk.core.base.video.player.event;

/**
 * An event sent to a video player; it acts on the player through the visitor it is handed.
 */
public abstract class VideoEvent {

    public abstract void handle(VideoEventVisitor visitor);
}
