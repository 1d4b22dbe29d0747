package com.vivo.mobilead.player;

/**
 * What a video player tells the views that follow its playback: start, pause, resume, completion,
 * an error and the progress in milliseconds; and its play, pause and seek commands.
 */
public interface VideoPlaybackListener {
    void play();

    void pause();

    void seek(int seek);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onError(int what, int extra, String msg);

    void onProgress(long progress, long total);
}
