package app.video.view;

/**
 * The code a player engine is reported under; the same code the engine's player gives from
 * getPlayerType (TextureVideoPlayer: 1).
 */
public class PlayerCoreMapper {

    public static int toCode(PlayerCore core) {
        if (core == PlayerCore.MEDIA_PLAYER) {
            return 1;
        }
        return -1;
    }
}
