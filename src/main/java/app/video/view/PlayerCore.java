package app.video.view;

/**
 * The player engine a VideoView plays with. The MediaPlayer on a TextureView is the one engine
 * this app has.
 */
public enum PlayerCore {
    MEDIA_PLAYER
}
