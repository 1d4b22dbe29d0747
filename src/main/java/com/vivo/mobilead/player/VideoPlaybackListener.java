package com.vivo.mobilead.player;

/**
 * What a video player tells the views that follow its playback: start, pause, resume, completion,
 * an error and the progress in milliseconds.
 */
public interface VideoPlaybackListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onError(int what, int extra, String msg);

    void onProgress(long progress, long total);
}
