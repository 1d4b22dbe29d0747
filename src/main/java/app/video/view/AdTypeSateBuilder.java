package app.video.view;

import app.ad.model.AdType;

/**
 * Picks the player engine for an ad type. Every ad type plays on the MediaPlayer engine, the one
 * engine this app has.
 */
public class AdTypeSateBuilder {

    public static PlayerCore builder(AdType adType) {
        return PlayerCore.MEDIA_PLAYER;
    }
}
