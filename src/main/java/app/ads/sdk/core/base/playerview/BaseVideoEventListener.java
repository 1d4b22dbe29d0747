package app.ads.sdk.core.base.playerview;

import app.video.view.VideoEventListener;

/**
 * A VideoEventListener that ignores every event; subclasses take the ones they need.
 */
public class BaseVideoEventListener implements VideoEventListener {

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError(int code, Exception e) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingUpdate() {
    }

    @Override
    public void onBufferingEnd() {
    }
}
