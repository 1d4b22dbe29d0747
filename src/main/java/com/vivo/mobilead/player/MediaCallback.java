package com.vivo.mobilead.player;

/**
 * What an ad video view tells its host: ready, start, pause, resume, completion, an error and the
 * progress (position and duration in milliseconds).
 */
public interface MediaCallback {
    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String msg);

    void onVideoProgress(int position, int duration);
}
