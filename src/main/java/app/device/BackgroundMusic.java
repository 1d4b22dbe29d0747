package app.device;

/**
 * The float menu's background-music switch: whether the music is on (it starts on), and turning it
 * over.
 */
public class BackgroundMusic {

    private static volatile boolean playing = true;

    public interface MusicCallback {
        void onMusic(boolean isPlay);
    }

    public static boolean openBgMusic() {
        return playing;
    }

    /**
     * Turns the music over and tells the callback whether it now plays.
     */
    public static void openMusicSw(MusicCallback callback) {
        playing = !playing;
        if (callback != null) {
            callback.onMusic(playing);
        }
    }
}
