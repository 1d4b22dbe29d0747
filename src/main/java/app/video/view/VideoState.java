package app.video.view;

/**
 * Where a video view is in its playback life: set up, prepared, playing, paused, stopped, ended,
 * or failed.
 */
public enum VideoState {
    UNINITIALIZED,
    PREPARED,
    PLAY,
    PAUSE,
    STOP,
    END,
    ERROR
}
