package app.ads.sdk.core.base.video.player.event.config;

/**
 * How an ad video is played: whether its play time is limited (see Clock.timeLimit).
 */
public class PlaybackConfig {

    public boolean timeLimit;

    public boolean hasTimeLimit() {
        return timeLimit;
    }
}
