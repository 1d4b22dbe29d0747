package app.ads.sdk.core.base.video.player.event;

/**
 * What a video event can ask of the player it reaches: release it, or close its view.
 */
public interface VideoEventVisitor {

    void release();

    void closeVideoView(String type);
}
